/*
 * A full-screen panel for proficiencies. On init it fixes the panel at 212 by 200 and centers it
 * in the scaled window. If the client player has the PlayerProficiencies capability, it adds a
 * ProficiencyScrollPane inset 6 pixels, plus 10 more at the top for the header. Each frame draws a
 * translucent gradient over the window, the BACKGROUND texture, the title on the left of the
 * header and the configured maximum level on the right, then lets the superclass draw the added
 * pane. renderEntity separately draws a Creeper at the panel origin.
 */
package com.calbevo.proficiency.client;

import com.calbevo.proficiency.ProficiencyConfig;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;

public class ProficiencyScreen extends Screen {
	public static final ResourceLocation BACKGROUND = new ResourceLocation("proficiency", "textures/gui/background.png");
	private final Player player;
	private int left = 0;
	private int top = 0;
	
	public ProficiencyScreen(Player player) {
		super(Component.m_237115_("screen_proficiency"));
		this.player = player;
	}
	
	@Override
	protected void m_7856_() {
		super.m_7856_();
		double scaleFactor = Minecraft.m_91087_().m_91268_().m_85449_();
		Window mainWindow = Minecraft.m_91087_().m_91268_();
		// Halving before dividing by the scale gives the window center in GUI units, so a
		// 1920-pixel-wide window at scale 2 gives 480.
		int windowWidth = (int) (mainWindow.m_85441_() / 2 / scaleFactor);
		int windowHeight = (int) (mainWindow.m_85442_() / 2 / scaleFactor);
		// The size is set before left and top are computed, because both the centering and the
		// pane bounds depend on it.
		f_96543_ = 212;
		f_96544_ = 200;
		// Center the panel on screen
		left = windowWidth - this.f_96543_ / 2;
		top = windowHeight - this.f_96544_ / 2;
		// If the capability is absent, no pane is added and the screen shows only the background
		// and header.
		Minecraft.m_91087_().f_91074_.getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> {
			// The pane gets x left+6, y top+16, width 200 and height 178, which matches the 178
			// the pane returns from m_239019_.
			m_142416_(new ProficiencyScrollPane(cap, left + 6, top + 6 + 10, f_96543_ - 12, f_96544_ - 12 - 10));
		});
	}
	
	@Override
	public void m_7333_(PoseStack stack) {
		super.m_7333_(stack);
	}
	
	@Override
	public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
		// Raw window pixels are used instead of scaled units, so the gradient reaches at least the
		// full visible area at any scale.
		int widthScr = Minecraft.m_91087_().m_91268_().m_85441_();
		int heightScr = Minecraft.m_91087_().m_91268_().m_85442_();
		m_93179_(stack, 0, 0, widthScr, heightScr, -1072689136, -804253680);
		RenderUtil.drawTexturedModalRect(stack, left, top, f_96543_, f_96544_, BACKGROUND);
		String title = Component.m_237115_("tooltip.proficiency.title").getString();
		String maxLevelText = Component.m_237115_("tooltip.proficiency.max_level").getString() + ": " + ProficiencyConfig.COMMON.maxProficiencyLevel.get();
		int textWidth = Minecraft.m_91087_().f_91065_.m_93082_().m_92895_(maxLevelText);
		Minecraft.m_91087_().f_91065_.m_93082_().m_92883_(stack, title, left + 7, top + 6, Color.DARK_GRAY.getRGB());
		// The text is right-aligned with the same 7-pixel margin the title keeps on the left: x =
		// left + 212 - textWidth - 7.
		Minecraft.m_91087_().f_91065_.m_93082_().m_92883_(stack, maxLevelText, left + f_96543_ - textWidth - 7, top + 6, Color.DARK_GRAY.getRGB());
		// The superclass call comes last, so the scroll pane is drawn on top of the background and
		// header text.
		super.m_86412_(stack, mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Each call creates a new Creeper in the client level, so it needs a loaded level.
	 */
	public void renderEntity(PoseStack stack) {
		// Two pushes translate to the panel corner and then scale by 30 on x and y with zero
		// depth; the two pops at the end undo both.
		stack.m_85836_();
		stack.m_252880_(left, top, 0.0F);
		stack.m_85836_();
		stack.m_85841_(30.0F, 30.0F, 0.0F);
		Lighting.m_166384_();
		EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
		// This dispatcher flag is set to false only for this draw and set back to true afterwards.
		entityRenderDispatcher.m_114468_(false);
		Creeper creeper = new Creeper(EntityType.f_20558_, Minecraft.m_91087_().f_91073_);
		creeper.m_146922_(200.0F);
		creeper.m_146926_(320.0F);
		creeper.m_5616_(0.0F);
		RenderSystem.m_69890_(() -> {
			entityRenderDispatcher.m_114384_(creeper, 0, 0, 0F, 0, 1, stack, Minecraft.m_91087_().m_91269_().m_110104_(), 0xF000F0);
		});
		
		entityRenderDispatcher.m_114468_(true);
		// m_109911_ is called on the same buffer source the render call used, before the pops that
		// remove the transforms it was drawn with.
		Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
		stack.m_85849_();
		stack.m_85849_();
		Lighting.m_84931_();
	}
	
}
