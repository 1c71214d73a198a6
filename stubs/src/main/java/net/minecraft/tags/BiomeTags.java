// Stand-in for Minecraft's BiomeTags: only what the mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeTags {
    private BiomeTags() {}

    public static final TagKey<Biome> f_207603_ = create("is_ocean");
    public static final TagKey<Biome> f_207604_ = create("is_beach");
    public static final TagKey<Biome> f_207605_ = create("is_river");
    public static final TagKey<Biome> f_207609_ = create("is_taiga");
    public static final TagKey<Biome> f_207610_ = create("is_jungle");
    public static final TagKey<Biome> f_207611_ = create("is_forest");
    public static final TagKey<Biome> f_215816_ = create("is_savanna");

    static { // the vanilla members among the biomes the stand-in knows
        // Fixed members instead of Minecraft's data-pack contents; the beach, taiga, jungle and
        // savanna tags get none here.
        f_207603_.add(Biomes.f_48174_, Biomes.f_48225_, Biomes.f_48211_, Biomes.f_48172_);
        f_207605_.add(Biomes.f_48208_, Biomes.f_48212_);
        f_207611_.add(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_186762_, Biomes.f_48151_);
    }

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
