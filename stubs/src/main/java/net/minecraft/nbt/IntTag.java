// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    /**
     * Always a new tag in this stub, unlike Minecraft, which reuses cached tags for small values.
     */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
    public byte getId() { return 3; }
}
