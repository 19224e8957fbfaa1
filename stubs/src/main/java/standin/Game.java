// Stand-in for the host game (Minecraft with Forge): loads a mod, starts the server, lets one player join
// in singleplayer, then plays one console action a line and prints what came of it.
package standin;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import ht.treechop.api.ChopEvent;
import ht.treechop.common.chop.ChopUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Game {
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static String modId;
    public final ServerLevel level = new ServerLevel();
    public final Minecraft client = new Minecraft();
    public ServerPlayer player;
    public int permissionLevel = 4;
    private int xp, mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        load(args[0], List.of(args).subList(1, args.length).toArray(String[]::new));
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            game.run(line).forEach(System.out::println);
        }
    }

    // Loads the mod as Forge does (once a JVM), then starts the server: data, tags and commands.
    public static void load(String modClass, String... otherMods) throws Exception {
        if (ModList.get().isLoaded("forge")) return;
        Class<?> mod = Class.forName(modClass);
        modId = mod.getAnnotation(Mod.class).value();
        ModList.get().mods.addAll(List.of("minecraft", "forge", modId));
        ModList.get().mods.addAll(List.of(otherMods));
        mod.getConstructor().newInstance();
        readConfigs(Path.of("config"));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        ResourceManager resources = new ResourceManager();
        List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.ENTITY_TYPES).forEach(registry -> registry.loadTags(resources));
        MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent()).listeners.forEach(listener -> listener.reload(resources));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    // Reads each config the mod registered from <folder>/<modid>-<type>.toml, as Forge does at start; no file gives the defaults.
    public static void readConfigs(Path folder) {
        ModLoadingContext.get().configs.forEach((type, spec) -> spec.load(
                new TomlParser().parse(folder.resolve(modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
    }

    // A new world that the player joins; the client is there first so that it gets the join packets.
    public Game() {
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        player = new ServerPlayer(level);
        level.m_7967_(player);
    }

    public interface Action {
        void run() throws Exception;
    }

    public List<String> run(String line) {
        String[] a = line.trim().split(" +");
        List<String> out = new ArrayList<>();
        out.addAll(record(() -> act(a, out)));
        // Screens are drawn only after these three actions, where the game draws every frame.
        if (List.of("key", "inventory", "click").contains(a[0])) {
            client.drawn.clear();
            if (client.f_91080_ != null) client.f_91080_.m_86412_(new PoseStack(), mouseX, mouseY, 0);
            client.drawn.forEach(drawn -> out.add("draw " + drawn));
            out.add("screen " + (client.f_91080_ == null ? "none" : client.f_91080_.getClass().getSimpleName()));
        }
        return out;
    }

    // Runs one action as a tick of the game, and tells what came of it.
    public List<String> record(Action action) {
        List<String> out = new ArrayList<>();
        List<Entity> before = List.copyOf(level.entities);
        xp = 0;
        client.overlay = null;
        client.played.clear();
        try {
            action.run();
        } catch (Exception e) {
            out.add("error: " + e.getMessage());
        }
        // Each action counts as exactly one game tick, whatever it does; the game runs twenty
        // ticks a second, and one action there can span many.
        level.gameTime++;
        for (Entity entity : level.entities.stream().filter(e -> !before.contains(e)).toList()) {
            // An empty stack vanishes at once, as the game discards it on its first tick.
            if (entity instanceof ItemEntity item && item.m_32055_().m_41613_() > 0) {
                ItemStack stack = item.m_32055_();
                out.add("item " + stack.getItem() + " x" + stack.m_41613_() + (item.m_19880_().contains("proficiency:dropped") ? " proficiency:dropped" : ""));
            }
        }
        if (xp > 0) out.add("xp " + xp);
        if (client.overlay != null) out.add("overlay " + client.overlay);
        client.played.forEach(sound -> out.add("sound " + sound));
        return out;
    }

    private void act(String[] a, List<String> out) throws Exception {
        switch (a[0]) {
            case "setblock" -> level.setBlock(pos(a, 1), block(a[4]));
            case "place" -> {
                level.setBlock(pos(a, 1), block(a[4]));
                MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos(a, 1), level.m_8055_(pos(a, 1)), player));
            }
            case "break" -> breakBlock(pos(a, 1));
            case "hold" -> player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])), 1);
            case "use" -> {
                // The client, which sees the server's block, posts the click first, then the server.
                BlockPos pos = pos(a, 1);
                client.f_91073_.setBlock(pos, level.m_8055_(pos).m_60734_());
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(client.f_91074_, pos));
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
                Block block = level.m_8055_(pos).m_60734_();
                // The drop always pops with a count of two, whatever the listeners did; in the
                // game the bush's yield depends on its age and on chance.
                if (block.popsOnUse) level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(block.drop, 2)));
            }
            case "spawn" -> {
                Mob mob = new Mob(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])), level);
                mob.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                level.m_7967_(mob);
                out.add("mob " + mob.id);
            }
            case "kill" -> kill((Mob) entity(a[1]), player);
            case "interact" -> {
                Entity target = entity(a[1]);
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, target));
                ItemStack shears = player.m_21205_();
                // Fortune is passed as 0, and the held item takes no wear, where the game's shears
                // lose durability on each shearing.
                if (target instanceof IForgeShearable mob && player.m_21055_(net.minecraft.world.item.Items.f_42574_) && mob.isShearable(shears, level, target.m_20097_())) {
                    mob.onSheared(player, shears, level, target.m_20097_(), 0).forEach(target::m_19983_);
                }
            }
            case "grow" -> MinecraftForge.EVENT_BUS.post(level.m_8055_(pos(a, 1)).m_60734_().id.m_135815_().endsWith("_sapling")
                    ? new SaplingGrowTreeEvent(level, pos(a, 1)) : new BlockEvent.CropGrowEvent(level, pos(a, 1), level.m_8055_(pos(a, 1))));
            case "push" -> {
                // The piston extends: the block in front of it, if any, moves one further.
                Direction direction = Direction.valueOf(a[4].toUpperCase());
                BlockPos face = pos(a, 1).m_121945_(direction);
                // Only one event is posted, before the move, and at most one block moves one step,
                // overwriting what was behind it; Forge posts Pre and Post events, and the game's
                // piston pushes a line of up to twelve blocks.
                MinecraftForge.EVENT_BUS.post(new PistonEvent(level, pos(a, 1), direction, PistonEvent.PistonMoveType.EXTEND));
                if (level.m_8055_(face).m_60734_() != block("air")) {
                    level.setBlock(face.m_121945_(direction), level.m_8055_(face).m_60734_());
                    level.setBlock(face, block("air"));
                }
            }
            case "chop" -> {
                BlockPos pos = pos(a, 1);
                MinecraftForge.EVENT_BUS.post(new ChopEvent.StartChopEvent(level, player, pos));
                for (BlockPos log : ChopUtil.getTreeBlocks(level, pos, p -> ChopUtil.isBlockALog(level, p), 128).getLogBlocksOrEmpty()) {
                    dropNaturally(log);
                }
                MinecraftForge.EVENT_BUS.post(new ChopEvent.FinishChopEvent(level, player, pos, true));
            }
            case "respawn" -> respawn();
            case "rejoin" -> rejoin();
            case "creative" -> player.creative = client.f_91074_.creative = a[1].equals("on");
            case "op" -> permissionLevel = Integer.parseInt(a[1]);
            case "key" -> MinecraftForge.EVENT_BUS.post(new InputEvent.Key(Character.toUpperCase(a[1].charAt(0)), 1));
            case "inventory" -> client.m_91152_(new InventoryScreen(client.f_91074_));
            case "click" -> {
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                if (client.f_91080_ != null) client.f_91080_.mouseClicked(mouseX, mouseY);
            }
            default -> {
                if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown action " + a[0]);
                // As the host: a command's own failure shows its message, any other exception a general one.
                try {
                    out.add("command returned " + COMMANDS.execute(String.join(" ", a).substring(1), new CommandSourceStack(player, permissionLevel)));
                } catch (CommandSyntaxException | CommandRuntimeException e) {
                    out.add("error: " + e.getMessage());
                } catch (RuntimeException e) {
                    out.add("error: An unexpected error occurred trying to execute that command");
                }
            }
        }
    }

    // The player breaks the block: BreakEvent with the block's XP, then the block's own drops and XP unless in creative.
    public void breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // No listener can stop the break here, unlike Forge, where a cancelled BreakEvent leaves
        // the block in place.
        var event = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player, state.m_60734_().xp));
        if (!player.m_7500_()) {
            dropNaturally(pos);
            xp += event.getExpToDrop();
        }
        level.setBlock(pos, block("air"));
    }

    private void dropNaturally(BlockPos pos) {
        // The loot context is built from the level alone, with no tool or player, which the game
        // adds when it decides a block's drops.
        for (ItemStack stack : level.m_8055_(pos).m_60724_(new LootContext.Builder(level))) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
        level.setBlock(pos, block("air"));
    }

    // The mob dies, killed by the given player or by nothing: its XP, then its drops.
    public void kill(Mob mob, Player killer) {
        // XP is posted before the drops, where the game drops the loot when the mob dies and its
        // XP only when the death animation ends.
        xp += MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(mob, killer, mob.m_6095_().xp)).getDroppedExperience();
        List<ItemEntity> drops = new ArrayList<>(mob.m_6095_().drops().stream().map(stack -> new ItemEntity(level, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), stack)).toList());
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(mob, new DamageSource(killer), drops));
        level.entities.remove(mob);
        drops.forEach(level::m_7967_);
    }

    // The player dies and respawns: a new player on both sides, Clone while the old one's capabilities are invalid, then the join.
    public void respawn() {
        ServerPlayer old = player;
        level.entities.remove(old);
        old.invalidateCaps();
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        player = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        level.m_7967_(player);
    }

    // The player leaves (the server saves the player and every loaded chunk), then a new client player and a player
    // loaded from that save join the same world.
    public void rejoin() {
        CompoundTag save = player.saveCaps();
        level.entities.remove(player);
        level.unloadChunks();
        client.m_91152_(null);
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        player = new ServerPlayer(level);
        player.loadCaps(save);
        level.m_7967_(player);
    }

    private Entity entity(String id) {
        return level.entities.stream().filter(e -> e.id == Integer.parseInt(id)).findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private static Block block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("no block " + id);
        return block;
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }
}
