/*
 * Declares three banner patterns in a deferred register for Registries.f_256969_ under the mod id.
 * Each RegistryObject holds a value only after BANNER_PATTERNS has been registered and its
 * registry event has run. The class only holds these constants and has no instances.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticBannerPatterns {
    public static final DeferredRegister<BannerPattern> BANNER_PATTERNS =
            DeferredRegister.create(Registries.f_256969_, FantasticFish.MODID);

    /**
     * Each BannerPattern receives the same string as its registry name.
     */
    public static final RegistryObject<BannerPattern> FISH_BODY = BANNER_PATTERNS.register("fish_body",
            () -> new BannerPattern("fish_body"));
    public static final RegistryObject<BannerPattern> FISH_BELLY = BANNER_PATTERNS.register("fish_belly",
            () -> new BannerPattern("fish_belly"));
    public static final RegistryObject<BannerPattern> FISH_EYE = BANNER_PATTERNS.register("fish_eye",
            () -> new BannerPattern("fish_eye"));

    private FantasticBannerPatterns() {}
}
