/*
 * Registers the mod's six world-generation features in one deferred register, each created from
 * its no-argument constructor when registration runs. The registered names, not the class names,
 * are what generation data refers to.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.world.CoconutTreeFeature;
import com.lorderen.fantastic.world.CoralFeature;
import com.lorderen.fantastic.world.KelpFeature;
import com.lorderen.fantastic.world.LoachMudFeature;
import com.lorderen.fantastic.world.SmokestackFeature;
import com.lorderen.fantastic.world.WormBlockFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticFeatures {
    /**
     * Entries exist only after this register runs registration under the mod id.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, FantasticFish.MODID);

    public static final RegistryObject<Feature<?>> CORAL = FEATURES.register("coral", CoralFeature::new);
    public static final RegistryObject<Feature<?>> KELP = FEATURES.register("kelp", KelpFeature::new);
    public static final RegistryObject<Feature<?>> SMOKESTACK = FEATURES.register("smokestack", SmokestackFeature::new);
    /**
     * The registered name "worm_patch" differs from the class WormBlockFeature; any data that
     * places this feature must use the registered name.
     */
    public static final RegistryObject<Feature<?>> WORM_PATCH = FEATURES.register("worm_patch", WormBlockFeature::new);
    public static final RegistryObject<Feature<?>> LOACH_MUD_PATCH = FEATURES.register("loach_mud_patch", LoachMudFeature::new);
    public static final RegistryObject<Feature<?>> COCONUT_TREE = FEATURES.register("coconut_tree", CoconutTreeFeature::new);

    private FantasticFeatures() {
    }
}
