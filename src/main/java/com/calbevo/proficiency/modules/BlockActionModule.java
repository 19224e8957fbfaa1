/*
 * Links a player's click on a block to the item entities that later appear at that same position,
 * so that a matching proficiency can add extra drops. Clicks are handled at lowest priority: when
 * the clicked block state maps to a proficiency, the player and proficiency are cached under the
 * block position and the player's progress in that proficiency advances. Item spawns are handled
 * at highest priority and consume that cache entry by exact position, dropping the stacks returned
 * by Proficiency.multiplyDrops there.
 */
package com.calbevo.proficiency.modules;

import com.calbevo.proficiency.ProficiencyOps;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public class BlockActionModule {

    /**
     * Keyed by the clicked block's position. A later click on the same position replaces the
     * entry, and an entry is removed only when an item entity appears at exactly that position.
     */
    private static HashMap<BlockPos, Map.Entry<Player, Proficiency>> tickTriggerCache = new HashMap<>();

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, BlockActionModule::onItemEntitySpawn);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, BlockActionModule::onPlayerClickBlock);
    }

    public static void onPlayerClickBlock(PlayerInteractEvent event) {
        // Client-side levels return here, so the cache and progress only change on the server.
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().m_8055_(pos);
        var profOpt = Proficiencies.findByInteractedBlock(state);
        profOpt.ifPresent((Proficiency prof) -> {
            tickTriggerCache.put(pos, Map.entry(event.getEntity(), prof));
            System.out.println("Clicking " + prof.displayName());
            event.getEntity().getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> cap.progress(prof));
        });
    }

    public static void onItemEntitySpawn(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.m_32055_();
            BlockPos pos = itemEntity.m_20097_();
            if (tickTriggerCache.containsKey(pos)) {
                var entry = tickTriggerCache.get(pos);
                // Removing the entry before dropAll matters: the new item entities join at the
                // same position and would otherwise consume it again. Only the first item to
                // appear there gets extra drops.
                tickTriggerCache.remove(pos);
                var player = entry.getKey();
                var proficiency = entry.getValue();
                System.out.println("Handling " + proficiency.displayName());
                // The original stack goes in as a one-element list, and the returned stacks are
                // spawned in addition to the original item, which stays in the world.
                List<ItemStack> newDrops = Proficiency.multiplyDrops(proficiency, List.of(stack), player, false);
                ProficiencyOps.dropAll(event.getLevel(), pos, newDrops);
            }
        }
    }
}
