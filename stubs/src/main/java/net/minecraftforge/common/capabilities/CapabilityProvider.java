// Stand-in for Forge's CapabilityProvider: entities and chunks gather their capabilities when made, and save them as the host does.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class CapabilityProvider implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean valid = true;

    protected <B> void gatherCapabilities(Class<B> baseType) {
        capabilities.putAll(MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(baseType, baseType.cast(this))).capabilities);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            // While invalidated, this stub still asks each provider before it returns empty,
            // unlike Forge, which returns empty without asking them.
            if (valid && found.resolve().isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void reviveCaps() { valid = true; }
    public void invalidateCaps() { valid = false; }

    public CompoundTag saveCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) tag.m_128365_(key.toString(), serializable.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadCaps(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable serializable && tag.get(key.toString()) != null) serializable.deserializeNBT(tag.get(key.toString()));
        });
    }
}
