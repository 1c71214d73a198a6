/*
 * Registers one point-of-interest type that belongs to the fisherman's barrel block and is used by
 * the fisherman profession.
 */
package com.lorderen.fantastic.registry;

import com.google.common.collect.ImmutableSet;
import com.lorderen.fantastic.FantasticFish;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticPoiTypes {
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, FantasticFish.MODID);

    /**
     * The supplier calls FantasticBlocks.FISHERMANS_BARREL.get(), so it needs the block registered
     * first; the set comes from that block's m_49965_().m_61056_(), and both counts are 1.
     */
    public static final RegistryObject<PoiType> FISHERMANS_BARREL = POI_TYPES.register("fishermans_barrel",
            () -> new PoiType(ImmutableSet.copyOf(FantasticBlocks.FISHERMANS_BARREL.get().m_49965_().m_61056_()), 1, 1));

    private FantasticPoiTypes() {
    }
}
