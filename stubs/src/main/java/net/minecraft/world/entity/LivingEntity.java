// Stand-in for Minecraft's LivingEntity: what it holds in its main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_21055_(Item item) { return mainHand.getItem() == item; }
    public ItemStack m_21205_() { return mainHand; }
    // No item is ever in use (being eaten, drawn, ...) here.
    public ItemStack m_21211_() { return ItemStack.EMPTY; }
}
