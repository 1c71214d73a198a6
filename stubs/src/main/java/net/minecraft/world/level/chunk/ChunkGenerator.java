// Stand-in for Minecraft's ChunkGenerator: only what the mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

// The stand-in makes no terrain: its "generated" terrain and biomes are those already in the
// level it reads from.
public class ChunkGenerator {
    private final LevelReader terrain;
    private final BiomeSource biomeSource;

    public ChunkGenerator(LevelReader terrain) {
        this.terrain = terrain;
        this.biomeSource = new BiomeSource() {
            @Override
            public Holder<Biome> m_203407_(int qx, int qy, int qz, Climate.Sampler sampler) {
                return terrain.m_204166_(new BlockPos(qx << 2, qy << 2, qz << 2));
            }
        };
    }

    public BiomeSource m_62218_() { return biomeSource; } // getBiomeSource
    public int m_6337_() { return terrain.m_5736_(); } // getSeaLevel

    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState random) { // getBaseHeight
        return terrain.m_6924_(type, x, z);
    }
}
