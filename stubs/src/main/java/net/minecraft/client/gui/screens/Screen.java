// Stand-in for Minecraft's Screen: sized to the scaled window, with widgets that render and take clicks.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    public int f_96543_, f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }
    public void m_7333_(PoseStack pose) { }
    public <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }

    public void m_86412_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_86412_(pose, mouseX, mouseY, partialTick);
    }

    public void mouseClicked(double mouseX, double mouseY) {
        // Unlike Minecraft, no button check or focus change: the first widget under the mouse gets
        // onClick.
        widgets.stream().filter(w -> w.isMouseOver(mouseX, mouseY)).findFirst().ifPresent(w -> w.m_5716_(mouseX, mouseY));
    }
}
