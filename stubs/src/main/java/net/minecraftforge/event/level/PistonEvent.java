// Stand-in for Forge's PistonEvent: a piston at getPos() pushes toward its direction.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class PistonEvent extends BlockEvent {
    private final Direction direction;

    public PistonEvent(Level level, BlockPos pos, Direction direction) { super(level, pos, level.m_8055_(pos)); this.direction = direction; }
    public BlockPos getFaceOffsetPos() { return getPos().relative(direction); }
}
