// Stand-in for TreeChop's ChopUtil: finds a tree's connected logs.
package ht.treechop.common.chop;

import ht.treechop.api.TreeData;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class ChopUtil {
    // The logs joined face to face to the start, found nearest first, at most maxLogs of them.
    public static TreeData getTreeBlocks(Level level, BlockPos start, Predicate<BlockPos> isLog, int maxLogs) {
        Set<BlockPos> logs = new LinkedHashSet<>();
        Deque<BlockPos> open = new ArrayDeque<>();
        open.add(start);
        while (!open.isEmpty() && logs.size() < maxLogs) {
            BlockPos pos = open.poll();
            if (!logs.contains(pos) && isLog.test(pos)) {
                logs.add(pos);
                for (Direction direction : Direction.values()) open.add(pos.m_121945_(direction));
            }
        }
        return new TreeData(logs);
    }

    public static boolean isBlockALog(Level level, BlockPos pos) {
        Block block = level.m_8055_(pos).m_60734_();
        return block.id.m_135815_().endsWith("_log") || ForgeRegistries.BLOCKS.getTag(new TagKey<>(new ResourceLocation("logs"))).contains(block);
    }
}
