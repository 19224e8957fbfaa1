// Stand-in for Minecraft's InventoryScreen: a 176 by 166 panel in the middle of the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) { super(Component.m_237119_()); }
    public int getGuiLeft() { return (f_96543_ - 176) / 2; }
    public int getGuiTop() { return (f_96544_ - 166) / 2; }
    public int getXSize() { return 176; }
}
