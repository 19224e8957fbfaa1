// Stand-in for Minecraft's NBT Tag: a typed value with the host's type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    default Tag copy() { return this; }
}
