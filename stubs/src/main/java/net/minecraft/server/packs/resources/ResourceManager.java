// Stand-in for Minecraft's ResourceManager: the packs are the folders on the class path.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    // Each class path folder's copy of the given top folder ("data", "assets").
    public static List<Path> roots(String top) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(top))) {
                // Only file URLs count, so packs inside jars are skipped in this stub, unlike
                // Minecraft, which also reads data from zipped packs and mod jars.
                if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return roots;
    }

    // Every data/<ns>/<folder>/**.json, keyed ns:path-without-.json.
    public Map<ResourceLocation, JsonElement> listJson(String folder) {
        Map<ResourceLocation, JsonElement> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (Path data : roots("data")) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    String[] id = data.relativize(file).toString().replace('\\', '/').split("/", 2);
                    if (id.length == 2 && id[1].startsWith(folder + "/")) {
                        String path = id[1].substring(folder.length() + 1);
                        found.put(new ResourceLocation(id[0], path.substring(0, path.length() - 5)), JsonParser.parseString(Files.readString(file)));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return found;
    }
}
