/*
 * Game hooks that feed the proficiency system and keep track of blocks placed by players.
 * Block-break, mob-drop and mob-experience events are passed to ProficiencyOps and
 * Proficiency.multiplyDrops together with the player involved. A ChunkPlacementMemory capability
 * on each chunk saves the positions where players place blocks. Crop and sapling growth removes a
 * saved position, pistons move one, and chunk loading calls periodicCleaning. A
 * PlayerProficiencies capability is attached to every player, copied over when the player is
 * cloned, and synced when an entity joins a level. initAll puts these handlers on the Forge bus.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.capability.ChunkPlacementMemory;
import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;
import com.calbevo.proficiency.data.ProficiencySerializer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;

public class ProficiencyEvents {

	public static void initAll() {
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::handleBlockBreak);

		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::handleBlockPlace);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onCropGrow);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onSaplingGrow);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onPistonMove);

		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::registerCapabilities);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onPlayerClone);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onLivingDrops);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onLivingXpDrops);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onPlayerSpawn);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::registerCommands);

		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::onAddJsonListeners);
		MinecraftForge.EVENT_BUS.addListener(ProficiencyEvents::handleChunkLoad);
		// AttachCapabilitiesEvent is generic, so these two listeners are added with
		// addGenericListener. LevelChunk and Entity decide which objects each handler receives.
		MinecraftForge.EVENT_BUS.addGenericListener(LevelChunk.class, ProficiencyEvents::handleAddLevelChunkCapability);
		MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, ProficiencyEvents::handleAddPlayerCapability);
	}

	public static void registerCommands(RegisterCommandsEvent event){
		event.getDispatcher().register(ProficiencyCommand.create());
	}

	public static void onLivingXpDrops(LivingExperienceDropEvent event){
		// Only deaths with an attacking player have their experience changed; all other deaths
		// keep the amount they already had.
		if(event.getAttackingPlayer() != null){
			event.setDroppedExperience(ProficiencyOps.multiplyCharacterXP(event.getAttackingPlayer(), event.getEntity().m_6095_(), event.getDroppedExperience()));
		}
	}

	public static void onLivingDrops(LivingDropsEvent event){
		// Only applies when the damage source's m_7639_ result is a Player, and only if that
		// player has the PlayerProficiencies capability.
		if(event.getSource().m_7639_() instanceof  Player player) {
			player.getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> {
				// The existing drops are copied into a list of stacks first, and the stacks
				// returned by multiplyDrops are added next to the originals rather than replacing
				// them. Each returned stack becomes a new ItemEntity at the coordinates read from
				// the dead entity.
				List<ItemStack> list = event.getDrops().stream().map(ItemEntity::m_32055_).toList();
				List<ItemStack> newList =  Proficiency.multiplyDrops(event.getEntity().m_6095_(), list, player, true);
				event.getDrops().addAll(newList.stream().map(stack -> new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack)).toList());
			});
		}
	}

	/**
	 * Runs the stacks from onSheared through multiplyDrops under the sheep_wool proficiency, then
	 * spawns both the original and the added stacks from the target entity.
	 */
	public static void handleSheepSheared(PlayerInteractEvent.EntityInteractSpecific event){
		if(event.getEntity() instanceof ServerPlayer serverPlayer) {
			if(event.getTarget() instanceof IForgeShearable shearable) {
				if (serverPlayer.m_21055_(Items.f_42574_)) {
					if (shearable.isShearable(serverPlayer.m_21211_(), event.getLevel(), null)) {
						var drops = shearable.onSheared(serverPlayer, serverPlayer.m_21211_(), event.getLevel(), null, serverPlayer.m_21211_().getEnchantmentLevel(Enchantments.f_44987_));
						drops.addAll(Proficiency.multiplyDrops(Proficiency.byIdentifier("sheep_wool"), drops, serverPlayer, true));
						drops.forEach(drop -> {
							event.getTarget().m_19983_(drop);
						});
					}
				}
			}
		}
	}

	/**
	 * This event fires for every entity that joins a level, not only players, so both sync calls
	 * also receive non-player entities.
	 */
	public static void onPlayerSpawn(EntityJoinLevelEvent event) {
		Proficiencies.syncAll(event.getEntity());
		PlayerProficiencies.sync(event.getEntity(), false);
	}

	public static void onPlayerClone(PlayerEvent.Clone event) {
		// The original player's capabilities are revived so they can be read, then invalidated
		// again once copying is finished. Without reviveCaps, getCapability on the original would
		// return nothing, and the new player would start with no proficiencies.
		event.getOriginal().reviveCaps();
		event.getOriginal().getCapability(PlayerProficiencies.CAPABILITY).ifPresent(cap -> {
			event.getEntity().getCapability(PlayerProficiencies.CAPABILITY).ifPresent(newCap -> {
				// Copies all proficiencies into the new player's capability, then syncs so the
				// client sees the copied values straight away.
				newCap.assignAllFrom(cap);
				PlayerProficiencies.sync(event.getEntity(), false);
			});
		});
		event.getOriginal().invalidateCaps();
	}

	public static void onSaplingGrow(SaplingGrowTreeEvent event){
		if(event.getLevel() instanceof ServerLevel serverLevel){
			// A sapling growing at a position removes that position from its chunk's memory, so
			// the tree is no longer recorded as player-placed.
			serverLevel.m_46745_(event.getPos()).getCapability(ChunkPlacementMemory.CAPABILITY).ifPresent(cap -> {
				cap.remove(event.getPos());
			});
		}
	}

	public static void onCropGrow(BlockEvent.CropGrowEvent event){
		if(event.getLevel() instanceof ServerLevel serverLevel){
			// A crop growing at a position removes that position from its chunk's memory in the
			// same way.
			serverLevel.m_46745_(event.getPos()).getCapability(ChunkPlacementMemory.CAPABILITY).ifPresent(cap -> {
				cap.remove(event.getPos());
			});
		}
	}

	/**
	 * A push moves the mark from the face offset position one further along the piston's
	 * direction; a retraction moves it from there back to the face offset position. The new
	 * position is saved even if the old one was never marked.
	 */
	public static void onPistonMove(PistonEvent event){
		if(event.getLevel() instanceof ServerLevel serverLevel){
			BlockPos beyond = event.getFaceOffsetPos().m_121945_(event.getDirection());
			BlockPos from = event.getPistonMoveType().isExtend ? event.getFaceOffsetPos() : beyond;
			BlockPos to = event.getPistonMoveType().isExtend ? beyond : event.getFaceOffsetPos();
			// from and to are each looked up in their own chunk, so a piston move across a chunk
			// border removes the mark from one chunk and saves it in the neighbouring chunk.
			serverLevel.m_46745_(from).getCapability(ChunkPlacementMemory.CAPABILITY).ifPresent(cap -> {
				cap.remove(from);
			});
			serverLevel.m_46745_(to).getCapability(ChunkPlacementMemory.CAPABILITY).ifPresent(cap -> {
				cap.save(to);
			});
		}
	}

	public static void handleBlockBreak(BlockEvent.BreakEvent event){
		// The experience is changed before breakBlock runs. Both calls use the player from the
		// event, and neither is filtered by game mode here.
		event.setExpToDrop(ProficiencyOps.multiplyCharacterXP(event.getPlayer(), event.getState(), event.getExpToDrop()));
		ProficiencyOps.breakBlock(event.getPlayer(), event.getPos());
	}

	public static void onAddJsonListeners(AddReloadListenerEvent event){
		// Registering ProficiencySerializer as a reload listener means proficiency data is loaded
		// again every time server resources are reloaded.
		event.addListener(new ProficiencySerializer());
	}

	public static void handleBlockPlace(BlockEvent.EntityPlaceEvent event){
		// Only blocks placed by a Player on a ServerLevel are saved; blocks placed by other
		// entities are never marked.
		if(event.getEntity() instanceof Player){
			if(event.getLevel() instanceof ServerLevel serverLevel){
				serverLevel.m_46745_(event.getPos()).getCapability(ChunkPlacementMemory.CAPABILITY).ifPresent(cap -> {
					cap.save(event.getPos());
				});
			}
		}
	}

	public static void handleAddLevelChunkCapability(AttachCapabilitiesEvent<LevelChunk> event){
		// Every LevelChunk gets its own fresh ChunkPlacementMemory when its capabilities are
		// attached.
		event.addCapability(ChunkPlacementMemory.KEY, new ChunkPlacementMemory());
	}

	public static void handleAddPlayerCapability(AttachCapabilitiesEvent<Entity> event){
		// The generic listener receives every entity, so this check attaches PlayerProficiencies
		// to players only. That is why the getCapability calls on players elsewhere in this class
		// can find it.
		if(event.getObject() instanceof Player) {
			event.addCapability(PlayerProficiencies.KEY, new PlayerProficiencies());
		}
	}

	public static void handleChunkLoad(ChunkEvent.Load event){
		ChunkPlacementMemory.periodicCleaning(event.getChunk());
	}

	public static void registerCapabilities(RegisterCapabilitiesEvent event){
		event.register(ChunkPlacementMemory.class);
		event.register(PlayerProficiencies.class);
	}
}
