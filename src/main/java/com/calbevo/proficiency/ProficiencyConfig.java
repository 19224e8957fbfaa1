/*
 * Declares the mod's configuration: a client spec with one toggle, and a common spec with a level
 * cap and four multipliers. Each spec is built and registered with Forge through register. The
 * static fields are filled when the class is first loaded, so calling init is enough to force that
 * registration. The mod constructor calls it while mod loading is under way. Other code reads the
 * values by calling get() on the public fields, for example the inventory-icon toggle, which is
 * read on every screen init.
 */
package com.calbevo.proficiency;

import java.util.function.Function;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ProficiencyConfig {
    public static CommonImpl COMMON = register(ModConfig.Type.COMMON, CommonImpl::new);
    public static ClientImpl CLIENT = register(ModConfig.Type.CLIENT, ClientImpl::new);

    /**
     * The body is empty; calling it is enough to run the static initializers above.
     */
    public static void init(){ }

    /**
     * configure hands a fresh Builder to the factory, which defines its entries on it. The spec
     * built from those entries is registered under the given type, and the factory's object is
     * returned so callers can read values through its fields.
     */
    private static <C> C register(ModConfig.Type type, Function<ForgeConfigSpec.Builder, C> factory){
        Pair<C, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(factory);
        ModLoadingContext.get().registerConfig(type, specPair.getRight());
        return specPair.getLeft();
    }

    /**
     * The fields hold ForgeConfigSpec handles rather than plain values, so each get() returns the
     * current value from the loaded config file.
     */
    public static class ClientImpl {
        public final ForgeConfigSpec.BooleanValue showInventoryIcon;

        ClientImpl(ForgeConfigSpec.Builder builder){
            // Defaults to true, so the inventory icon shows unless the client config turns it off.
            this.showInventoryIcon = builder.comment("Highest achievable proficiency level.")
                    .define("showInventoryIcon", true);
        }
    }

    /**
     * The level cap defaults to 30 and is limited to 1 through 1000. All four multipliers default
     * to 1 and are limited to the range from 0.1f up to 10.
     */
    public static class CommonImpl {
        public final ForgeConfigSpec.IntValue maxProficiencyLevel;
        public final ForgeConfigSpec.DoubleValue extraResourcesAtBaseMultiplier;
        public final ForgeConfigSpec.DoubleValue baseExperienceMultiplier;
        public final ForgeConfigSpec.DoubleValue extraResourcesPerLevelMultiplier;
        public final ForgeConfigSpec.DoubleValue experiencePerLevelMultiplier;

        CommonImpl(ForgeConfigSpec.Builder builder){
            this.maxProficiencyLevel = builder.comment("Highest achievable proficiency level.")
                    .defineInRange("maxProficiencyLevel", 30, 1, 1000);
            // The lower bound is the float 0.1f widened to a double, so the stored minimum is
            // slightly above 0.1 rather than exactly 0.1.
            this.extraResourcesAtBaseMultiplier = builder.comment("How much resources are multiplied at level 1. The other levels are not affected by this only as a base.")
                    .defineInRange("extraResourcesAtBaseMultiplier", 1, 0.1f, 10);
            this.baseExperienceMultiplier = builder.comment("Experience required for the first level-up. The other levels scale off of this one.")
                    .defineInRange("baseExperienceMultiplier", 1, 0.1f, 10);
            this.extraResourcesPerLevelMultiplier = builder.comment("The extra multiplier for resources you get at your proficiency level is multiplied by this. The higher this value, the more resources higher levels yield. The base multiplier is unaffected.")
                    .defineInRange("extraResourcesPerLevelMultiplier", 1, 0.1f, 10);
            this.experiencePerLevelMultiplier = builder.comment("The extra experience required each new level is multiplied by this. The higher this value, the more experience higher levels will gain at an increased rate. The base multiplier is unaffected.")
                    .defineInRange("experiencePerLevelMultiplier", 1, 0.1f, 10);
        }
    }
}
