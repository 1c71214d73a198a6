/*
 * Places a single worm block on a waterside bank near the placement origin, trying up to 24 random
 * columns. For each column it scans down for the top water block, then probes up to 10 nearby
 * columns for a bank block at that water height or one above. The first block that has no fluid,
 * has air above it and passes the ground check is replaced with the worm block's default state,
 * and true is returned. The static helpers keep no shared state. All randomness comes from the
 * context.
 */
package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 在水边岸坡上放置一块泥蠕虫方块：先在落点附近找一列水面，
 * 再在其周围 ±2 格内寻找水面高度或高一格、上方为空气的可替换地面。
 */
public class WormBlockFeature extends Feature<NoneFeatureConfiguration> {

	/** 该列上无水。 */
	private static final int NO_WATER = Integer.MIN_VALUE;

	public WormBlockFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		RandomSource random = context.m_225041_();
		BlockPos origin = context.m_159777_();
		BlockState wormBlock = FantasticBlocks.WORM_BLOCK.get().m_49966_();

		// In the worst case this makes 24 × 10 = 240 bank probes before returning false with the
		// world unchanged.
		for (int attempt = 0; attempt < 24; attempt++) {
			// 在以落点为中心、13 格见方的范围内随机取一列，查找其水面。
			int x = origin.m_123341_() + random.m_188503_(13) - 6;
			int z = origin.m_123343_() + random.m_188503_(13) - 6;
			int waterY = findWaterTop(level, x, z, origin.m_123342_());
			// A column without water still uses up one of the 24 attempts.
			if (waterY == NO_WATER) {
				continue;
			}
			// 在该水列周围 ±2 格内随机试探相邻列，找到第一个合适的岸边地面即放置。
			for (int probe = 0; probe < 10; probe++) {
				int nx = x + (random.m_188503_(5) - 2);
				int nz = z + (random.m_188503_(5) - 2);
				// Offsets run from -2 to +2, so this skips the water column itself and leaves 24
				// of the 25 offsets; a skipped probe still counts toward the 10.
				if (nx == x && nz == z) {
					continue;
				}
				BlockPos replaced = findBankSurface(level, nx, nz, waterY);
				if (replaced != null) {
					level.m_7731_(replaced, wormBlock, 2);
					return true;
				}
			}
		}
		return false;
	}

	/** 从 {@code hintY + 6} 向下扫到 {@code hintY - 26}（受世界高度限制），返回上方不是水的水格高度；无水返回 {@link #NO_WATER}。 */
	private static int findWaterTop(WorldGenLevel level, int x, int z, int hintY) {
		// For example, hintY 64 scans from y 70 down to 38, which is 33 rows. The clamps keep the
		// y + 1 lookup inside the world's height range.
		int top = Math.min(level.m_151558_() - 2, hintY + 6);
		int bottom = Math.max(level.m_141937_() + 1, hintY - 26);
		for (int y = top; y >= bottom; y--) {
			if (level.m_6425_(new BlockPos(x, y, z)).m_205070_(FluidTags.f_13131_)
					&& !level.m_6425_(new BlockPos(x, y + 1, z)).m_205070_(FluidTags.f_13131_)) {
				return y;
			}
		}
		return NO_WATER;
	}

	@Nullable
	private static BlockPos findBankSurface(WorldGenLevel level, int x, int z, int waterY) {
		// 依次检查水面高度及其上一格：需为无流体的实心可替换地面，且上方为空气。
		for (int y : new int[]{waterY, waterY + 1}) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockState state = level.m_8055_(pos);
			// Air and fluid-holding blocks are rejected before the stricter ground check runs.
			if (state.m_60795_() || !state.m_60819_().m_76178_()) {
				continue;
			}
			if (level.m_8055_(pos.m_7494_()).m_60795_() && isReplaceableGround(state)) {
				return pos;
			}
		}
		return null;
	}

	/**
	 * A state passes if it matches either of two block tags or is one of two specific blocks; any
	 * other state rejects the spot.
	 */
	private static boolean isReplaceableGround(BlockState state) {
		return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_)
				|| state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50129_);
	}
}
