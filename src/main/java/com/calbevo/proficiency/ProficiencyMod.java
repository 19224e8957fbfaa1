/*
 * Mod entry point: the constructor wires the mod together. It adds the common and module event
 * listeners, and adds the client key and screen handlers only on the client distribution. It then
 * registers the two network packets, loads the configuration, and starts tree-chopping
 * compatibility only when treechop is loaded. NETWORK is the shared channel other classes use, for
 * example the proficiency command sending a ProficiencyUpdatePacket to one player.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.compat.httreechop.HTTreeChopCompat;
import com.calbevo.proficiency.data.AllProficienciesUpdatePacket;
import com.calbevo.proficiency.modules.BlockActionModule;
import com.calbevo.proficiency.modules.EntityInteractModule;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("proficiency")
public class ProficiencyMod {
    public static final String MODID = "proficiency";
    public static final String VERSION = "1.0";
    /**
     * Both sides accept a peer only when its protocol string equals VERSION. Any other string
     * fails both predicates.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("proficiency", "network"),
            () -> VERSION,
            version -> VERSION.equals(version),
            version -> VERSION.equals(version)
    );

    public ProficiencyMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        ProficiencyEvents.initAll();
        BlockActionModule.init();
        EntityInteractModule.init();
        // Because of this check, ProficiencyClientEvents, with its key mapping and screen code, is
        // only loaded on the client distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ProficiencyClientEvents.initAll();
        }
        // Discriminators 0 and 1 have to be the same on both sides. Each handler marks the packet
        // as handled before calling handle, so the packet counts as handled even if handle throws.
        NETWORK.registerMessage(0, ProficiencyUpdatePacket.class, ProficiencyUpdatePacket::encode, ProficiencyUpdatePacket::new, (packet, context) -> {
            context.get().setPacketHandled(true);
            packet.handle(context.get());
        });
        NETWORK.registerMessage(1, AllProficienciesUpdatePacket.class, AllProficienciesUpdatePacket::encode, AllProficienciesUpdatePacket::new, (packet, context) -> {
            context.get().setPacketHandled(true);
            packet.handle(context.get());
        });
        // Forces ProficiencyConfig's static fields to load, which registers both config specs.
        ProficiencyConfig.init();

        // HTTreeChopCompat is only touched when the treechop mod is loaded, so otherwise the class
        // is never loaded.
        if(ModList.get().isLoaded("treechop")){
            HTTreeChopCompat.init();
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }
}
