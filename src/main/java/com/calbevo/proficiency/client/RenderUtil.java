/*
 * Draws one texture over a screen rectangle as a single quad. It binds the image and sets the
 * render state, then feeds four position-and-UV vertices into the shared Tesselator's buffer and
 * finishes it. Last, it resets the state it changed and pops the pose it pushed.
 */
package com.calbevo.proficiency.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

public class RenderUtil {
    // Draws the whole texture stretched over the given rectangle
    public static void drawTexturedModalRect(PoseStack stack, float x, float y, float width, float height, ResourceLocation image) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91097_().m_174784_(image);
        RenderSystem.m_157456_(0, image);
        // Matched by m_85849_ at the end of the method, so the two calls must stay paired.
        stack.m_85836_();
        RenderSystem.m_69465_();
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        // Set back to true after the draw, so the drawing that follows gets the usual setting
        // again.
        RenderSystem.m_69458_(false);
        RenderSystem.m_69405_(770, 771);
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tessellator.m_85915_();
        // QUADS mode, so the four vertices below make exactly one quad. Each vertex ends with
        // m_5752_, and m_85914_ on the same Tesselator closes the batch.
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
