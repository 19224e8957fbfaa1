// Stand-in for Minecraft's BlockState: a block in the world, with its loot.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    /**
     * Ignores the context and gives one drop, with no loot-table roll.
     */
    public List<ItemStack> m_60724_(LootContext.Builder context) {
        return block.drop == null ? new ArrayList<>() : new ArrayList<>(List.of(new ItemStack(block.drop, 1)));
    }
}
