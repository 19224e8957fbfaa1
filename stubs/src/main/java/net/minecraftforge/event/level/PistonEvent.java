// Stand-in for Forge's PistonEvent: a piston at getPos() facing its direction extends or retracts.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * Concrete and posted once, where Forge's is abstract with Pre and Post.
 */
public class PistonEvent extends BlockEvent {
    private final Direction direction;
    private final PistonMoveType moveType;

    public PistonEvent(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) { super(level, pos, level.m_8055_(pos)); this.direction = direction; this.moveType = moveType; }
    public Direction getDirection() { return direction; }
    public BlockPos getFaceOffsetPos() { return getPos().m_121945_(direction); }
    public PistonMoveType getPistonMoveType() { return moveType; }

    public enum PistonMoveType {
        EXTEND(true), RETRACT(false);

        public final boolean isExtend;

        PistonMoveType(boolean isExtend) { this.isExtend = isExtend; }
    }
}
