/*
 * Checks the client side: the K key and the inventory icon opening the proficiency screen, what
 * that screen and the xp bar draw, and the level-up message and sound. Each test compares the
 * recorded lines for drawing, screens, overlays and sounds. The config test restores the client
 * file in a finally block.
 */
package com.calbevo.proficiency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbevo.proficiency.client.ProficiencyXpBar;
import com.calbevo.proficiency.data.Proficiency;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class ClientJobsTest {
    private static final String ICON = "draw texture proficiency:textures/gui/proficiencies_icon_normal.png";

    @Test
    void keyKTogglesTheScreenWhichListsTheClientPlayersProficiencies() {
        Game game = Games.start();
        game.run("/proficiency mining 7");
        List<String> drawn = game.run("key K");
        assertEquals("screen ProficiencyScreen", drawn.get(drawn.size() - 1));
        // The first three lines are the background, the title and the cap from the common config,
        // 30 by default.
        assertEquals(List.of("draw texture proficiency:textures/gui/background.png", "draw text Proficiencies #404040", "draw text Max Level: 30 #404040"), drawn.subList(0, 3));
        // Order first, then the higher baseXpCost: sheep_wool (8) before hunting (5).
        List<String> names = List.of("Mining", "Woodcutting", "Tall Crops", "Foraging", "Sheep Wool", "Hunting");
        assertEquals(names, drawn.stream().map(d -> d.replace("draw text ", "").replace(" #ffffff", "")).filter(names::contains).toList());
        // The Mining row runs from its level text, drawn just before the name, up to the next
        // row's name.
        List<String> mining = drawn.subList(drawn.indexOf("draw text Mining #ffffff") - 1, drawn.indexOf("draw text Woodcutting #ffffff"));
        // At level 7 the factor is 1.60 (1.5 at level 6 plus 0.1), and the next level needs 9
        // experience, none held yet.
        assertEquals(List.of("draw text 7 #ffffff", "draw text Mining #ffffff", "draw text x 1.60 #dcdcdf", "draw text 0/9 #dcdcdf"), mining.subList(0, 4));
        // Five item icons are drawn between the row's text and its tool.
        assertEquals(5, mining.subList(4, mining.indexOf("draw item minecraft:iron_pickaxe")).stream().filter(d -> d.startsWith("draw item")).count());
        assertEquals("screen none", game.run("key K").get(0));
        // Only the press toggles the screen; a repeat or a release of K leaves none open.
        for (int action : new int[] {GLFW.GLFW_REPEAT, GLFW.GLFW_RELEASE}) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_K, action));
        }
        assertNull(game.client.f_91080_);
        game.run("inventory");
        // K does not replace a screen that is already open.
        List<String> over = game.run("key K");
        assertEquals("screen InventoryScreen", over.get(over.size() - 1));
    }

    @Test
    void theInventoryIconOpensTheScreenInSurvivalWhenTheConfigFileAllowsIt(@TempDir Path folder) throws Exception {
        Game game = Games.start();
        assertTrue(game.run("inventory").contains(ICON));
        assertTrue(game.run("click 255 100").contains("screen ProficiencyScreen"));
        Path client = folder.resolve("proficiency-client.toml");
        try {
            Files.writeString(client, "showInventoryIcon = false\n");
            Game.readConfigs(folder);
            assertFalse(game.run("inventory").contains(ICON));
        } finally {
            Files.delete(client);
            Game.readConfigs(folder);
        }
        game.run("creative on");
        // With the default config back, creative mode still hides the icon.
        assertFalse(game.run("inventory").contains(ICON));
    }

    @Test
    void onlyALevelUpShowsTheMessageAndPlaysTheSound() {
        Game game = Games.start();
        game.run("/proficiency mining 2");
        // At level 2 each break adds one experience, and only the fifth reaches the level's need,
        // so only it shows the gold overlay and plays the sound.
        for (int i = 0; i < 4; i++) {
            game.run("setblock 0 64 0 minecraft:coal_ore");
            assertTrue(game.run("break 0 64 0").stream().noneMatch(line -> line.startsWith("overlay") || line.startsWith("sound")));
        }
        game.run("setblock 0 64 0 minecraft:coal_ore");
        List<String> out = game.run("break 0 64 0");
        assertEquals(List.of("overlay [Mining] Level up! Now level 3 (gold)", "sound minecraft:entity.player.levelup"), out.subList(out.size() - 2, out.size()));
        // Respawning shows no message and plays no sound.
        assertEquals(List.of(), game.run("respawn"));
    }

    @Test
    void aRowAboveTheMaximumLevelShowsTheLabelAndAFullBar() {
        Game game = Games.start();
        game.run("/proficiency mining 35");
        List<String> drawn = game.run("key K");
        // Level 35 is above the cap of 30, so the row shows the green Max Level label and the full
        // bar blitted at 182 by 5.
        assertTrue(drawn.contains("draw text Max Level #00ff00"));
        assertEquals("draw blit 182x5", drawn.get(drawn.indexOf("draw texture proficiency:textures/gui/bar_full.png") + 1));
    }

    @Test
    void theXpBarShowsTheProgressItWasGiven() {
        Game game = Games.start();
        Proficiency mining = Proficiency.byIdentifier("mining");
        // Mining at level 4 needs 6 experience, so Progress(4, 2) draws XP: 2/6, followed by the
        // diamond ore logo.
        new ProficiencyXpBar(mining, new Proficiency.Progress(4, 2), 0, 0).m_86412_(new PoseStack(), 0, 0, 0);
        assertEquals(List.of("text XP: 2/6 #ffffff", "item minecraft:diamond_ore"), game.client.drawn);
    }
}
