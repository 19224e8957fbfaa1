/*
 * A scrollable list of proficiency cards inside ProficiencyScreen. m_239509_ returns 50 pixels per
 * entry of Proficiencies.all() plus 4, minus the fixed 178 from m_239019_. Each draw stores the
 * current scroll amount in a static field, and the constructor restores it, so a new pane opens
 * where the previous one was left. Drawing reads the capability from the client player again,
 * sorts the proficiencies and, for each one, translates the pose stack and calls renderOne.
 * renderOne draws the card background, logo, level, name, factor, XP text, up to five affected
 * items, the tool and a progress bar.
 */
package com.calbevo.proficiency.client;

import com.calbevo.proficiency.ProficiencyConfig;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractScrollWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class ProficiencyScrollPane extends AbstractScrollWidget {
	public static final ResourceLocation SECTION_BG = new ResourceLocation("proficiency", "textures/gui/section_v2.png");
	public static final ResourceLocation BAR_EMPTY = new ResourceLocation("proficiency", "textures/gui/bar_empty.png");
	public static final ResourceLocation BAR_FULL = new ResourceLocation("proficiency", "textures/gui/bar_full.png");
	// Keeps the scroll position when the screen is reopened
	private static double sessionScrollOffset = 0.0;
	private final PlayerProficiencies playerProficiencies;
	
	public ProficiencyScrollPane(PlayerProficiencies playerProficiencies, int pX, int pY, int pWidth, int pHeight) {
		super(pX, pY, pWidth, pHeight, Component.m_237119_());
		this.playerProficiencies = playerProficiencies;
		// The static offset is applied before the first draw, so reopening the screen shows the
		// same position.
		this.m_240206_(sessionScrollOffset);
		this.m_93692_(true);
	}

	@Override
	protected int m_239019_() {
		return 178;
	}

	@Override
	protected boolean m_239656_() {
		return false;
	}

	@Override
	protected double m_239725_() {
		return 40.0D;
	}

	@Override
	protected int m_239509_() {
		// With five proficiencies this gives 4 + 250 - 178 = 76; with three it gives -24.
		return 4 + 50 * Proficiencies.all().size() - this.m_239019_();
	}

	@Override
	protected void m_239000_(PoseStack stack, int mouseX, int mouseY, float partialTick) {
		// The field is static, so every pane instance shares the last value written here.
		sessionScrollOffset = this.m_239030_();
		int left = this.m_252754_();
		int top = this.m_252907_();
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		int currentX = left + 6;
		int currentY = top + 4;
		Optional<PlayerProficiencies> cap = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
		// Without the capability, the method returns before drawing any card.
		if(cap.isEmpty()) {
			return;
		}
		// sorted() uses Proficiency's natural ordering, so the card order stays the same from
		// frame to frame whatever order all() returns.
		for(Proficiency proficiency : Proficiencies.all().stream().sorted().toList()) {
			stack.m_85836_();
			stack.m_252880_(currentX, currentY, 0);
			renderOne(stack, proficiency, cap.get().getProgress(proficiency));
			stack.m_85849_();
			// The 50-pixel step must match the 50 per entry in m_239509_, or the scroll range
			// would not cover the last cards.
			currentY += 50;
		}
	}
	
	private void renderItem(PoseStack stack, ItemStack itemstack, int x, int y) {
		Minecraft.m_91087_().m_91291_().m_274569_(stack, itemstack, x, y);
	}
	
	/**
	 * Everything is drawn relative to the origin the caller translated to, and each push is
	 * matched by a pop, so the caller's pose is unchanged afterwards.
	 */
	private void renderOne(PoseStack stack, Proficiency proficiency, Proficiency.Progress progress) {
		RenderSystem.m_157456_(0, SECTION_BG);
		GuiComponent.m_93133_(stack, -2, 0, 0.0F, 0.0F, 192, 46, 192, 46);
		int LIGHT_GRAY = new Color(220, 220, 223).getRGB();
		stack.m_85836_();
		stack.m_252880_(0.5F, -0.75F, 0.0F);
		// The logo is drawn at double size, so its item position (1, 2) lands at about (2.5, 3.25)
		// on the card.
		stack.m_85841_(2.0F, 2.0F, 0.0F);
		renderItem(stack, new ItemStack(proficiency.logo(), 1), 1, 2);
		stack.m_85849_();
		stack.m_85836_();
		// This depth offset of 12 stays in effect for the level, name, factor, XP text and
		// affected items until the pop after the item loop.
		stack.m_252880_(0, 0, 12.0F);
		stack.m_85836_();
		stack.m_252880_(19, 15, 0.0F);
		stack.m_85841_(1.5F, 1.5F, 0.0F);
		MutableComponent level = Component.m_237113_(String.valueOf(progress.level()));
		int levelWidth = Minecraft.m_91087_().f_91065_.m_93082_().m_92852_(level);
		// Drawing at minus half the width centers the level number on x 19 in the 1.5-scaled
		// space.
		Minecraft.m_91087_().f_91065_.m_93082_().m_92763_(stack, level, -levelWidth / 2f, 0, Color.WHITE.getRGB());
		stack.m_85849_();
		String title = proficiency.displayName();
		Minecraft.m_91087_().f_91065_.m_93082_().m_92750_(stack, title, 40F, 24F, Color.WHITE.getRGB());
		// The format gives two decimals, so a factor of 1.5 shows as "x 1.50".
		MutableComponent multiplier = Component.m_237113_("x %3.2f".formatted(proficiency.getFactorAtLevel(progress.level())));
		int multiplierWidth = Minecraft.m_91087_().f_91065_.m_93082_().m_92852_(multiplier);
		// The factor is right-aligned so that it ends at x 184.
		Minecraft.m_91087_().f_91065_.m_93082_().m_92763_(stack, multiplier, 184 - multiplierWidth, 24F, LIGHT_GRAY);
		stack.m_85836_();
		stack.m_252880_(40+52, 35, 0F);
		stack.m_85836_();
		MutableComponent xp = Component.m_237113_(progress.experience() + "/" + proficiency.getExperienceNeededAtLevel(progress.level()));
		// At or above the maximum level the text becomes the green max-level label.
		if(progress.level() >= ProficiencyConfig.COMMON.maxProficiencyLevel.get()) {
			xp = Component.m_237115_("tooltip.proficiency.max_level");
		}
		int xpWidth = Minecraft.m_91087_().f_91065_.m_93082_().m_92852_(xp);
		stack.m_252880_(4, 0, 0F);
		stack.m_85841_(0.8F, 0.8F, 0.0F);
		// The same maximum-level check as above also switches the text color to green.
		Minecraft.m_91087_().f_91065_.m_93082_().m_92763_(stack, xp, -xpWidth / 2f, 0, progress.level() >= ProficiencyConfig.COMMON.maxProficiencyLevel.get() ? Color.GREEN.getRGB() : LIGHT_GRAY);
		stack.m_85849_();
		stack.m_85849_();
		int currentX = 40;
		List<Item> affectedLoot;
		
		if(proficiency.type() == Proficiency.Type.BLOCK || proficiency.type() == Proficiency.Type.BLOCK_INTERACT) {
			// Block proficiencies show each block's item form from Block::m_5456_.
			affectedLoot = new ArrayList<Item>(proficiency.affectedBlocks().map(Block::m_5456_).toList());
		}else {
			affectedLoot = new ArrayList<Item>(proficiency.affectedItems().toList());
		}
		// Show at most five items, picking a different selection every second
		long timeS = System.currentTimeMillis() / 1000;
		if(affectedLoot.size() > 5) {
			// Seeding with the current second gives every card the same shuffle during that
			// second, so the selection stays steady across frames and changes once per second. The
			// shuffle works on the ArrayList copy, not on the source stream.
			Collections.shuffle(affectedLoot, new Random(timeS));
			affectedLoot = affectedLoot.subList(0, 5);
		}
		for(Item item : affectedLoot) {
			renderItem(stack, new ItemStack(item, 1), currentX, 6);
			// The 18-pixel slots put five items at x 40, 58, 76, 94 and 112, before the tool at x
			// 162.
			currentX += 18;
		}
		stack.m_85849_();
		stack.m_85836_();
		stack.m_252880_(160+2, 6, 0);
		stack.m_85836_();
		renderItem(stack, new ItemStack(proficiency.tool(), 1), 0, 0);
		stack.m_85849_();
		stack.m_85849_();
		stack.m_85836_();
		stack.m_252880_(3, 36, 0);
		RenderSystem.m_157456_(0, BAR_EMPTY);
		GuiComponent.m_93133_(stack, 0, 0, 0.0F, 0.0F, 182, 5, 182, 5);
		// For example, 30 out of 120 needed gives 0.25, a width of 45.5, and a bar drawn 45 pixels
		// wide after the int cast.
		float progressFloat = (float)progress.experience() / proficiency.getExperienceNeededAtLevel(progress.level());
		// At or above the maximum level, the bar is drawn full.
		if(progress.level() >= ProficiencyConfig.COMMON.maxProficiencyLevel.get()) {
			progressFloat = 1.0f;
		}
		float progressWidth = progressFloat * 182;
		RenderSystem.m_157456_(0, BAR_FULL);
		// The texture width stays 182 while the drawn width shrinks, so the full bar is cropped
		// rather than stretched.
		GuiComponent.m_93133_(stack, 0, 0, 0.0F, 0.0F, (int) progressWidth, 5, 182, 5);
		stack.m_85849_();
	}
	
	@Override
	public int getFGColor() {
		return new Color(50, 50, 50).getRGB();
	}
	
	@Override
	protected void m_168797_(NarrationElementOutput output) {
	}
	
}
