// Stand-in for Minecraft's GuiComponent: a blit is recorded by its size.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class GuiComponent {
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Minecraft.m_91087_().drawn.add("blit " + width + "x" + height);
    }

    protected void m_93179_(PoseStack pose, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { }
}
