/*
 * Carries a full copy of a player's proficiency progress from server to client. encode writes one
 * compound tag holding the progress under "proficiencies" and the flag under "isUpdate". The
 * buffer constructor reads the same keys back into a fresh PlayerProficiencies, and handle copies
 * that into the client's own player capability. isUpdate tells the receiver whether changed
 * entries should be announced as level-ups.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.capability.PlayerProficiencies;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ProficiencyUpdatePacket {
    private final PlayerProficiencies proficiencies;
    private final boolean isUpdate;

    public ProficiencyUpdatePacket(PlayerProficiencies proficiencies, boolean isUpdate) {
        this.proficiencies = proficiencies;
        this.isUpdate = isUpdate;
    }

    /**
     * Defaults isUpdate to false, so the receiver applies the data without any level-up messages.
     */
    public ProficiencyUpdatePacket(PlayerProficiencies proficiencies) {
        this.proficiencies = proficiencies;
        this.isUpdate = false;
    }

    public ProficiencyUpdatePacket(FriendlyByteBuf buffer) {
        proficiencies = new PlayerProficiencies();
        CompoundTag nbt = buffer.m_130260_();
        proficiencies.deserializeNBT(nbt.m_128469_("proficiencies"));
        isUpdate = nbt.m_128471_("isUpdate");
    }

    void encode(FriendlyByteBuf buffer) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("proficiencies", proficiencies.serializeNBT());
        tag.m_128379_("isUpdate", isUpdate);
        buffer.m_130079_(tag);
    }

    void handle(NetworkEvent.Context context) {
        // enqueueWork defers the copy to the main thread rather than running it on the network
        // thread.
        context.enqueueWork(() -> {
            Minecraft.m_91087_().f_91074_.getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> {
                cap.assignAllFromPacket(proficiencies, isUpdate);
            });
        });
    }
}
