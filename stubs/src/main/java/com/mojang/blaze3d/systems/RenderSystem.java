// Stand-in for Minecraft's RenderSystem: no renderer; the shader texture is recorded on the client.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * The slot is ignored here; Minecraft's RenderSystem keeps a separate shader texture for each
     * slot.
     */
    public static void m_157456_(int slot, ResourceLocation texture) { Minecraft.m_91087_().texture(texture); }
    /**
     * The supplier is never called here; Minecraft's RenderSystem gets the shader from it.
     */
    public static void m_157427_(Supplier<?> shader) { }
    public static void m_157429_(float red, float green, float blue, float alpha) { }
    public static void m_69405_(int source, int destination) { }
    public static void m_69458_(boolean depthMask) { }
    public static void m_69465_() { }
    public static void m_69482_() { }
    public static void m_69890_(Runnable work) { work.run(); }
}
