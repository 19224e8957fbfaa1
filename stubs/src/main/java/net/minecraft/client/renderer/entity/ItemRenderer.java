// Stand-in for Minecraft's ItemRenderer: a drawn item is recorded by its id.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void m_274569_(PoseStack pose, ItemStack stack, int x, int y) { Minecraft.m_91087_().drawn.add("item " + stack.getItem()); }
}
