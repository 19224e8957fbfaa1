// Stand-in for Minecraft's Item: registers itself under its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public final ResourceLocation id;

    public Item(String id) { this.id = new ResourceLocation(id); ForgeRegistries.ITEMS.register(this.id, this); }

    // The item of that id, made if the registry has none yet.
    public static Item named(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item != null ? item : new Item(id);
    }

    @Override
    public String toString() { return id.toString(); }
}
