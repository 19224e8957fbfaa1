// Stand-in for Minecraft's Player: a player in survival or creative.
package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Player extends LivingEntity {
    public boolean creative;

    public Player(Level level) { super(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("player")), level); }
    /**
     * A plain flag here, not the game mode.
     */
    public boolean m_7500_() { return creative; }
}
