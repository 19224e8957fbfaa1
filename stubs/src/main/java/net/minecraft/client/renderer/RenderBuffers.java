// Stand-in for Minecraft's RenderBuffers and its buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
    public RenderBuffers m_110104_() { return this; }
    public void m_109911_() { }
}
