// Stand-in for Minecraft's SimpleJsonResourceReloadListener: a reload hands m_5787_ every JSON file of its folder.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
    private final String directory;

    /**
     * The Gson is ignored here, while Minecraft's listener parses each file with it.
     */
    public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.directory = directory; }
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler);
    public void reload(ResourceManager resourceManager) { m_5787_(resourceManager.listJson(directory), resourceManager, new ProfilerFiller() { }); }
}
