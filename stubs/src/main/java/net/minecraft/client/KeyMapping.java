// Stand-in for Minecraft's KeyMapping: a named binding to one key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final InputConstants.Key key;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) { this.key = new InputConstants.Key(type, keyCode); }
    public InputConstants.Key getKey() { return key; }
}
