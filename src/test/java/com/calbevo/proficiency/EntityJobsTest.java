/*
 * Checks the jobs driven by entities and interactions: hunting kills, picking sweet berries,
 * shearing sheep and felling trees through TreeChop's events. It also covers the save and respawn
 * paths of a player's progress. Each test runs text commands on a fresh world, then checks the
 * recorded drops and xp and the progress held by the server or client player.
 */
package com.calbevo.proficiency;

import static com.calbevo.proficiency.Games.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiency;

import ht.treechop.api.ChopEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import standin.Game;

class EntityJobsTest {
    /**
     * The spawn command's first output line reads "mob <id>". The id is parsed from it and matched
     * against the level's entities, throwing if none has it.
     */
    private static Mob spawn(Game game, String line) {
        int id = Integer.parseInt(game.run(line).get(0).substring("mob ".length()));
        return (Mob) game.level.entities.stream().filter(e -> e.id == id).findFirst().orElseThrow();
    }

    @Test
    void aPlayersKillAddsExtraDropsAndMultipliesTheMobsXp() {
        Game game = Games.start();
        game.run("/proficiency hunting 11");
        Mob zombie = spawn(game, "spawn minecraft:zombie 0 64 0");
        String flesh = "item minecraft:rotten_flesh x1";
        // Hunting at level 11 doubles the zombie's yield: two flesh for one, and xp 10 for 5.
        assertEquals(List.of(flesh, flesh, "xp 10"), game.run("kill " + zombie.id));
        assertEquals(new Proficiency.Progress(11, 1), progress(game.player, "hunting"));
        Mob other = spawn(game, "spawn minecraft:zombie 0 64 0");
        // With a null killer the same kind of zombie gives only its base drop and xp, so the bonus
        // needs a player's kill.
        assertEquals(List.of(flesh, "xp 5"), game.record(() -> game.kill(other, null)));
    }

    @Test
    void pickingASweetBerryBushProgressesForagingAndMultipliesTheBerriesOnce() {
        Game game = Games.start();
        game.run("/proficiency foraging 11");
        game.run("setblock 0 64 0 minecraft:sweet_berry_bush");
        // The bush's x2 berries gain one extra stack of x2, so the multiplier applies once per
        // pick.
        assertEquals(List.of("item minecraft:sweet_berries x2", "item minecraft:sweet_berries x2 proficiency:dropped"), game.run("use 0 64 0"));
        assertEquals(new Proficiency.Progress(11, 1), progress(game.client.f_91074_, "foraging"));
        // The client's own click event leaves its copy to the server's update, which shows the level-up.
        game.run("/proficiency foraging 1");
        // At level 1 foraging needs 5 picks: four here, and the fifth levels up.
        for (int i = 0; i < 4; i++) game.run("use 0 64 0");
        assertTrue(game.run("use 0 64 0").contains("overlay [Foraging] Level up! Now level 2 (gold)"));
    }

    @Test
    void shearingASheepProgressesSheepWoolAndMultipliesTheWoolOnce() {
        Game game = Games.start();
        game.run("/proficiency sheep_wool 11");
        game.run("hold minecraft:shears");
        // Far from the other tests' drops: the mod keeps a clicked mob until the next tick.
        Mob sheep = spawn(game, "spawn minecraft:sheep 100 64 100");
        assertEquals(List.of("item minecraft:white_wool x2", "item minecraft:white_wool x2 proficiency:dropped"), game.run("interact " + sheep.id));
        assertEquals(new Proficiency.Progress(11, 1), progress(game.player, "sheep_wool"));
        // With no proficiency multiplyDrops adds nothing, so the list of extras is empty.
        assertEquals(List.of(), Proficiency.multiplyDrops((Proficiency) null, List.of(new ItemStack(Items.f_42574_, 1)), game.player, true));
    }

    @Test
    void progressAndPlacedMarksSurviveRejoiningAndProgressSurvivesRespawning() {
        Game game = Games.start();
        game.run("/proficiency mining 9");
        game.run("place 0 64 0 minecraft:coal_ore");
        game.run("rejoin");
        // Rejoining keeps the progress on the client copy as well as the coal's placed mark.
        assertEquals(new Proficiency.Progress(9, 0), progress(game.client.f_91074_, "mining"));
        // The placed mark survived the rejoin: no extra coal, only xp.
        assertEquals(List.of("item minecraft:coal x1", "xp 3"), game.run("break 0 64 0"));
        game.run("respawn");
        assertEquals(new Proficiency.Progress(9, 0), progress(game.player, "mining"));
        assertEquals(new Proficiency.Progress(9, 0), progress(game.client.f_91074_, "mining"));
        // A save from before the proficiencies existed starts each at level 1.
        PlayerProficiencies old = new PlayerProficiencies();
        old.deserializeNBT(new CompoundTag());
        assertEquals(new Proficiency.Progress(1, 0), old.getProgress(Proficiency.byIdentifier("mining")));
    }

    @Test
    void fellingATreeProgressesWoodcuttingForEveryLogAndDropsTheirExtras() {
        Game game = Games.start();
        game.run("/proficiency woodcutting 11");
        for (int y = 64; y < 67; y++) game.run("setblock 0 " + y + " 0 minecraft:oak_log");
        String log = "item minecraft:oak_log x1";
        String extra = log + " proficiency:dropped";
        // Three logs at factor 2.0: each log's own drop comes first, then one extra for each, and
        // one experience per log.
        assertEquals(List.of(log, log, log, extra, extra, extra), game.run("chop 0 64 0"));
        assertEquals(new Proficiency.Progress(11, 3), progress(game.client.f_91074_, "woodcutting"));
    }

    @Test
    void aChopThatDoesNotFellDropsNothing() {
        Game game = Games.start();
        game.run("setblock 0 64 0 minecraft:oak_log");
        BlockPos pos = new BlockPos(0, 64, 0);
        assertEquals(List.of(), game.record(() -> {
            MinecraftForge.EVENT_BUS.post(new ChopEvent.StartChopEvent(game.level, game.player, pos));
            // The false passed to FinishChopEvent marks a chop that did not fell the log, so no
            // drops or experience follow.
            MinecraftForge.EVENT_BUS.post(new ChopEvent.FinishChopEvent(game.level, game.player, pos, false));
        }));
        assertEquals(new Proficiency.Progress(1, 0), progress(game.player, "woodcutting"));
    }
}
