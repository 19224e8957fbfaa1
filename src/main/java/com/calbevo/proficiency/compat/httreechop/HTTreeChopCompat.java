/*
 * Hooks the tree-chopping library's chop events so that proficiency progress and the gathered
 * drops are granted once a whole tree falls. At chop start it finds the connected logs from the
 * chopped position, collects any matching block proficiency and the drops computed for each log,
 * and stores both under the chopped position. On finish, if the tree was felled, it takes that
 * entry out of the map, progresses each collected proficiency, syncs the player and drops the
 * items at the chopped position. init must run for either listener to be registered.
 */
package com.calbevo.proficiency.compat.httreechop;

import com.calbevo.proficiency.ProficiencyOps;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiency;

import ht.treechop.api.ChopEvent;
import ht.treechop.api.TreeData;
import ht.treechop.common.chop.ChopUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class HTTreeChopCompat {
    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(HTTreeChopCompat::handleTreeChopStart);
        MinecraftForge.EVENT_BUS.addListener(HTTreeChopCompat::handleTreeChopEnd);
    }
    // Proficiencies and drops gathered when a chop starts, keyed by the chopped position
    private static final HashMap<BlockPos, Map.Entry<List<Proficiency>, List<ItemStack>>> startedPositions = new HashMap<>();
    public static void handleTreeChopStart(ChopEvent.StartChopEvent event) {
        // Walks from the chopped position through blocks the library counts as logs, passing 128
        // as the library's limit.
        TreeData data = ChopUtil.getTreeBlocks(event.getLevel(), event.getChoppedBlockPos(), (x) -> ChopUtil.isBlockALog(event.getLevel(), x), 128);
        ArrayList<ItemStack> startedDrops = new ArrayList<>();
        ArrayList<Proficiency> profsFound = new ArrayList<>();
        for(BlockPos pos : data.getLogBlocksOrEmpty()) {
            Optional<Proficiency> prof = Proficiency.findByBlock(event.getLevel().m_8055_(pos));
            // A proficiency is added once per matching log, so a tree of five such logs later
            // progresses it five times.
            prof.ifPresent(profsFound::add);
            startedDrops.addAll(ProficiencyOps.allBlockDrops(event.getPlayer(), pos, false, true));
        }
        // A second start at the same position replaces the earlier entry; an unfelled chop leaves
        // its entry in the map until that happens.
        startedPositions.put(event.getChoppedBlockPos(), Map.entry(profsFound, startedDrops));
    }
    public static void handleTreeChopEnd(ChopEvent.FinishChopEvent event) {
        if(event.getFelled()) {
            // A finish with no recorded start gets two empty lists, so nothing progresses and
            // nothing drops.
            Map.Entry<List<Proficiency>, List<ItemStack>> all = startedPositions.getOrDefault(event.getChoppedBlockPos(), Map.entry(List.of(), List.of()));
            startedPositions.remove(event.getChoppedBlockPos());
            event.getPlayer().getCapability(PlayerProficiencies.CAPABILITY).ifPresent(c -> {
                for(var prof : all.getKey()) {
                    c.progress(prof);
                }
            });
            // Syncs once after every progress call instead of once per log.
            PlayerProficiencies.sync(event.getPlayer(), true);
            ProficiencyOps.dropAll(event.getLevel(), event.getChoppedBlockPos(), all.getValue());
        }
    }
}
