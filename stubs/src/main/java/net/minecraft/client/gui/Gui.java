// Stand-in for Minecraft's Gui: its font and the action bar message.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Gui {
    public Font m_93082_() { return new Font(); }

    public void m_93063_(Component message, boolean animate) {
        var color = message instanceof MutableComponent m ? m.style.color() : null;
        Minecraft.m_91087_().overlay = message.getString() + (color == null ? "" : " (" + color.name().toLowerCase() + ")");
    }
}
