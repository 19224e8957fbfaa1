/*
 * Checks that proficiency JSON files load at server start only from namespaces of loaded mods, and
 * how ProficiencySerializer fills in an omitted order and an unknown tool.
 */
package com.calbevo.proficiency;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;
import com.calbevo.proficiency.data.ProficiencySerializer;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ProficiencyDataTest {
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    @Test
    void serverStartLoadsTheShippedProficienciesAndLeavesOutOtherNamespaces() {
        Games.start();
        // data/othermod/proficiency/digging.json is on the test class path, but no loaded mod owns othermod.
        assertEquals(Set.of("mining", "woodcutting", "tall_crops", "foraging", "hunting", "sheep_wool"),
                Proficiencies.all().stream().map(Proficiency::identifier).collect(Collectors.toSet()));
        // The shipped mining file must equal this whole value, with the iron pickaxe as tool and
        // diamond ore as logo.
        assertEquals(new Proficiency("mining", "", "", Proficiency.Type.BLOCK, item("iron_pickaxe"), item("diamond_ore"), 1, 0.1f, 5),
                Proficiency.byIdentifier("mining"));
        // The foraging logo names the sweet berry bush block, whose item is the berries.
        assertEquals(item("sweet_berries"), Proficiency.byIdentifier("foraging").logo());
    }

    @Test
    void aFileWithoutOrderSortsLastAndAnUnknownToolIsAir() {
        Games.start();
        var json = JsonParser.parseString("{\"type\": \"ENTITY\", \"tool\": \"minecraft:no_such_tool\", \"logo\": \"minecraft:bone\", \"efficiencyPerLevel\": 0.5, \"baseXpCost\": 3}");
        Proficiency proficiency = new ProficiencySerializer().fromJson(new ResourceLocation("proficiency", "x"), json);
        // A file with no order gets 99999, so any file that sets a smaller order sorts before it.
        assertEquals(99999, proficiency.order());
        // An unknown tool id does not fail the parse; the tool becomes Items.f_41852_.
        assertEquals(Items.f_41852_, proficiency.tool());
    }
}
