// Stand-in for Minecraft's LevelReader: only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z); // getHeight
    Holder<Biome> m_204166_(BlockPos pos); // getBiome
    int m_5736_(); // getSeaLevel

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock

    // canSeeSky: nothing but air above the position.
    default boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()); }

    // getRawBrightness: sky light only (15 under open sky, 0 below blocks), less the given darkening.
    default int m_45524_(BlockPos pos, int darken) { return Math.max(0, (m_45527_(pos) ? 15 : 0) - darken); }

    default boolean m_46749_(BlockPos pos) { return !m_151570_(pos); } // isLoaded
}
