/*
 * A 50 by 10 widget that shows one proficiency's progress from the Proficiency and Progress it was
 * built with. Each draw writes "XP: experience/needed" in white, 18 pixels right and 4 pixels down
 * from its position. It then draws the proficiency's logo item at 1.5 scale at its position.
 * Narration output is left empty.
 */
package com.calbevo.proficiency.client;

import com.calbevo.proficiency.ProficiencyConfig;
import com.calbevo.proficiency.data.Proficiency;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ProficiencyXpBar extends AbstractWidget {
	public static final ResourceLocation IMAGE_BASE = new ResourceLocation("minecraft:textures/gui/bars.png");
	private final Proficiency proficiency;
	private final Proficiency.Progress progress;
	
	public ProficiencyXpBar(Proficiency proficiency, Proficiency.Progress progress, int x, int y) {
		super(x, y, 50, 10, Component.m_237115_("hello_world"));
		this.proficiency = proficiency;
		this.progress = progress;
	}

	@Override
	public void m_87963_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		// The needed amount is looked up for the current level, for example "XP: 30/120".
		String xpText = "XP: " + progress.experience() + "/" + proficiency.getExperienceNeededAtLevel(progress.level());
		// This string combines the translation of "proficiency." plus the identifier with the
		// current level and the configured maximum.
		String level = Component.m_237115_("proficiency." + proficiency.identifier()).getString() + ", Level: " + progress.level()+ "/" + ProficiencyConfig.COMMON.maxProficiencyLevel.get();
		Minecraft.m_91087_().f_91065_.m_93082_().m_92750_(pose, xpText, this.m_252754_() + 18, this.m_252907_() + 4, Color.WHITE.getRGB());
		pose.m_85836_();
		// The translation is pushed before the scale, so the logo grows from the widget's corner
		// instead of from the screen origin; both pops restore the caller's pose.
		pose.m_252880_(this.m_252754_(), this.m_252907_(), 0.0F);
		pose.m_85836_();
		pose.m_85841_(1.5F, 1.5F, 1.5F);
		Minecraft.m_91087_().m_91291_().m_274569_(pose, new ItemStack(proficiency.logo(), 1), 0, 0);
		pose.m_85849_();
		pose.m_85849_();
	}
	
	@Override
	protected void m_168797_(NarrationElementOutput output) {
		
	}
	

	

}
