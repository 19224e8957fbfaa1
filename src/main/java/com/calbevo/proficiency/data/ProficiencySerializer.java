/*
 * Reload listener that reads proficiency definitions from JSON files in the "proficiency" data
 * folder and replaces the shared list on each reload. fromJson fills optional name, translation
 * key and order fields with defaults and requires type, tool, logo, efficiencyPerLevel and
 * baseXpCost. apply keeps entries only from namespaces whose mod is loaded, and lets a later entry
 * with the same path replace an earlier one.
 */
package com.calbevo.proficiency.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ProficiencySerializer extends SimpleJsonResourceReloadListener {
    public static final Gson GSON = new Gson();

    public ProficiencySerializer() {
        super(GSON, "proficiency");
    }

    @NotNull
    public Proficiency fromJson(@NotNull ResourceLocation resourceLocation, JsonElement jsonElement) {
        // The identifier is the resource path alone, so files in different namespaces with the
        // same path share an identifier.
        if(jsonElement instanceof JsonObject json) {
            String defaultDisplayName = "";
            if(json.get("defaultDisplayName") != null && json.get("defaultDisplayName").isJsonPrimitive()) {
                defaultDisplayName = json.get("defaultDisplayName").getAsString();
            }
            String translationKey = "";
            if(json.get("translationKey") != null && json.get("translationKey").isJsonPrimitive()) {
                translationKey = json.get("translationKey").getAsString();
            }
            // With 99999 as the default, definitions without an order sort after those with
            // smaller explicit orders.
            int order = 99999;
            if(json.get("order") != null && json.get("order").isJsonPrimitive()) {
                order = json.get("order").getAsInt();
            }
            return new Proficiency(
                resourceLocation.m_135815_(),
                defaultDisplayName,
                translationKey,
                Proficiency.Type.valueOf(json.get("type").getAsString()),
                ForgeRegistries.ITEMS.getDelegate(new ResourceLocation(json.get("tool").getAsString())).map(i -> i.get()).
                    or(() -> ForgeRegistries.BLOCKS.getDelegate(new ResourceLocation(json.get("tool").getAsString())).map(b -> b.get().m_5456_())).orElse(Items.f_41852_),
                ForgeRegistries.ITEMS.getDelegate(new ResourceLocation(json.get("logo").getAsString())).map(i -> i.get()).
                    or(() -> ForgeRegistries.BLOCKS.getDelegate(new ResourceLocation(json.get("logo").getAsString())).map(b -> b.get().m_5456_())).orElse(Items.f_41852_),
                order,
                json.get("efficiencyPerLevel").getAsFloat(),
                json.get("baseXpCost").getAsInt()
            );
        } else {
            throw new RuntimeException("Cannot parse JSON " + resourceLocation);
        }
    }

    protected void apply(Map<ResourceLocation, JsonElement> map, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        ArrayList<Proficiency> list = new ArrayList<>();
        for(Map.Entry<ResourceLocation, JsonElement> entry : map.entrySet()) {
            // Entries whose namespace is not a loaded mod are skipped entirely.
            if(ModList.get().isLoaded(entry.getKey().m_135827_())) {
                // Earlier definitions with this path are removed first. A non-object entry still
                // removes them without adding a replacement.
                list.removeIf(p -> p.identifier().equals(entry.getKey().m_135815_()));
                if(entry.getValue().isJsonObject()) {
                    list.add(fromJson(entry.getKey(), entry.getValue()));
                }
            }
        }
        // Replaces the whole shared list, so definitions from a previous reload are dropped.
        Proficiencies.update(list);
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> map, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        apply(map, resourceManager, profilerFiller);
    }
}
