// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() { return 9; }
    public byte elementType() { return isEmpty() ? 0 : get(0).getId(); }
    public int m_128763_(int index) { return index < size() && get(index) instanceof IntTag tag ? tag.value() : 0; }

    public Tag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
