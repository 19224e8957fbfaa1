/*
 * Checks what loading the mod wires up: the command on a RegisterCommandsEvent, the common and
 * client configs with their defaults, and the network channel's two message types in registration
 * order.
 */
package com.calbevo.proficiency;

import static com.calbevo.proficiency.Games.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbevo.proficiency.data.AllProficienciesUpdatePacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import standin.Game;

class ProficiencyModTest {
    @Test
    void loaderWiresTheModsListenersConfigsAndChannel() throws Exception {
        Game game = Games.start();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // A fresh dispatcher gets the command only through this event, so running it proves the
        // listener is registered.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        dispatcher.execute("proficiency mining 7", new CommandSourceStack(game.player, 2));
        assertEquals(7, progress(game.player, "mining").level());
        // Message 0 carried the new progress to the client.
        assertEquals(7, progress(game.client.f_91074_, "mining").level());

        var configs = ModLoadingContext.get().configs;
        // assertSame shows the registered config holds the very value objects ProficiencyConfig
        // exposes, so reading them sees the loaded file.
        assertSame(ProficiencyConfig.COMMON.maxProficiencyLevel, configs.get(ModConfig.Type.COMMON).values.get("maxProficiencyLevel"));
        assertSame(ProficiencyConfig.CLIENT.showInventoryIcon, configs.get(ModConfig.Type.CLIENT).values.get("showInventoryIcon"));
        assertEquals(30, ProficiencyConfig.COMMON.maxProficiencyLevel.get());
        assertTrue(ProficiencyConfig.CLIENT.showInventoryIcon.get());

        // Each message's index is its position in the list, so the single update is 0 and the full
        // update is 1.
        assertEquals(ProficiencyUpdatePacket.class, ProficiencyMod.NETWORK.messages.get(0).type());
        assertEquals(AllProficienciesUpdatePacket.class, ProficiencyMod.NETWORK.messages.get(1).type());
    }
}
