// Stand-in for Forge's ChunkEvent.Load: posted when a level loads or makes a chunk.
package net.minecraftforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    public static class Load extends ChunkEvent {
        private final ChunkAccess chunk;

        public Load(ChunkAccess chunk) { this.chunk = chunk; }
        public ChunkAccess getChunk() { return chunk; }
    }
}
