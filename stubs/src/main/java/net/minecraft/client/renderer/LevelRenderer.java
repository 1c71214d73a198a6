// Stand-in for Minecraft's LevelRenderer: only what the mod uses.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class LevelRenderer {
    /** Packed light at a position: block light from what the stored block emits, full sky light. */
    public static int m_109541_(BlockGetter level, BlockPos pos) { // getLightColor
        int block = level.m_8055_(pos).m_60791_();
        return LightTexture.m_109885_(block, 15);
    }
}
