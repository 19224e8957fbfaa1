/*
 * Remembers which block positions in a chunk were placed by hand, attached to chunks as a Forge
 * capability so drop code can skip them. save and remove keep a map from position to the day
 * number of placement, isManual answers lookups, and periodicCleaning drops entries once they are
 * old enough. The map is persisted as one flat int array holding four ints per entry.
 */
package com.calbevo.proficiency.capability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChunkPlacementMemory implements ICapabilitySerializable<IntArrayTag> {
    public static final Capability<ChunkPlacementMemory> CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});
    public static final ResourceLocation KEY = new ResourceLocation("proficiency", "chunk_placement_memory");

    // Block position -> day (since epoch) on which the block was placed by hand
    private HashMap<BlockPos, Integer> manuallyPlacedPositions = new HashMap<>();

    public void save(BlockPos pos) {
        // The day number is whole days since the epoch: 1,000,000,000,000 ms divided by 86,400,000
        // gives day 11574. Placing again at the same position overwrites the stored day.
        manuallyPlacedPositions.put(pos, (int) (System.currentTimeMillis() / 86400_000L));
    }

    public void remove(BlockPos pos) {
        manuallyPlacedPositions.remove(pos);
    }

    public boolean isManual(BlockPos pos) {
        return manuallyPlacedPositions.containsKey(pos);
    }

    /**
     * Only LevelChunk instances carrying the capability are cleaned; other kinds of ChunkAccess
     * are ignored.
     */
    public static void periodicCleaning(ChunkAccess chunk) {
        if(chunk instanceof LevelChunk levelChunk) {
            levelChunk.getCapability(CAPABILITY).ifPresent(ChunkPlacementMemory::periodicCleaning);
        }
    }

    // Forgets placements older than 14 days
    public void periodicCleaning() {
        Iterator<Map.Entry<BlockPos, Integer>> iterator = manuallyPlacedPositions.entrySet().iterator();
        var currentDay = System.currentTimeMillis() / 86400_000L;
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // The comparison is strict: an entry from day 100 survives through day 114 (100 < 100
            // is false) and is removed on day 115 (100 < 101).
            if (entry.getValue() < (currentDay - 14)) {
                iterator.remove();
            }
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if(cap == CAPABILITY) {
            // Each call wraps this instance in a new LazyOptional; any other capability gets an
            // empty one.
            return LazyOptional.of(() -> (T) this);
        } else {
            return LazyOptional.empty();
        }
    }

    // Layout per entry: time, x, y, z
    @Override
    public IntArrayTag serializeNBT() {
        // The HashMap's iteration order decides entry order in the array; reading it back doesn't
        // depend on that order.
        int[] intArray = new int[manuallyPlacedPositions.size() * 4];
        int index = 0;

        for (var entry : manuallyPlacedPositions.entrySet()) {
            var pos = entry.getKey();
            var time = entry.getValue();
            intArray[index] = time;
            intArray[index + 1] = pos.m_123341_();
            intArray[index + 2] = pos.m_123342_();
            intArray[index + 3] = pos.m_123343_();
            index += 4;
        }

        return new IntArrayTag(intArray);
    }

    @Override
    public void deserializeNBT(IntArrayTag nbt) {
        // A null tag leaves the current map untouched.
        if(nbt == null) return;
        int[] intArray = nbt.m_128648_();
        HashMap<BlockPos, Integer> newMap = new HashMap<>();

        // Only whole groups of four are read. With 9 ints, entries start at 0 and 4, and the
        // trailing int is ignored because 8 + 3 < 9 fails.
        for (int i = 0; i + 3 < intArray.length; i += 4) {
            newMap.put(new BlockPos(intArray[i + 1], intArray[i + 2], intArray[i + 3]), intArray[i]);
        }

        // The map is replaced, not merged, so positions missing from the tag are forgotten.
        manuallyPlacedPositions = newMap;
    }
}
