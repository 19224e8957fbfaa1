/*
 * Holds a player's level and experience in every proficiency as a Forge capability, persisted as
 * NBT and mirrored to the client. Server code calls progress or setProgress, then sync sends the
 * whole map to that player in a ProficiencyUpdatePacket. On the client the packet lands in
 * assignAllFromPacket, which copies the received map and, for updates, congratulates on each
 * changed proficiency. Whenever the map is built from scratch (by the constructor, assignAllFrom
 * or deserializeNBT), every proficiency in Proficiencies.all() starts at level 1 with 0
 * experience.
 */
package com.calbevo.proficiency.capability;

import com.calbevo.proficiency.ProficiencyConfig;
import com.calbevo.proficiency.ProficiencyMod;
import com.calbevo.proficiency.ProficiencyUpdatePacket;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerProficiencies implements ICapabilitySerializable<CompoundTag>, ICapabilityProvider {

    public static final Capability<PlayerProficiencies> CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});
    public static final ResourceLocation KEY = new ResourceLocation("proficiency", "player_proficiencies");

    private HashMap<Proficiency, Proficiency.Progress> proficiencyProgress = new HashMap<>();

    public PlayerProficiencies() {
        for(var prof : Proficiencies.all()) {
            proficiencyProgress.put(prof, new Proficiency.Progress(1, 0));
        }
    }

    /**
     * Non-server entities and players without the capability are skipped; the packet goes only to
     * this player.
     */
    public static void sync(Entity potentialPlayer, boolean isUpdate) {
        if(potentialPlayer instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerProficiencies.CAPABILITY)
                .ifPresent(cap -> ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ProficiencyUpdatePacket(cap, isUpdate)));
        }
    }

    public int size() {
        return proficiencyProgress.size();
    }

    public void assignAllFromPacket(PlayerProficiencies proficiencies, boolean isUpdate) {
        // Keeping the old map reference works because assignAllFrom swaps in a new HashMap instead
        // of clearing this one; clearing in place would leave nothing old to compare against.
        var oldProgress = proficiencyProgress;
        assignAllFrom(proficiencies);
        if(isUpdate) {
            for (Proficiency prof : Proficiencies.all()) {
                var old = oldProgress.get(prof);
                var now = proficiencyProgress.get(prof);
                // Any difference counts, including a gain in experience without a new level, and
                // each such entry triggers the congratulation call.
                if(!now.equals(old)) {
                    Proficiency.sendLevelUpCongratulations(Minecraft.m_91087_().f_91074_, prof, now);
                }
            }
        }
    }

    public void assignAllFrom(PlayerProficiencies proficiencies) {
        // Defaults are filled in first, then the source's entries override them, so proficiencies
        // missing from the source reset to level 1 with 0 experience.
        proficiencyProgress = new HashMap<>();
        for(var prof : Proficiencies.all()) {
            proficiencyProgress.put(prof, new Proficiency.Progress(1, 0));
        }
        proficiencyProgress.putAll(proficiencies.proficiencyProgress);
    }

    public void progress(Proficiency proficiency) {
        Proficiency.Progress progress = getProgress(proficiency);
        // At or above the configured maximum level, nothing changes.
        if(progress.level() >= ProficiencyConfig.COMMON.maxProficiencyLevel.get()) {
            return;
        }
        int requiredXP = proficiency.getExperienceNeededAtLevel(progress.level());
        // Each call adds one experience point, and the point that would reach requiredXP becomes a
        // level-up with experience reset to 0. With requiredXP 10, calls from 0 reach 9 after nine
        // calls, and the tenth moves to the next level.
        if(progress.experience() >= requiredXP - 1) {
            progress = new Proficiency.Progress(progress.level() + 1, 0);
        } else {
            progress = new Proficiency.Progress(progress.level(), progress.experience() + 1);
        }
        proficiencyProgress.put(proficiency, progress);
    }

    public void setProgress(Proficiency proficiency, Proficiency.Progress progress) {
        proficiencyProgress.put(proficiency, progress);
    }

    public Proficiency.Progress getProgress(Proficiency proficiency) {
        // Unknown proficiencies report level 0 with 0 experience, and this default isn't stored in
        // the map.
        return proficiencyProgress.getOrDefault(proficiency, new Proficiency.Progress(0, 0));
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if(cap == CAPABILITY) {
            return LazyOptional.of(() -> (T) this);
        } else {
            return LazyOptional.empty();
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compoundTag = new CompoundTag();
        for(var pair : proficiencyProgress.entrySet()) {
            // Null keys can't supply an identifier, so they are skipped.
            if(pair.getKey() == null) continue;
            ListTag listTag = new ListTag();
            listTag.add(IntTag.m_128679_(pair.getValue().level()));
            listTag.add(IntTag.m_128679_(pair.getValue().experience()));
            // Each entry is stored under the proficiency's identifier as a two-element list:
            // level, then experience.
            compoundTag.m_128365_(pair.getKey().identifier(), listTag);
        }
        return compoundTag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        HashMap<Proficiency, Proficiency.Progress> newMap = new HashMap<>();
        for(var prof : Proficiencies.all()) {
            newMap.put(prof, new Proficiency.Progress(1, 0));
        }
        for(var key : nbt.m_128431_()) {
            try {
                var progress = nbt.m_128437_(key, 3);
                // An entry that fails to read is dropped silently. Proficiencies absent from the
                // tag keep the starting level 1 with 0 experience.
                newMap.put(Proficiency.byIdentifier(key), new Proficiency.Progress(progress.m_128763_(0), progress.m_128763_(1)));
            } catch(Exception ignored) { }
        }
        // The map is replaced whole, so nothing from before this call survives.
        proficiencyProgress = newMap;
    }
}
