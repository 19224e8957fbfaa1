/*
 * Describes one proficiency definition and turns a player's level in it into extra drops and
 * experience thresholds. Each definition is tied to block, item and entity tags named after its
 * identifier, each cached per definition. The static finders scan the shared list from
 * Proficiencies for the first definition of the right type whose tag holds the target. The
 * multiplyDrops overloads read the player's level from the capability, optionally progress it,
 * send the capability to a server player, then scale copies of the drops. Definitions move as NBT
 * through serialize and deserialize and sort by order, then by descending base XP cost.
 */
package com.calbevo.proficiency.data;

import com.calbevo.proficiency.ProficiencyConfig;
import com.calbevo.proficiency.ProficiencyMod;
import com.calbevo.proficiency.ProficiencyUpdatePacket;
import com.calbevo.proficiency.capability.PlayerProficiencies;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public record Proficiency(String identifier, String defaultDisplayName, String translationKey, Type type, Item tool, Item logo, int order, float efficiencyPerLevel, int baseXpCost) implements Comparable<Proficiency> {
    /**
     * Linear scan over a copy of the list; returns null when no identifier matches.
     */
    public static Proficiency byIdentifier(String identifier) {
        return Proficiencies.all().stream().filter(prof -> prof.identifier().equals(identifier)).findFirst().orElse(null);
    }

    /**
     * Fixed 11% growth per level, used as the base of the power in getExperienceNeededAtLevel.
     */
    public float xpPerLevel() {
        return 0.11f;
    }

    /**
     * Keyed by record equality, so two definitions differing in any component get separate entries
     * that point to the same tag location.
     */
    private static final HashMap<Proficiency, TagKey<Block>> blockCache = new HashMap<>();
    private static final HashMap<Proficiency, TagKey<Item>> itemCache = new HashMap<>();
    private static final HashMap<Proficiency, TagKey<EntityType<?>>> entityCache = new HashMap<>();

    public TagKey<Item> itemTagKey() {
        if(itemCache.containsKey(this)) {
            return itemCache.get(this);
        }
        // The tag location is proficiency:proficiency/<identifier>, the same for the block and
        // entity tags below.
        itemCache.put(this, ForgeRegistries.ITEMS.tags().createTagKey(new ResourceLocation("proficiency",
            "proficiency/" + identifier())));
        return itemCache.get(this);
    }

    public TagKey<Block> blockTagKey() {
        if(blockCache.containsKey(this)) {
            return blockCache.get(this);
        }
        blockCache.put(this, ForgeRegistries.BLOCKS.tags().createTagKey(new ResourceLocation("proficiency", "proficiency/" + identifier())));
        return blockCache.get(this);
    }

    public TagKey<EntityType<?>> entityTagKey() {
        if(entityCache.containsKey(this)) {
            return entityCache.get(this);
        }
        entityCache.put(this, ForgeRegistries.ENTITY_TYPES.tags().createTagKey(new ResourceLocation("proficiency", "proficiency/" +
            identifier())));
        return entityCache.get(this);
    }

    /**
     * Chooses the explicit name first, then the translation key, then the key
     * "proficiency.<identifier>"; for identifier "mining" that is "proficiency.mining".
     */
    public String displayName() {
        if(!defaultDisplayName().isEmpty()) {
            return defaultDisplayName();
        }
        if(!translationKey().isEmpty()) {
            return Component.m_237115_(this.translationKey()).getString();
        }
        return Component.m_237115_("proficiency." + identifier()).getString();
    }

    public Stream<Block> affectedBlocks() {
        return ForgeRegistries.BLOCKS.tags().getTag(blockTagKey()).stream();
    }

    public Stream<Item> affectedItems() {
        return ForgeRegistries.ITEMS.tags().getTag(itemTagKey()).stream();
    }

    public Stream<EntityType<?>> affectedEntities() {
        return ForgeRegistries.ENTITY_TYPES.tags().getTag(entityTagKey()).stream();
    }

    /**
     * Example: base multiplier 1.0, per-level multiplier 1.0, efficiencyPerLevel 0.1 at level 3
     * gives 1.0 + 2 * 0.1 * 1.0 = 1.2; level 1 gives just the base multiplier.
     */
    public float getFactorAtLevel(int level) {
        return ProficiencyConfig.COMMON.extraResourcesAtBaseMultiplier.get().floatValue() +
            (level - 1) * efficiencyPerLevel() * ProficiencyConfig.COMMON.extraResourcesPerLevelMultiplier.get().floatValue();
    }

    /**
     * Example with both multipliers at 1 and baseXpCost 100: level 1 needs 100, level 3 needs 100
     * * 1.11^2 = 123.21, cut to 123. Levels below 1 need 0.
     */
    public int getExperienceNeededAtLevel(int level) {
        if(level < 1) return 0;

        return (int) (Math.pow(1.0f + xpPerLevel(), level-1) * ProficiencyConfig.COMMON.experiencePerLevelMultiplier.get() * (float) baseXpCost * ProficiencyConfig.COMMON.baseExperienceMultiplier.get());
    }

    /**
     * Same lookup as Proficiencies.findByBlock; only BLOCK definitions match.
     */
    public static Optional<Proficiency> findByBlock(BlockState state) {
        return Proficiencies.all().stream().filter(prof -> prof.type() == Type.BLOCK && prof.affectedBlocks().
            filter(b -> b == state.m_60734_()).count() > 0).findFirst();
    }

    public static Optional<Proficiency> findByEntityType(EntityType<?> entityType) {
        return Proficiencies.all().stream().filter(prof -> prof.type() == Type.ENTITY && prof.affectedEntities().
            anyMatch(e -> e == entityType)).findFirst();
    }

    /**
     * The stacks are copied first, so the input stacks keep their counts. The result holds only
     * the extra items, not the originals. Factor 2.5 on a stack of 4 gives 1 flat copy plus a 50%
     * chance of another, so 4 or 8. Factor 1.0 almost always gives 0, and factor 0.5 gives 4 half
     * the time.
     */
    public static List<ItemStack> multiplyDrops(List<ItemStack> stacks, float factor) {
        return stacks.stream().map(ItemStack::m_41777_).peek(stack -> {
            // Extra copies beyond the original drop, plus a chance for one more from the fractional part
            int flatFactor = (int) Math.max(0.0, Math.floor(factor) - 1);
            float excessFactor = factor % 1.0f;
            // Math.random() is in [0, 1), so an excess of 0 adds one only when it returns exactly
            // 0.
            int excess = (Math.random() <= excessFactor) ? 1 : 0;
            stack.m_41764_(stack.m_41613_() * (flatFactor + excess));
        }).toList();
    }

    public static List<ItemStack> multiplyDrops(Proficiency proficiency, List<ItemStack> stacks, Player player,
                                                boolean doProgress) {
        // A null proficiency or a missing capability returns an empty list.
        if(proficiency == null) return List.of();
        Optional<PlayerProficiencies> cap = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
        if(cap.isEmpty()) return List.of();
        // The factor is read before progress, so the drops reflect the level the player had before
        // this call.
        float factor = proficiency.getFactorAtLevel(cap.get().getProgress(proficiency).level());
        if(doProgress) {
            cap.get().progress(proficiency);
        }
        if(player instanceof ServerPlayer serverPlayer) {
            // Sent even when doProgress is false, so the client receives the capability after
            // every call.
            ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ProficiencyUpdatePacket(cap.get(), true));
        }
        return multiplyDrops(stacks, factor);
    }

    /**
     * Resolves the proficiency by entity type; an empty list also results when no ENTITY
     * definition matches.
     */
    public static List<ItemStack> multiplyDrops(EntityType<?> entityType, List<ItemStack> stacks, Player player,
                                                boolean doProgress) {
        Optional<Proficiency> proficiency = findByEntityType(entityType);
        Optional<PlayerProficiencies> cap = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
        if(proficiency.isEmpty() || cap.isEmpty()) return List.of();
        float factor = proficiency.get().getFactorAtLevel(cap.get().getProgress(proficiency.get()).level());
        if(doProgress) {
            cap.get().progress(proficiency.get());
        }
        if(player instanceof ServerPlayer serverPlayer) {
            ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ProficiencyUpdatePacket(cap.get(), true));
        }
        return multiplyDrops(stacks, factor);
    }

    public static List<ItemStack> multiplyDrops(BlockState blockState, List<ItemStack> stacks, Player player,
                                                boolean doProgress) {
        // Uses findByBlock, so only BLOCK definitions can match; interact-type definitions are
        // never used here.
        Optional<Proficiency> proficiency = findByBlock(blockState);
        Optional<PlayerProficiencies> cap = player.getCapability(PlayerProficiencies.CAPABILITY).resolve();
        if(proficiency.isEmpty() || cap.isEmpty()) return List.of();
        float factor = proficiency.get().getFactorAtLevel(cap.get().getProgress(proficiency.get()).level());
        if(doProgress) {
            cap.get().progress(proficiency.get());
        }
        if(player instanceof ServerPlayer serverPlayer) {
            ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ProficiencyUpdatePacket(cap.get(), true));
        }
        return multiplyDrops(stacks, factor);
    }

    /**
     * Fires only right after a level rollover: experience back at 0, level above 1 and below the
     * configured maximum. For example, reaching level 5 with 0 experience fires it. The chat
     * message is shown only on the client, to the local player; the sound call runs on either
     * side.
     */
    public static void sendLevelUpCongratulations(Player player, Proficiency proficiency, Progress progress) {
        if(progress.experience() == 0 && progress.level() != 1 && progress.level() < ProficiencyConfig.COMMON.maxProficiencyLevel.get()) {
            if(FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91074_ == player) {
                // The text is "[<name>] " followed by the translated level-up text and the new
                // level number.
                Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("[" + proficiency.displayName() + "] " + Component.m_237115_("tooltip.proficiency.level_up").getString() + progress.level()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), true);
            }
            player.m_9236_().m_6269_(null, player, SoundEvents.f_12275_, SoundSource.NEUTRAL, 0.5F, 0.5F);
        }
    }

    /**
     * Ascending order first; on a tie the higher baseXpCost comes first, so costs 100 and 50 sort
     * as 100, then 50.
     */
    private static final Comparator<Proficiency> COMPARATOR = Comparator.comparingInt(Proficiency::order).
        thenComparing(Comparator.comparingInt(Proficiency::baseXpCost).reversed());

    @Override
    public int compareTo(@NotNull Proficiency that) {
        return COMPARATOR.compare(this, that);
    }

    /**
     * BLOCK and BLOCK_INTERACT are matched against the block tag, ENTITY and ENTITY_INTERACT
     * against the entity tag.
     */
    public enum Type {
        BLOCK,
        ENTITY,
        BLOCK_INTERACT,
        ENTITY_INTERACT,
    }

    /**
     * Items are stored as registry names; the key names here must match the ones deserialize
     * reads.
     */
    public CompoundTag serialize() {
        var tag = new CompoundTag();
        tag.m_128359_("identifier", identifier());
        tag.m_128359_("type", type().name());
        tag.m_128359_("translationKey", translationKey());
        tag.m_128359_("defaultDisplayName", defaultDisplayName());
        tag.m_128359_("logo", ForgeRegistries.ITEMS.getResourceKey(logo()).get().m_135782_().toString());
        tag.m_128359_("tool", ForgeRegistries.ITEMS.getResourceKey(tool()).get().m_135782_().toString());
        tag.m_128405_("order", order());
        tag.m_128350_("efficiencyPerLevel", efficiencyPerLevel());
        tag.m_128405_("baseXpCost", baseXpCost());
        return tag;
    }

    /**
     * Reverses serialize. Type.valueOf throws IllegalArgumentException for a type name that no
     * constant has.
     */
    public static Proficiency deserialize(CompoundTag tag) {
        return new Proficiency(
            tag.m_128461_("identifier"),
            tag.m_128461_("defaultDisplayName"),
            tag.m_128461_("translationKey"),
            Type.valueOf(tag.m_128461_("type")),
            ForgeRegistries.ITEMS.getDelegate(new ResourceLocation(tag.m_128461_("tool"))).get().get(),
            ForgeRegistries.ITEMS.getDelegate(new ResourceLocation(tag.m_128461_("logo"))).get().get(),
            tag.m_128451_("order"),
            tag.m_128457_("efficiencyPerLevel"),
            tag.m_128451_("baseXpCost")
        );
    }

    public record Progress(int level, int experience) {}
}
