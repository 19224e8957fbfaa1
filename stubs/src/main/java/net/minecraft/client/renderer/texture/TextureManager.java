// Stand-in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    /**
     * Empty; Minecraft binds the texture.
     */
    public void m_174784_(ResourceLocation texture) { }
}
