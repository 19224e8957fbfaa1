/*
 * Gives extra drops for items that appear near an entity a player has just interacted with, when
 * that entity's type maps to a proficiency. The interact handler runs at lowest priority and only
 * on the server. It caches the target entity with the player and proficiency and advances the
 * player's progress, ignoring targets of type EntityType.f_20461_. The spawn handler runs at
 * highest priority and matches each new untagged item entity against the cache. It drops the
 * stacks from Proficiency.multiplyDrops at the item's position, then starts a thread that removes
 * the used entry once the level's game time changes.
 */
package com.calbevo.proficiency.modules;

import com.calbevo.proficiency.ProficiencyOps;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public class EntityInteractModule {

    /**
     * A concurrent map, since entries are removed from the thread started in onItemEntitySpawn
     * while the server thread iterates over it and inserts into it.
     */
    private static ConcurrentHashMap<Entity, Map.Entry<Player, Proficiency>> tickTriggerCache = new ConcurrentHashMap<>();

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, EntityInteractModule::onItemEntitySpawn);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, EntityInteractModule::onPlayerClickEntity);
    }

    public static void onPlayerClickEntity(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        Entity entity = event.getTarget();
        if (entity.m_6095_() == EntityType.f_20461_) {
            return;
        }
        var profOpt = Proficiencies.findByInteractedEntityType(entity.m_6095_());
        profOpt.ifPresent((Proficiency prof) -> {
            // Interacting with the same entity again replaces its entry, so the latest player and
            // proficiency win.
            tickTriggerCache.put(entity, Map.entry(event.getEntity(), prof));
            event.getEntity().getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> cap.progress(prof));
        });
    }

    public static void onItemEntitySpawn(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }

        if (event.getEntity() instanceof ItemEntity itemEntity) {
            // Item entities tagged "proficiency:dropped" are the mod's own extras and never consume
            // a trigger; every other item can.
            if(!itemEntity.m_19880_().contains("proficiency:dropped")) {
                ItemStack stack = itemEntity.m_32055_();
                BlockPos pos = itemEntity.m_20097_();
                // The first cached entity within 3.0 of the new item wins. Map order is
                // unspecified, so which of several nearby entries matches is not fixed.
                Iterator<Map.Entry<Entity, Map.Entry<Player, Proficiency>>> iterator = tickTriggerCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    var entry = iterator.next();
                    var entity = entry.getKey();
                    var player = entry.getValue().getKey();
                    var proficiency = entry.getValue().getValue();
                    // Entries that fail the 3.0 check are skipped and stay cached for later items.
                    if(entity.m_20270_(event.getEntity()) < 3.0f) {
                        // Drop the cached entry once the level's game time has advanced
                        new Thread(() -> {
                            long levelAge = event.getLevel().m_46467_();
                            try {
                                // Polls every 10 ms until m_46467_ returns a value different from
                                // the one read at the start. An interrupt ends the wait early, and
                                // the entry is still removed.
                                while(event.getLevel().m_46467_() == levelAge) {
                                    Thread.sleep(10L);
                                }
                            }
                            catch (InterruptedException e) {
                            }

                            // Until this runs the entry stays usable, so further items appearing
                            // near the entity in the same tick also get extra drops, each starting
                            // its own removal thread.
                            tickTriggerCache.remove(entity);
                        }).start();

                        List<ItemStack> newDrops = Proficiency.multiplyDrops(proficiency, List.of(stack), player, false);
                        ProficiencyOps.dropAll(event.getLevel(), pos, newDrops);
                        // Only the first matching entry yields drops for a given item.
                        break;
                    }
                }
            }

        }
    }
}
