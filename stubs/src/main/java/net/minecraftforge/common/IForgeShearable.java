// Stand-in for Forge's IForgeShearable: a mob that shears can be used on.
package net.minecraftforge.common;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IForgeShearable {
    boolean isShearable(ItemStack item, Level level, BlockPos pos);
    List<ItemStack> onSheared(Player player, ItemStack item, Level level, BlockPos pos, int fortune);
}
