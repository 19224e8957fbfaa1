// Stand-in for TreeChop's ChopEvent: posted when a chop on a tree starts and when it finishes.
package ht.treechop.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ChopEvent extends Event {
    private final Level level;
    private final Player player;
    private final BlockPos pos;

    public ChopEvent(Level level, Player player, BlockPos pos) { this.level = level; this.player = player; this.pos = pos; }
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public BlockPos getChoppedBlockPos() { return pos; }

    public static class StartChopEvent extends ChopEvent {
        public StartChopEvent(Level level, Player player, BlockPos pos) { super(level, player, pos); }
    }

    public static class FinishChopEvent extends ChopEvent {
        private final boolean felled;

        public FinishChopEvent(Level level, Player player, BlockPos pos, boolean felled) { super(level, player, pos); this.felled = felled; }
        public boolean getFelled() { return felled; }
    }
}
