// Stand-in for Minecraft's BiomeSource: only what the mod uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

// Gives the biome at quart coordinates (block coordinates / 4).
public abstract class BiomeSource {
    public abstract Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler); // getNoiseBiome
}
