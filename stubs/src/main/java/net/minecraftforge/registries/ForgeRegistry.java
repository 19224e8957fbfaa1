// Stand-in for a Forge registry: entries by id, and the tags loaded from data/<ns>/tags/<folder>.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;

public class ForgeRegistry<T> {
    private final String tagFolder;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<T>> tags = new HashMap<>();

    ForgeRegistry(String tagFolder) { this.tagFolder = tagFolder; }

    public T register(ResourceLocation id, T value) { entries.put(id, value); return value; }
    /**
     * An unknown id gives null, where Forge's defaulted registries, such as items and blocks, give
     * their default instead.
     */
    public T getValue(ResourceLocation id) { return entries.get(id); }
    public ResourceLocation getKey(T value) { return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null); }
    public Optional<Supplier<T>> getDelegate(ResourceLocation id) { return Optional.ofNullable(entries.get(id)).map(value -> () -> value); }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(getKey(value)).map(ResourceKey::new); }

    // The registry is its own tag manager.
    public ForgeRegistry<T> tags() { return this; }
    public TagKey<T> createTagKey(ResourceLocation location) { return new TagKey<>(location); }
    public List<T> getTag(TagKey<T> key) { return tags.getOrDefault(key.location(), List.of()); }

    public void loadTags(ResourceManager resources) {
        tags.clear();
        resources.listJson("tags/" + tagFolder).forEach((id, json) -> {
            List<T> values = new ArrayList<>();
            // #tag references are not expanded here, unlike vanilla's tag loader.
            json.getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(entries.get(new ResourceLocation(value.getAsString()))));
            values.removeIf(Objects::isNull);
            tags.put(id, values);
        });
    }
}
