// Stand-in for Minecraft's Lighting: nothing is lit without a renderer.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_166384_() { }
    public static void m_84931_() { }
}
