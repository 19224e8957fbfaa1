// Stand-in for Minecraft's Font: 6 pixels a character; drawn text is recorded with its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Font {
    public int m_92895_(String text) { return text.length() * 6; }
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
    public int m_92883_(PoseStack pose, String text, float x, float y, int color) { return draw(text, color); }
    public int m_92750_(PoseStack pose, String text, float x, float y, int color) { return draw(text, color); }
    public int m_92763_(PoseStack pose, Component text, float x, float y, int color) { return draw(text.getString(), color); }

    private int draw(String text, int color) {
        Minecraft.m_91087_().drawn.add("text " + text + " #" + String.format("%06x", color & 0xFFFFFF));
        // Minecraft returns the end x of the text, not its width.
        return m_92895_(text);
    }
}
