// Stand-in for Minecraft's EntityType: an id, and for a mob its drop, its XP and what shears take off it.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", "-", 0, 0, "-");
    public static final EntityType<Creeper> f_20558_ = new EntityType<>("creeper", "gunpowder", 1, 5, "-");
    public final ResourceLocation id;
    private final Item drop;
    private final int dropCount;
    public final int xp;
    public final Item shearDrop;

    public EntityType(String id, String drop, int dropCount, int xp, String shearDrop) {
        this.id = new ResourceLocation(id);
        this.drop = drop.equals("-") ? null : Item.named(drop);
        this.dropCount = dropCount;
        this.xp = xp;
        this.shearDrop = shearDrop.equals("-") ? null : Item.named(shearDrop);
        // The type registers itself here, while Minecraft registers types separately.
        ForgeRegistries.ENTITY_TYPES.register(this.id, this);
    }

    /**
     * The drops are fixed per type here, while Minecraft rolls them from a loot table.
     */
    public List<ItemStack> drops() { return drop == null ? new ArrayList<>() : new ArrayList<>(List.of(new ItemStack(drop, dropCount))); }
}
