// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = Item.named("air");
    public static final Item f_42574_ = Item.named("shears");
}
