// Stand-in for Forge's SaplingGrowTreeEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class SaplingGrowTreeEvent extends BlockEvent {
    /**
     * Forge's also carries a feature.
     */
    public SaplingGrowTreeEvent(Level level, BlockPos pos) { super(level, pos, level.m_8055_(pos)); }
}
