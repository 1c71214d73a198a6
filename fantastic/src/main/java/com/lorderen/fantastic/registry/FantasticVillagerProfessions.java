/*
 * Registers the fisherman villager profession, tied to the fisherman's barrel POI from
 * FantasticPoiTypes. The profession's job-site checks depend on that POI's registry key, so both
 * registrations must succeed together.
 */
package com.lorderen.fantastic.registry;

import com.google.common.collect.ImmutableSet;
import com.lorderen.fantastic.FantasticFish;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticVillagerProfessions {
    public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, FantasticFish.MODID);

    /**
     * The name string is written out in full rather than built from the mod id. The same m_203565_
     * key check is used for both job-site predicates, so only the barrel POI counts. Both sets are
     * empty, and SoundEvents.f_11939_ is the last argument.
     */
    public static final RegistryObject<VillagerProfession> FISHERMAN = PROFESSIONS.register("fisherman",
            () -> new VillagerProfession(
                    "fantastic:fisherman",
                    holder -> holder.m_203565_(FantasticPoiTypes.FISHERMANS_BARREL.getKey()),
                    holder -> holder.m_203565_(FantasticPoiTypes.FISHERMANS_BARREL.getKey()),
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    SoundEvents.f_11939_));

    private FantasticVillagerProfessions() {
    }
}
