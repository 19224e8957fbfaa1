// Stand-in for Minecraft's Window: 854 by 480 pixels at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85441_() { return 854; }
    public int m_85442_() { return 480; }
    public double m_85449_() { return 2.0; }
}
