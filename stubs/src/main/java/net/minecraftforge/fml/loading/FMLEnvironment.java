// Stand-in for Forge's FMLEnvironment: the stand-in game is a singleplayer client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
