// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM here; Minecraft's InputConstants.Type also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }

    public record Key(Type type, int value) {
        public int m_84873_() { return value; }
    }
}
