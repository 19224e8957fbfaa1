// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return item; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public int m_41613_() { return count; }
    public void m_41764_(int count) { this.count = count; }
    /**
     * Always 0 here, while Forge reads the stack's enchantments.
     */
    public int getEnchantmentLevel(Enchantment enchantment) { return 0; }
}
