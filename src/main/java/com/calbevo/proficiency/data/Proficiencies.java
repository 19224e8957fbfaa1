/*
 * Holds the current list of proficiency definitions for the data classes. update replaces it
 * wholesale, both from the resource reload listener and from the sync packet. The finders return
 * the first definition of the requested type whose tag contains the given block or entity type, so
 * their result depends on list order.
 */
package com.calbevo.proficiency.data;

import com.calbevo.proficiency.ProficiencyMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.PacketDistributor;

public class Proficiencies {
    private static List<Proficiency> proficiencies = new ArrayList<>();

    /**
     * Stores the caller's list reference as given; callers outside the package read only through
     * all().
     */
    static void update(List<Proficiency> proficiencies) {
        Proficiencies.proficiencies = proficiencies;
    }

    public static List<Proficiency> all() {
        // Returns a fresh copy, so callers can sort or edit it without touching the shared list.
        return new ArrayList<>(proficiencies);
    }

    public static void syncAll(Entity potentialPlayer) {
        // Any entity that is not a server player is ignored, so only connected players receive the
        // list.
        if(potentialPlayer instanceof ServerPlayer serverPlayer) {
            ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new AllProficienciesUpdatePacket(all()));
        }
    }

    public static Optional<Proficiency> findByBlock(BlockState state) {
        return all().stream().filter(prof -> prof.type() == Proficiency.Type.BLOCK && prof.affectedBlocks().filter(b -> b == state.m_60734_()).count() > 0).findFirst();
    }

    public static Optional<Proficiency> findByEntityType(EntityType<?> entityType) {
        return all().stream().filter(prof -> prof.type() == Proficiency.Type.ENTITY && prof.affectedEntities().anyMatch(e -> e == entityType)).findFirst();
    }

    public static Optional<Proficiency> findByInteractedBlock(BlockState state) {
        // Same match as findByBlock, but only for BLOCK_INTERACT definitions.
        return all().stream().filter(prof -> prof.type() == Proficiency.Type.BLOCK_INTERACT && prof.affectedBlocks().filter(b -> b == state.m_60734_()).count() > 0).findFirst();
    }

    public static Optional<Proficiency> findByInteractedEntityType(EntityType<?> entityType) {
        return all().stream().filter(prof -> prof.type() == Proficiency.Type.ENTITY_INTERACT && prof.affectedEntities().anyMatch(e -> e == entityType)).findFirst();
    }
}
