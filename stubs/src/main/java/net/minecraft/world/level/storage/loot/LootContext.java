// Stand-in for Minecraft's LootContext.Builder: the parameters a block's loot is rolled with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    public static class Builder {
        public final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { }
        public <T> Builder m_78972_(LootContextParam<T> param, T value) { params.put(param, value); return this; }
    }
}
