/*
 * Checks how breaking blocks feeds the proficiencies, on a fresh standin.Game for each test.
 * Natural blocks of a proficiency give extra drops, multiplied xp and experience. Creative
 * players, blocks of no proficiency and placed blocks get no extras. Tests drive the world with
 * text commands and compare its recorded output, read placement marks from each chunk's
 * ChunkPlacementMemory capability, and in the last test rewrite the common config file.
 */
package com.calbevo.proficiency;

import static com.calbevo.proficiency.Games.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbevo.proficiency.capability.ChunkPlacementMemory;
import com.calbevo.proficiency.data.Proficiency;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.IntArrayTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class BlockJobsTest {
    private static final String COAL = "item minecraft:coal x1";
    /**
     * The proficiency:dropped tag marks a stack the mod added on top of the block's own drop.
     */
    private static final String EXTRA_COAL = "item minecraft:coal x1 proficiency:dropped";

    /**
     * Throws if the chunk holding pos has no ChunkPlacementMemory capability, so the test fails
     * instead of reading false.
     */
    private static boolean isManual(Game game, BlockPos pos) {
        return game.level.m_46745_(pos).getCapability(ChunkPlacementMemory.CAPABILITY).resolve().orElseThrow().isManual(pos);
    }

    @Test
    void breakingANaturalOreDropsExtrasMultipliesItsXpAndSyncsTheProgress() {
        Game game = Games.start();
        game.run("/proficiency mining 11");
        game.run("setblock 0 64 0 minecraft:coal_ore");
        // Level 11 gives factor 2.0 (1.5 at level 6, plus 0.1 a level), so exactly one extra coal.
        assertEquals(List.of(EXTRA_COAL, COAL, "xp 4"), game.run("break 0 64 0"));
        // Read through game.client rather than game.player, so a match shows the server's progress
        // reached the client.
        assertEquals(new Proficiency.Progress(11, 1), progress(game.client.f_91074_, "mining"));
    }

    @Test
    void progressLevelsUpWhenTheLevelsExperienceIsReached() {
        Game game = Games.start();
        for (int i = 0; i < 5; i++) {
            game.run("setblock 0 64 0 minecraft:coal_ore");
            game.run("break 0 64 0");
            // Mining needs 5 experience at level 1. Breaks i = 0..3 give (1, i + 1), and the fifth
            // break, i = 4, reaches 5 and wraps to (2, 0).
            assertEquals(i < 4 ? new Proficiency.Progress(1, i + 1) : new Proficiency.Progress(2, 0), progress(game.player, "mining"));
        }
    }

    @Test
    void creativePlayersAndBlocksOfNoProficiencyGetNothingExtra() {
        Game game = Games.start();
        game.run("/proficiency mining 11");
        game.run("setblock 0 64 0 minecraft:emerald_ore");
        assertEquals(List.of("item minecraft:emerald x1", "xp 5"), game.run("break 0 64 0"));
        game.run("creative on");
        game.run("setblock 0 64 0 minecraft:coal_ore");
        assertEquals(List.of(), game.run("break 0 64 0"));
    }

    @Test
    void breakingTheBottomOfTallCropsGivesTheExtrasOfTheWholeStack() {
        Game game = Games.start();
        game.run("/proficiency tall_crops 11");
        for (int y = 64; y < 67; y++) game.run("setblock 0 " + y + " 0 minecraft:sugar_cane");
        game.run("setblock 0 67 0 minecraft:cactus");
        String extra = "item minecraft:sugar_cane x1 proficiency:dropped";
        // The cactus above the three canes is not counted, which gives three extras and 3
        // experience, one per cane.
        assertEquals(List.of(extra, extra, extra, "item minecraft:sugar_cane x1"), game.run("break 0 64 0"));
        assertEquals(new Proficiency.Progress(11, 3), progress(game.player, "tall_crops"));
    }

    @Test
    void placedBlocksGiveNoExtrasUntilGrowthClearsTheMark() {
        Game game = Games.start();
        game.run("/proficiency mining 11");
        game.run("/proficiency tall_crops 11");
        game.run("place 0 64 0 minecraft:coal_ore");
        // A placed block still gets its xp multiplied (xp 4, as for natural ore) but no extra
        // drop.
        assertEquals(List.of(COAL, "xp 4"), game.run("break 0 64 0"));
        game.run("place 1 64 0 minecraft:sugar_cane");
        game.run("grow 1 64 0");
        assertEquals("item minecraft:sugar_cane x1 proficiency:dropped", game.run("break 1 64 0").get(0));
        game.run("place 2 64 0 minecraft:oak_sapling");
        assertTrue(isManual(game, new BlockPos(2, 64, 0)));
        game.run("grow 2 64 0");
        assertFalse(isManual(game, new BlockPos(2, 64, 0)));
    }

    @Test
    void aPistonPushMovesTheMarkWithThePushedBlockIntoTheNextChunk() {
        Game game = Games.start();
        game.run("/proficiency mining 11");
        game.run("place 14 64 0 minecraft:stone");
        game.run("place 15 64 0 minecraft:coal_ore");
        game.run("push 14 64 0 east");
        assertTrue(isManual(game, new BlockPos(14, 64, 0)));
        // Block x 16 lies in the chunk at x 1 (16 / 16), so the coal's placed mark crossed the
        // chunk edge with it: no extra, only xp.
        assertEquals(List.of(COAL, "xp 4"), game.run("break 16 64 0"));
    }

    @Test
    void marksSurviveTheChunkSaveAndAreForgottenAfterFourteenDays() {
        Game game = Games.start();
        game.run("place 0 64 0 minecraft:stone");
        game.run("place 1 64 0 minecraft:stone");
        game.run("rejoin");
        // Each saved mark takes four ints, the first a whole-day count since the epoch, like today
        // below.
        int[] saved = ((IntArrayTag) game.level.savedChunks.get("0,0").get("proficiency:chunk_placement_memory")).m_128648_();
        int today = (int) (System.currentTimeMillis() / 86400_000L);
        for (int i = 0; i < saved.length; i += 4) {
            // The entry whose second int is 0 (the block at x 0) is dated 15 days back and the
            // other 14. Only the 15-day-old mark is gone, so marks last exactly 14 days.
            saved[i] = saved[i + 1] == 0 ? today - 15 : today - 14;
        }
        assertFalse(isManual(game, new BlockPos(0, 64, 0)));
        assertTrue(isManual(game, new BlockPos(1, 64, 0)));
    }

    @Test
    void configFilesCapProgressScaleFactorAndCostAndOutOfRangeValuesFallBack(@TempDir Path folder) throws Exception {
        Game game = Games.start();
        Proficiency mining = Proficiency.byIdentifier("mining");
        // The examples of Proficiency's comments, at the default multipliers.
        assertEquals(1.5f, mining.getFactorAtLevel(6));
        assertEquals(123, new Proficiency("x", "", "", Proficiency.Type.BLOCK, null, null, 0, 0.1f, 100).getExperienceNeededAtLevel(3));
        Path common = folder.resolve("proficiency-common.toml");
        try {
            Files.writeString(common, "maxProficiencyLevel = 3\nextraResourcesAtBaseMultiplier = 2\nextraResourcesPerLevelMultiplier = 3.0\n"
                    + "baseExperienceMultiplier = 2.0\nexperiencePerLevelMultiplier = 3.0\n");
            Game.readConfigs(folder);
            game.run("/proficiency mining 3");
            game.run("setblock 0 64 0 minecraft:coal_ore");
            game.run("break 0 64 0");
            assertEquals(new Proficiency.Progress(3, 0), progress(game.player, "mining"));
            // The assertions fit base + efficiencyPerLevel × perLevel × (level − 1): 1 + 0.1 × 1 ×
            // 5 = 1.5 by default, and 2 + 0.1 × 3.0 × 5 = 3.5 here.
            assertEquals(3.5f, mining.getFactorAtLevel(6));
            assertEquals(30, mining.getExperienceNeededAtLevel(1));
            // Both values are out of range and fall back to their defaults: a cap of 30, and
            // factor 1.5 again since the per-level multiplier is gone from the file too.
            Files.writeString(common, "maxProficiencyLevel = 0\nextraResourcesAtBaseMultiplier = 0.05\n");
            Game.readConfigs(folder);
            assertEquals(30, ProficiencyConfig.COMMON.maxProficiencyLevel.get());
            assertEquals(1.5f, mining.getFactorAtLevel(6));
        } finally {
            // Configs are static and the mod loads once a JVM, so the defaults are restored for
            // the later tests.
            Files.delete(common);
            Game.readConfigs(folder);
        }
    }
}
