// Stand-in for Minecraft's Biomes: only what the mod uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> f_48205_ = key("forest"); // FOREST
    public static final ResourceKey<Biome> f_48149_ = key("birch_forest"); // BIRCH_FOREST
    public static final ResourceKey<Biome> f_186762_ = key("old_growth_birch_forest"); // OLD_GROWTH_BIRCH_FOREST
    public static final ResourceKey<Biome> f_48151_ = key("dark_forest"); // DARK_FOREST
    public static final ResourceKey<Biome> f_48207_ = key("swamp"); // SWAMP
    public static final ResourceKey<Biome> f_220595_ = key("mangrove_swamp"); // MANGROVE_SWAMP
    public static final ResourceKey<Biome> f_271432_ = key("cherry_grove"); // CHERRY_GROVE
    public static final ResourceKey<Biome> f_48208_ = key("river"); // RIVER
    public static final ResourceKey<Biome> f_48212_ = key("frozen_river"); // FROZEN_RIVER
    public static final ResourceKey<Biome> f_48174_ = key("ocean"); // OCEAN
    public static final ResourceKey<Biome> f_48225_ = key("deep_ocean"); // DEEP_OCEAN
    public static final ResourceKey<Biome> f_48211_ = key("frozen_ocean"); // FROZEN_OCEAN
    public static final ResourceKey<Biome> f_48172_ = key("deep_frozen_ocean"); // DEEP_FROZEN_OCEAN

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
