package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A single block of loach mud in the bed under a body of water.
 *
 * <p>Picks random columns around the origin, finds the water surface in
 * each, follows the water down to the first solid block and replaces it
 * with loach mud if that block is riverbed-like. Stops after the first
 * placement.
 */
public class LoachMudFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Sentinel for "no water surface". A found height always lies inside the level's limits, so it
     * never equals Integer.MIN_VALUE.
     */
    private static final int NO_WATER = Integer.MIN_VALUE;

    public LoachMudFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // At most one block is placed per call, because the loop returns on the first placement.
        // The 28 tries only raise the chance of finding a bed.
        int attempts = 28;
        for (int i = 0; i < attempts; i++) {
            // Subtracting 7 centres the random offset on the origin column.
            int x = origin.m_123341_() + random.m_188503_(15) - 7;
            int z = origin.m_123343_() + random.m_188503_(15) - 7;
            // Skip columns in ocean biomes.
            if (level.m_204166_(new BlockPos(x, origin.m_123342_(), z)).m_203656_(BiomeTags.f_207603_)) {
                continue;
            }
            // The origin's Y is only a hint. The search window follows it, so a surface far from
            // the origin height is not found.
            int waterTop = findWaterTop(level, x, z, origin.m_123342_());
            if (waterTop == NO_WATER) {
                continue;
            }
            // A column without a fitting bed moves on to the next try instead of ending the
            // feature.
            BlockPos bed = findRiverbed(level, x, z, waterTop);
            if (bed != null) {
                level.m_7731_(bed, FantasticBlocks.LOACH_MUD_BLOCK.get().m_49966_(), 2);
                return true;
            }
        }
        return false;
    }

    /**
     * The highest water block without water above it, searched from ten
     * blocks above the hint down to 24 blocks below it.
     */
    private static int findWaterTop(WorldGenLevel level, int x, int z, int hint) {
        // Window from ten above the hint to 24 below it, cut by the level limits. For example, a
        // hint of 64 scans 74 down to 40. The upper limit keeps the y + 1 read inside the level.
        int maxY = Math.min(level.m_151558_() - 2, hint + 10);
        int minY = Math.max(level.m_141937_() + 1, hint - 24);
        for (int y = maxY; y >= minY; y--) {
            // Water here with no water above means the first hit from the top is the uppermost
            // surface in the window.
            if (level.m_6425_(new BlockPos(x, y, z)).m_205070_(FluidTags.f_13131_)
                    && !level.m_6425_(new BlockPos(x, y + 1, z)).m_205070_(FluidTags.f_13131_)) {
                return y;
            }
        }
        return NO_WATER;
    }

    /**
     * Steps down from the water surface to the first block that is not water.
     * It is returned only if it is riverbed-like and has water above it; air
     * in the column gives null.
     */
    @Nullable
    private static BlockPos findRiverbed(WorldGenLevel level, int x, int z, int topWater) {
        // Starts on the surface block itself, which is water, so at least one water step comes
        // before any bed.
        for (int y = topWater; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level.m_8055_(pos);
            // Air under the surface means the column is not filled water down to the bed, so it is
            // rejected.
            if (state.m_60795_()) {
                return null;
            }
            if (state.m_60819_().m_205070_(FluidTags.f_13131_)) {
                continue;
            }
            // Only the first non-water block is judged. A non-riverbed block ends the column with
            // null rather than searching deeper.
            return isRiverbed(state) && level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)
                    ? pos : null;
        }
        return null;
    }

    /**
     * Riverbed-like means two block tags plus four single blocks. Adding a bed type means
     * extending this list.
     */
    private static boolean isRiverbed(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_)
                || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50129_)
                || state.m_60713_(Blocks.f_220864_) || state.m_60713_(Blocks.f_220834_);
    }
}
