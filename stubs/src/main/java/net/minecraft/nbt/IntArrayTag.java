// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

/**
 * Equal by array identity, not by contents as in Minecraft.
 */
public record IntArrayTag(int[] value) implements Tag {
    public int[] m_128648_() { return value; }
    public byte getId() { return 11; }
    public Tag copy() { return new IntArrayTag(value.clone()); }
}
