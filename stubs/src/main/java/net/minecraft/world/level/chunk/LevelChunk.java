// Stand-in for Minecraft's LevelChunk: a loaded chunk that carries capabilities.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
    public LevelChunk() { gatherCapabilities(LevelChunk.class); }
}
