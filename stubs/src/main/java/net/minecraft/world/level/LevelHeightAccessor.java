// Stand-in for Minecraft's LevelHeightAccessor: only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    int m_141928_(); // getHeight
    int m_141937_(); // getMinBuildHeight

    default int m_151558_() { return m_141937_() + m_141928_(); } // getMaxBuildHeight

    default boolean m_151570_(BlockPos pos) { // isOutsideBuildHeight
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }
}
