// Stand-in for Minecraft's AbstractWidget: a rectangle on a screen that renders and takes clicks.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent {
    private int x, y;
    public int f_93618_, f_93619_;
    protected boolean f_93622_;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; }

    public void m_86412_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        f_93622_ = isMouseOver(mouseX, mouseY);
        m_87963_(pose, mouseX, mouseY, partialTick);
    }

    public abstract void m_87963_(PoseStack pose, int mouseX, int mouseY, float partialTick);
    protected abstract void m_168797_(NarrationElementOutput output);
    public void m_5716_(double mouseX, double mouseY) { }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public boolean m_198029_() { return f_93622_ || focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }
    /**
     * Fixed white; Forge uses a set colour or grey when inactive.
     */
    public int getFGColor() { return 0xFFFFFF; }
    /**
     * Minecraft also requires active and visible; this stub has neither flag.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_; }
}
