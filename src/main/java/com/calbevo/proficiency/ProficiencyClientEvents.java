/*
 * Defines the menu key binding, which defaults to K, and registers the client-side handlers.
 * onKeyRegister goes on the mod event bus and registers OPEN_MENU_KEY with the game. The
 * inventory-icon handler and the key-press handler go on the Forge event bus. initAll therefore
 * has to run before the key registration event is posted. The key-press handler then matches
 * incoming key codes against whatever key the player has bound, and the inventory screen gets a
 * ProficiencyInventoryIcon when the client config allows it.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.client.ProficiencyInventoryIcon;
import com.calbevo.proficiency.client.ProficiencyScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public class ProficiencyClientEvents {
    /**
     * The player can rebind this key, so onKeyPress reads the bound key from this mapping on every
     * event instead of comparing against K.
     */
    public static KeyMapping OPEN_MENU_KEY = new KeyMapping(
            "key.proficiency.open_menu",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.category.proficiency"
    );

    public static void initAll(){
        MinecraftForge.EVENT_BUS.addListener(ProficiencyClientEvents::onInitGuiPost);
        MinecraftForge.EVENT_BUS.addListener(ProficiencyClientEvents::onKeyPress);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ProficiencyClientEvents::onKeyRegister);
    }

    public static void onInitGuiPost(ScreenEvent.Init.Post event){
        // The option is read on every screen init, so a change to the client config applies the
        // next time a screen is built.
        if(!ProficiencyConfig.CLIENT.showInventoryIcon.get()){
            return;
        }
        var player = Minecraft.m_91087_().f_91074_;
        // The icon is added only to the inventory screen, only when a player exists, and only when
        // m_7500_ is false for that player. The null check comes first, so m_7500_ is never called
        // on an absent player.
        if(event.getScreen() instanceof InventoryScreen screen && (player != null && !player.m_7500_())){
            event.addListener(new ProficiencyInventoryIcon(screen));
        }
    }

    public static void onKeyRegister(RegisterKeyMappingsEvent event){
        event.register(OPEN_MENU_KEY);
    }

    /**
     * Toggles the menu: pressing the key while a ProficiencyScreen is open closes it; with no
     * screen open, a new one opens. Only GLFW_PRESS counts, so holding the key and its repeat
     * events don't flip it back and forth.
     */
    public static void onKeyPress(InputEvent.Key event){
        // Compares the code of the mapping's currently bound key with the event's key code.
        if(event.getAction() == GLFW.GLFW_PRESS && OPEN_MENU_KEY.getKey().m_84873_() == event.getKey()){
            if(Minecraft.m_91087_().f_91080_ instanceof ProficiencyScreen){
                Minecraft.m_91087_().m_91152_(null);
            } else if(Minecraft.m_91087_().f_91080_ == null) {
                Minecraft.m_91087_().m_91152_(new ProficiencyScreen(Minecraft.m_91087_().f_91074_));
            }
        }

    }
}
