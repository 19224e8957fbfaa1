package com.calbevo.proficiency;

import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiency;

import net.minecraft.world.entity.player.Player;
import standin.Game;

/**
 * Starts the stand-in game with this mod (and TreeChop) loaded, once a JVM, and a new world a test.
 */
public class Games {
    public static Game start() {
        try {
            Game.load(ProficiencyMod.class.getName(), "treechop");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new Game();
    }

    public static Proficiency.Progress progress(Player player, String identifier) {
        return player.getCapability(PlayerProficiencies.CAPABILITY).resolve().orElseThrow().getProgress(Proficiency.byIdentifier(identifier));
    }
}
