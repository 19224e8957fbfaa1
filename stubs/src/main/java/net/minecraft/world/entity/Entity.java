// Stand-in for Minecraft's Entity: a numbered thing of one type in a level, with a position, tags and capabilities.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Entity extends CapabilityProvider {
    private static int lastId;
    public final int id = ++lastId;
    private final EntityType<?> type;
    public Level f_19853_;
    private double x, y, z;
    private final Set<String> tags = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        gatherCapabilities(Entity.class);
    }

    public Entity setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return f_19853_; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20097_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z)); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2)); }
    public Set<String> m_19880_() { return tags; }
    /**
     * There is no limit on the number of tags here, while Minecraft refuses a tag past 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    /**
     * The rotation setters do nothing here, while Minecraft stores the angle.
     */
    public void m_146922_(float yRot) { }
    public void m_146926_(float xRot) { }
    public void m_5616_(float yHeadRot) { }

    // Drops the stack one block above the entity.
    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity item = new ItemEntity(f_19853_, x, y + 1, z, stack);
        f_19853_.m_7967_(item);
        return item;
    }
}
