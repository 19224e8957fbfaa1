/*
 * A 20 by 18 clickable icon placed on an InventoryScreen, 50 pixels left of the panel's right edge
 * and 61 below its top. Each draw call recomputes that position from the parent, sets f_93622_
 * from a mouse bounds test, and then draws IMAGE_HOVER or IMAGE_BASE through RenderUtil depending
 * on m_198029_(). A click builds a ProficiencyScreen for the client's player and passes it to
 * m_91152_. Narration output is left empty.
 */
package com.calbevo.proficiency.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ProficiencyInventoryIcon extends AbstractWidget {
	public static final ResourceLocation IMAGE_BASE = new ResourceLocation("proficiency:textures/gui/proficiencies_icon_normal.png");
	public static final ResourceLocation IMAGE_HOVER = new ResourceLocation("proficiency:textures/gui/proficiencies_icon_hover.png");
	private final InventoryScreen parent;
	
	public ProficiencyInventoryIcon(InventoryScreen parent) {
		// The coordinates here must follow the same formula as the draw method, which overwrites
		// them every frame. For example, a parent at left 100 with width 176 puts the icon at x
		// 226.
		super(parent.getGuiLeft() + parent.getXSize() - 50, parent.getGuiTop() + 61, 20, 18, Component.m_237115_("hello_world"));
		this.parent = parent;
	}

	@Override
	public void m_87963_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		// Follow the inventory screen in case it moved (e.g. recipe book toggled)
		this.m_252865_(parent.getGuiLeft() + parent.getXSize() - 50);
		this.m_253211_(parent.getGuiTop() + 61);
		// The bounds are half-open: with x 226 and width 20, mouse x 226 through 245 counts as
		// inside, but 246 does not.
		this.f_93622_ = mouseX >= this.m_252754_() && mouseY >= this.m_252907_() && mouseX < this.m_252754_() + this.f_93618_ && mouseY < this.m_252907_() + this.f_93619_;
		if(this.m_198029_()) {
			RenderUtil.drawTexturedModalRect(pose, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, IMAGE_HOVER);
		}else {
			RenderUtil.drawTexturedModalRect(pose, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, IMAGE_BASE);
		}
		
	}
	

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		// The screen is built for the player held by the client instance at click time, not for
		// anything stored in this widget.
		Minecraft.m_91087_().m_91152_(new ProficiencyScreen(Minecraft.m_91087_().f_91074_));
	}
	
	@Override
	protected void m_168797_(NarrationElementOutput output) {
	}
	
	



}
