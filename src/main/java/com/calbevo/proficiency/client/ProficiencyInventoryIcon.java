package com.calbevo.proficiency.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Inventory button that opens the proficiency screen. It is 20 by 18 pixels and uses the hover
 * texture while the pointer is over it.
 */
public class ProficiencyInventoryIcon extends AbstractWidget {
	public static final ResourceLocation IMAGE_BASE = new ResourceLocation("proficiency:textures/gui/proficiencies_icon_normal.png");
	public static final ResourceLocation IMAGE_HOVER = new ResourceLocation("proficiency:textures/gui/proficiencies_icon_hover.png");
	private final InventoryScreen parent;
	
	public ProficiencyInventoryIcon(InventoryScreen parent) {
		// Sits 50 px left of the inventory's right edge and 61 px below its top. The draw method
		// recomputes the same offsets every frame, so both places must change together.
		super(parent.getGuiLeft() + parent.getXSize() - 50, parent.getGuiTop() + 61, 20, 18, Component.m_237115_("hello_world"));
		this.parent = parent;
	}

	@Override
	public void m_87963_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		// Follow the inventory screen in case it moved (e.g. recipe book toggled)
		this.m_252865_(parent.getGuiLeft() + parent.getXSize() - 50);
		this.m_253211_(parent.getGuiTop() + 61);
		// The hover bounds are half-open, so a pointer on x + width or y + height counts as
		// outside.
		this.f_93622_ = mouseX >= this.m_252754_() && mouseY >= this.m_252907_() && mouseX < this.m_252754_() + this.f_93618_ && mouseY < this.m_252907_() + this.f_93619_;
		if(this.m_198029_()) {
			drawTexturedModalRect(pose, this.m_252754_(), this.m_252907_(), 20F, 18F, IMAGE_HOVER);
		}else {
			drawTexturedModalRect(pose, this.m_252754_(), this.m_252907_(), 20F, 18F, IMAGE_BASE);
		}
		
	}
	

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		// A click opens a new ProficiencyScreen built for the client player.
		Minecraft.m_91087_().m_91152_(new ProficiencyScreen(Minecraft.m_91087_().f_91074_));
	}
	
	@Override
	protected void m_168797_(NarrationElementOutput output) {
	}
	
    // Draws the whole texture stretched over the given rectangle
    private static void drawTexturedModalRect(PoseStack stack, float x, float y, float width, float height, ResourceLocation image) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91097_().m_174784_(image);
        RenderSystem.m_157456_(0, image);
        stack.m_85836_();
        RenderSystem.m_69465_();
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_69458_(false);
        RenderSystem.m_69405_(770, 771);
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tessellator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Corners go bottom-left, bottom-right, top-right, top-left, all at z = -90. UV (0, 0) is
        // the image's top-left, so the picture is not flipped.
        bufferbuilder.m_5483_(x, y + height, -90).m_7421_(0, 1).m_5752_();
        bufferbuilder.m_5483_(x + width, y + height, -90).m_7421_(1, 1).m_5752_();
        bufferbuilder.m_5483_(x + width, y, -90).m_7421_(1, 0).m_5752_();
        bufferbuilder.m_5483_(x, y, -90).m_7421_(0, 0).m_5752_();
        tessellator.m_85914_();
        RenderSystem.m_69458_(true);
        RenderSystem.m_69482_();
        RenderSystem.m_157429_(1, 1, 1, 1);
        stack.m_85849_();
    }
	



}
