// Stand-in for TreeChop's TreeData: the logs of one tree.
package ht.treechop.api;

import java.util.Collection;

import net.minecraft.core.BlockPos;

public record TreeData(Collection<BlockPos> logs) {
    public Collection<BlockPos> getLogBlocksOrEmpty() { return logs; }
}
