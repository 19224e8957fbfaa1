// Stand-in for Minecraft's AbstractScrollWidget: renders its contents shifted by the scroll amount.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public abstract class AbstractScrollWidget extends AbstractWidget {
    private double scrollAmount;

    public AbstractScrollWidget(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
    protected abstract int m_239019_();
    protected abstract boolean m_239656_();
    protected abstract double m_239725_();
    protected abstract int m_239509_();
    protected abstract void m_239000_(PoseStack pose, int mouseX, int mouseY, float partialTick);
    protected double m_239030_() { return scrollAmount; }
    protected void m_240206_(double amount) { scrollAmount = Math.max(0, Math.min(amount, m_239509_())); }

    /**
     * No border, background, clipping or scroll bar here, which Minecraft's widget draws around
     * the contents.
     */
    public void m_87963_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        pose.m_85836_();
        pose.m_252880_(0, (float) -scrollAmount, 0);
        m_239000_(pose, mouseX, mouseY, partialTick);
        pose.m_85849_();
    }
}
