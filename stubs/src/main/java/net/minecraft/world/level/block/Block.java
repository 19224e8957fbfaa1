// Stand-in for Minecraft's Block: its item, what it drops when broken, and its XP.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    public final ResourceLocation id;
    public final BlockState state = new BlockState(this);
    private final Item item;
    public final Item drop;
    public final int xp;
    public final boolean popsOnUse;

    public Block(String id, String item, String drop, int xp, boolean popsOnUse) {
        this.id = new ResourceLocation(id);
        this.item = Item.named(item);
        // One fixed drop here, while Minecraft uses the block's loot table.
        this.drop = drop.equals("-") ? null : Item.named(drop);
        this.xp = xp;
        this.popsOnUse = popsOnUse;
        ForgeRegistries.BLOCKS.register(this.id, this);
    }

    public Item m_5456_() { return item; }
}
