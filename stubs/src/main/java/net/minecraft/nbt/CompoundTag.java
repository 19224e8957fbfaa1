// Stand-in for Minecraft's CompoundTag: named tags; a getter of a missing or other-typed key gives the type's empty value.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }
    public Tag get(String key) { return tags.get(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
    public void m_128379_(String key, boolean value) { tags.put(key, new ByteTag((byte) (value ? 1 : 0))); }
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
    public void m_128350_(String key, float value) { tags.put(key, new FloatTag(value)); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag(); }
    /**
     * Only an IntTag is read; Minecraft converts any numeric tag, and does so for floats too.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag tag ? tag.value() : 0; }
    public float m_128457_(String key) { return tags.get(key) instanceof FloatTag tag ? tag.value() : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    /**
     * Minecraft reads any numeric tag here, not only a ByteTag.
     */
    public boolean m_128471_(String key) { return tags.get(key) instanceof ByteTag tag && tag.value() != 0; }

    public Tag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }
}
