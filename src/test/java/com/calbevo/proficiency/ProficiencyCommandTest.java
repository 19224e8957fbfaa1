/*
 * Checks the /proficiency command. Setting a level clears the experience and reaches the client.
 * Bad names, negative levels and low permission change nothing. The argument type parses, refuses
 * and suggests identifiers.
 */
package com.calbevo.proficiency;

import static com.calbevo.proficiency.Games.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

import org.junit.jupiter.api.Test;
import standin.Game;

class ProficiencyCommandTest {
    @Test
    void theCommandSetsTheLevelWithNoExperienceAndSyncsIt() {
        Game game = Games.start();
        game.run("setblock 0 64 0 minecraft:coal_ore");
        game.run("break 0 64 0");
        // The earlier break left one experience point, so (4, 0) below shows the command clears
        // it.
        assertEquals(List.of("command returned 0"), game.run("/proficiency mining 4"));
        assertEquals(new Proficiency.Progress(4, 0), progress(game.player, "mining"));
        assertEquals(new Proficiency.Progress(4, 0), progress(game.client.f_91074_, "mining"));
    }

    @Test
    void unknownNamesLowPermissionAndNegativeLevelsChangeNothing() {
        Game game = Games.start();
        assertEquals(List.of("error: No such proficiency"), game.run("/proficiency digging 4"));
        // The level argument has a floor of 0, and the range check fails before anything changes.
        assertEquals(List.of("error: Integer must not be less than 0, found -1"), game.run("/proficiency mining -1"));
        // At permission level 1 the command reads as unknown, while the level-2 source in
        // ProficiencyModTest can run it.
        game.run("op 1");
        assertEquals(List.of("error: Unknown or incomplete command"), game.run("/proficiency mining 4"));
        assertEquals(new Proficiency.Progress(1, 0), progress(game.player, "mining"));
    }

    @Test
    void theArgumentTypeParsesRefusesAndSuggestsIdentifiers() throws Exception {
        Games.start();
        var type = new ProficiencyCommand.ProficiencyArgumentType();
        assertEquals(Proficiency.byIdentifier("hunting"), type.parse(new StringReader("hunting")));
        assertEquals("No such proficiency", assertThrows(CommandSyntaxException.class, () -> type.parse(new StringReader("digging"))).getMessage());
        // Suggestions follow the order of Proficiencies.all(), one per identifier.
        assertEquals(Proficiencies.all().stream().map(Proficiency::identifier).toList(),
                type.listSuggestions(null, new SuggestionsBuilder("", 0)).get().getList().stream().map(Suggestion::getText).toList());
    }
}
