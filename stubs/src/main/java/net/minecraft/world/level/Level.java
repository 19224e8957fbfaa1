// Stand-in for Minecraft's Level: blocks by position, chunks made on demand, entities, and a game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<String, LevelChunk> chunks = new HashMap<>();
    public final Map<String, CompoundTag> savedChunks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("air")).state);
    }

    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block.state); }

    // A chunk not in memory is made, given its capabilities, read back from its save if it has one, and loaded.
    public LevelChunk m_46745_(BlockPos pos) {
        String key = (pos.m_123341_() >> 4) + "," + (pos.m_123343_() >> 4);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk();
            chunks.put(key, chunk);
            if (savedChunks.containsKey(key)) chunk.loadCaps(savedChunks.get(key));
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }

    public void unloadChunks() {
        // No unload event is posted here, unlike Forge's ChunkEvent.Unload.
        chunks.forEach((key, chunk) -> savedChunks.put(key, chunk.saveCaps()));
        chunks.clear();
    }

    /**
     * The entity is added before the join event and true is always returned; in Forge the event
     * comes first, and cancelling it keeps the entity out.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public long m_46467_() { return gameTime; }

    // Every sound is heard by the one local client.
    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft.m_91087_().played.add(sound.location().toString());
    }
}
