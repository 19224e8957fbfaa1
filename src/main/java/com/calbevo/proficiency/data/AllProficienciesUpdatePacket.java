/*
 * Network packet that carries the full list of proficiency definitions. encode puts each
 * serialized definition into an NBT list under the key "list", the buffer constructor reads that
 * list back, and handle replaces the receiver's shared list on the main thread.
 */
package com.calbevo.proficiency.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AllProficienciesUpdatePacket {
    private final List<Proficiency> proficiencies;

    public AllProficienciesUpdatePacket(List<Proficiency> proficiencies) {
        this.proficiencies = proficiencies;
    }

    public AllProficienciesUpdatePacket(FriendlyByteBuf buffer) {
        proficiencies = new ArrayList<>();
        CompoundTag nbt = buffer.m_130260_();
        // Type 10 selects compound entries; the instanceof check below still skips anything else.
        ListTag list = nbt.m_128437_("list", 10);
        for(Tag tag : list) {
            if(tag instanceof CompoundTag compoundTag) {
                proficiencies.add(Proficiency.deserialize(compoundTag));
            }
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        CompoundTag tagCompound = new CompoundTag();
        ListTag list = new ListTag();
        tagCompound.m_128365_("list", list);
        for(Proficiency proficiency: proficiencies) {
            list.add(proficiency.serialize());
        }
        buffer.m_130079_(tagCompound);
    }

    public void handle(NetworkEvent.Context context) {
        // enqueueWork defers the replacement from the network thread to the main thread, so
        // lookups there never see a half-built list.
        context.enqueueWork(() -> {
            Proficiencies.update(proficiencies);
        });
    }
}
