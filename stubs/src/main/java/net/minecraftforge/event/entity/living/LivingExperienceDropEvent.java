// Stand-in for Forge's LivingExperienceDropEvent: the experience a dying mob is about to drop.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps no original amount, while Forge's also offers getOriginalExperience.
 */
public class LivingExperienceDropEvent extends Event {
    private final LivingEntity entity;
    private final Player attackingPlayer;
    private int droppedExperience;

    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int droppedExperience) { this.entity = entity; this.attackingPlayer = attackingPlayer; this.droppedExperience = droppedExperience; }
    public LivingEntity getEntity() { return entity; }
    public Player getAttackingPlayer() { return attackingPlayer; }
    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
