// Stand-in for Minecraft's Component: literal or translated text; translations come from assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class Component implements Message {
    private static Map<String, String> language;

    public static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    /**
     * Translated once, at creation; Minecraft resolves the key each time the text is read, in the
     * current language.
     */
    public static MutableComponent m_237115_(String key) { return new MutableComponent(translate(key)); }
    public static MutableComponent m_237119_() { return new MutableComponent(""); }

    private static String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            for (Path assets : ResourceManager.roots("assets")) {
                try (var namespaces = Files.list(assets)) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}
