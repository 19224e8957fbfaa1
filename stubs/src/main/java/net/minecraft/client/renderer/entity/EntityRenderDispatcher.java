// Stand-in for Minecraft's EntityRenderDispatcher: no renderer, so entities are not drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public void m_114468_(boolean renderShadow) { }
    public void m_114384_(Entity entity, double x, double y, double z, float yRot, float partialTick, PoseStack pose, RenderBuffers buffers, int light) { }
}
