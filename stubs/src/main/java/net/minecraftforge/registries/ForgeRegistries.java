// Stand-in for Forge's ForgeRegistries, with the few vanilla entries the mod's data and tests name.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("items");
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("blocks");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_types");

    static {
        for (String item : "air shears iron_pickaxe iron_axe iron_sword iron_hoe wheat_seeds".split(" ")) {
            new Item(item);
        }
        // Block, its item, what it drops (- for nothing), its XP, and "use" when a right-click pops its drop.
        for (String row : ("air air - 0,stone stone stone 0,dirt dirt dirt 0,coal_ore coal_ore coal 2,iron_ore iron_ore raw_iron 0,"
                + "diamond_ore diamond_ore diamond 5,copper_ore copper_ore raw_copper 0,gold_ore gold_ore raw_gold 0,redstone_ore redstone_ore redstone 3,"
                + "lapis_ore lapis_ore lapis_lazuli 3,emerald_ore emerald_ore emerald 5,oak_log oak_log oak_log 0,birch_log birch_log birch_log 0,oak_sapling oak_sapling oak_sapling 0,"
                + "sugar_cane sugar_cane sugar_cane 0,cactus cactus cactus 0,bamboo bamboo bamboo 0,wheat wheat_seeds wheat 0,"
                + "sweet_berry_bush sweet_berries sweet_berries 0 use").split(",")) {
            String[] c = row.split(" ");
            new Block(c[0], c[1], c[2], Integer.parseInt(c[3]), c.length > 4);
        }
        // Entity type, its drop, that drop's count, its XP, and the item shears take off it.
        for (String row : "player - 0 0 -,zombie rotten_flesh 1 5 -,skeleton bone 2 5 -,spider string 1 5 -,cow beef 1 2 -,sheep mutton 1 2 white_wool".split(",")) {
            String[] c = row.split(" ");
            new EntityType<>(c[0], c[1], Integer.parseInt(c[2]), Integer.parseInt(c[3]), c[4]);
        }
    }
}
