// Stand-in for Minecraft's Mob: a mob whose type has a shear drop can be sheared once.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.IForgeShearable;

public class Mob extends LivingEntity implements IForgeShearable {
    private boolean sheared;

    public Mob(EntityType<?> type, Level level) { super(type, level); }
    public boolean isShearable(ItemStack item, Level level, BlockPos pos) { return m_6095_().shearDrop != null && !sheared; }

    public List<ItemStack> onSheared(Player player, ItemStack item, Level level, BlockPos pos, int fortune) {
        sheared = true;
        // Always gives two of the shear drop; fortune and the tool are ignored.
        return new ArrayList<>(List.of(new ItemStack(m_6095_().shearDrop, 2)));
    }
}
