/*
 * Turns a player's harvest of a block into item drops on the server. allBlockDrops builds a loot
 * context from the player's held item, the block position and the player, asks the block state for
 * its loot, and passes the result through Proficiency.multiplyDrops along with doProgress.
 * breakBlock chains allBlockDrops into dropAll, which spawns the stacks as item entities. Blocks
 * recorded as hand-placed in the chunk's ChunkPlacementMemory yield nothing. The two
 * multiplyCharacterXP overloads scale an experience amount by the factor of the matching
 * proficiency at the player's current level in it.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.capability.ChunkPlacementMemory;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class ProficiencyOps {

    /**
     * Default form: progress is counted and tall crops are collected up the column.
     */
    public static List<ItemStack> allBlockDrops(Player player, BlockPos pos) {
        return allBlockDrops(player, pos, true, true);
    }

    public static List<ItemStack> allBlockDrops(Player player, BlockPos pos, boolean doProgress, boolean repeatForTallBlocks) {
        try {
            // Only a server level with m_7500_ false gets past this check; every other case falls
            // through to the empty list at the end.
            if(player.m_9236_() instanceof ServerLevel level && !player.m_7500_()) {
                Optional<ChunkPlacementMemory> manualMaybe = level.m_46745_(pos).getCapability(ChunkPlacementMemory.CAPABILITY).resolve();
                // Hand-placed blocks give no drops at all, so placing and breaking a block again
                // yields nothing.
                if(manualMaybe.isPresent() && manualMaybe.get().isManual(pos)) {
                    return List.of();
                }
                BlockState state = level.m_8055_(pos);
                LootContext.Builder lootContext = new LootContext.Builder(level)
                    .m_78972_(LootContextParams.f_81463_, player.m_21205_())
                    .m_78972_(LootContextParams.f_81460_, new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()))
                    .m_78972_(LootContextParams.f_81455_, player);
                List<ItemStack> drops = state.m_60724_(lootContext);
                // Copied into an ArrayList because tall-crop drops are appended below; the empty
                // results returned elsewhere are List.of() and can't be changed by callers.
                drops = new ArrayList<>(Proficiency.multiplyDrops(state, drops, player, doProgress));
                Optional<Proficiency> prof = Proficiency.findByBlock(state);
                // For tall crops the column above is walked while it holds the same block as pos.
                // Each upper block is handled by a recursive call with repeatForTallBlocks false,
                // so that call doesn't climb again. For a stalk three blocks high broken at the
                // bottom, the result holds the bottom's drops plus those of the two blocks above,
                // each counted once.
                if(prof.isPresent() && prof.get().identifier().equals("tall_crops") && repeatForTallBlocks) {
                    BlockPos abovePos = pos.m_7494_();
                    while (player.m_9236_().m_8055_(abovePos).m_60734_() == state.m_60734_()) {
                        drops.addAll(allBlockDrops(player, abovePos, doProgress, false));
                        abovePos = abovePos.m_7494_();
                    }
                }
                return drops;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return List.of();
    }

    /**
     * Only computes and spawns drops; the block at pos itself is left unchanged here.
     */
    public static void breakBlock(Player player, BlockPos pos) {
        if(player.m_9236_() instanceof ServerLevel level) {
            List<ItemStack> drops = ProficiencyOps.allBlockDrops(player, pos);
            ProficiencyOps.dropAll(level, pos, drops);
        }
    }

    public static void dropAll(Level level, BlockPos pos, List<ItemStack> stacks) {
        if(level instanceof ServerLevel) {
            for(ItemStack drop : stacks) {
                // Spawned at the integer corner coordinates of pos, and tagged with a fixed string
                // that sets it apart from other item entities.
                ItemEntity item = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), drop);
                item.m_20049_("proficiency:dropped");
                level.m_7967_(item);
            }
        }
    }

    /**
     * Unknown entity types, or players without the capability, get xp back unchanged. Otherwise
     * any fractional part of xp times the level factor is dropped, so 5 xp at a factor of 1.5
     * gives 7.
     */
    public static int multiplyCharacterXP(Player player, EntityType<?> entityType, int xp) {
        Optional<Proficiency> proficiency = Proficiencies.findByEntityType(entityType);
        Optional<PlayerProficiencies> playerProfs = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
        if(proficiency.isPresent() && playerProfs.isPresent()) {
            return (int) (xp * proficiency.get().getFactorAtLevel(playerProfs.get().getProgress(proficiency.get()).level()));
        }
        return xp;
    }

    /**
     * Same calculation as the entity-type overload, keyed by the proficiency matching the block
     * state.
     */
    public static int multiplyCharacterXP(Player player, BlockState state, int xp) {
        Optional<Proficiency> proficiency = Proficiencies.findByBlock(state);
        Optional<PlayerProficiencies> playerProfs = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
        if(proficiency.isPresent() && playerProfs.isPresent()) {
            return (int) (xp * proficiency.get().getFactorAtLevel(playerProfs.get().getProgress(proficiency.get()).level()));
        }
        return xp;
    }
}
