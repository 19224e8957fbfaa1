// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class ChunkAccess extends CapabilityProvider {
}
