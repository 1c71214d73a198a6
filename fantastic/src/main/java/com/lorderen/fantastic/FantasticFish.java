/*
 * Mod entry point, constructed once by the loader with its loading context. The constructor
 * registers the common config, attaches the twelve DeferredRegisters listed below to the mod event
 * bus, and subscribes commonSetup to that bus. It also registers the instance on the game event
 * bus. commonSetup runs later: it registers the network and queues the coconut block set and wood
 * type onto the main thread. rl builds identifiers in this mod's namespace.
 */
package com.lorderen.fantastic;

import com.mojang.logging.LogUtils;
import com.lorderen.fantastic.config.FantasticConfig;
import com.lorderen.fantastic.network.FantasticNetwork;
import com.lorderen.fantastic.registry.FantasticBannerPatterns;
import com.lorderen.fantastic.registry.FantasticBlockEntities;
import com.lorderen.fantastic.registry.FantasticBlocks;
import com.lorderen.fantastic.registry.FantasticCreativeTabs;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticFeatures;
import com.lorderen.fantastic.registry.FantasticItems;
import com.lorderen.fantastic.registry.FantasticPoiTypes;
import com.lorderen.fantastic.registry.FantasticSounds;
import com.lorderen.fantastic.registry.FantasticStructures;
import com.lorderen.fantastic.registry.FantasticVillagerProfessions;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(FantasticFish.MODID)
public class FantasticFish {

    public static final String MODID = "fantastic";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final RandomSource RANDOM = RandomSource.m_216327_();

    public FantasticFish(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        // COMMON config is loaded on both sides from the fixed file name given here, and
        // FantasticConfig.SPEC holds the layout.
        context.registerConfig(ModConfig.Type.COMMON, FantasticConfig.SPEC, "fantastic-common.toml");


        // Each DeferredRegister must be attached during construction, before the registry events
        // fire; a register attached later would leave its entries unregistered.
        FantasticBlocks.BLOCKS.register(modBus);
        FantasticBlockEntities.BLOCK_ENTITIES.register(modBus);
        FantasticBannerPatterns.BANNER_PATTERNS.register(modBus);
        FantasticItems.ITEMS.register(modBus);
        FantasticEntityTypes.ENTITY_TYPES.register(modBus);
        FantasticSounds.SOUNDS.register(modBus);
        FantasticPoiTypes.POI_TYPES.register(modBus);
        FantasticVillagerProfessions.PROFESSIONS.register(modBus);
        FantasticFeatures.FEATURES.register(modBus);
        FantasticStructures.STRUCTURE_TYPES.register(modBus);
        FantasticStructures.STRUCTURE_PIECE_TYPES.register(modBus);
        FantasticCreativeTabs.CREATIVE_TABS.register(modBus);
        modBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        FantasticNetwork.register();
        // Common setup runs in parallel across mods, so the two static registrations go through
        // enqueueWork to run on the main thread.
        event.enqueueWork(() -> {
            BlockSetType.m_272115_(FantasticBlocks.COCONUT_SET);
            WoodType.m_61844_(FantasticBlocks.COCONUT_WOOD);
        });
        LOGGER.info("[FantasticFish] common setup");
    }

    /**
     * For example, rl("diver_helm") yields the identifier fantastic:diver_helm.
     */
    public static ResourceLocation rl(String path) {
        return new ResourceLocation(MODID, path);
    }
}
