/*
 * Grows a coconut palm at a base position. It first checks the ground and the headroom, then lays
 * a seven-log vertical trunk and a layered leaf crown on top. Two or three coconut blocks go in
 * one quadrant just under the crown. The feature entry passes true, so only world generation may
 * roll for a crab near the base, while the three-argument overload passes false.
 */
package com.lorderen.fantastic.world;

import com.lorderen.fantastic.entity.CoconutCrabEntity;
import com.lorderen.fantastic.registry.FantasticBlocks;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** 椰子树：高树干+一簇大叶片，椰子悬在叶丛下，偶尔树下出现一只椰子蟹。 */
public class CoconutTreeFeature extends Feature<NoneFeatureConfiguration> {
    private static final BlockState LOG_Y = FantasticBlocks.COCONUT_LOG.get().m_49966_();
    private static final BlockState LOG_X = FantasticBlocks.COCONUT_LOG.get().m_49966_()
            .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X);
    private static final BlockState LEAVES = FantasticBlocks.COCONUT_LEAVES.get().m_49966_();
    private static final BlockState COCONUT = FantasticBlocks.COCONUT_BLOCK.get().m_49966_();

    public CoconutTreeFeature() { super(NoneFeatureConfiguration.f_67815_); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        return placeTree(ctx.m_159774_(), ctx.m_159777_(), ctx.m_225041_(), true);
    }

    /** @return 是否成功长成（需要上方 10 格均为空气）。 */
    public static boolean placeTree(WorldGenLevel level, BlockPos pos, RandomSource random) {
        return placeTree(level, pos, random, false);
    }

    public static boolean placeTree(WorldGenLevel level, BlockPos pos, RandomSource random,
                                    boolean maybeSpawnCrab) {
        int trunk = 7;
        // Rejects a base below the level's minimum build height, or one whose block beneath fails
        // the state check, and returns false before any block is written.
        if (pos.m_123342_() < level.m_141937_()
                || !level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) return false;
        // Headroom covers pos+1 through pos+10, which is the trunk of 7 plus 3 for the crown
        // layers; the base position itself is not checked, yet the first log is written there.
        for (int i = 1; i <= trunk + 3; i++) {
            if (!level.m_8055_(pos.m_6630_(i)).m_60795_()) return false;
        }
        for (int i = 0; i < trunk; i++) level.m_7731_(pos.m_6630_(i), LOG_Y, 2);
        // Logs fill pos+0 to pos+6, so the 5x5 crown layer sits at pos+7 and its 3x3 cap at pos+8.
        BlockPos top = pos.m_6630_(trunk);
        // 大叶片：顶层 5×5
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                level.m_7731_(top.m_7918_(dx, 0, dz), LEAVES, 2);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                level.m_7731_(top.m_7494_().m_7918_(dx, 0, dz), LEAVES, 2);
        // Eight leaves sit one layer below the crown, at the 5x5 edge midpoints and corners,
        // forming a drooping rim.
        int[][] clip = {{2,0},{-2,0},{0,2},{0,-2},{2,2},{-2,2},{2,-2},{-2,-2}};
        for (int[] c : clip) level.m_7731_(top.m_7918_(c[0], -1, c[1]), LEAVES, 2);
        // 垂下最多 2-3 个椰子
        int[][][] dirs = {{{-1,-1},{-1,0},{0,-1}},{{1,-1},{0,-1},{1,0}},{{-1,1},{0,1},{-1,0}},{{1,1},{1,0},{0,1}}};
        int[][] chosen = dirs[random.m_188503_(dirs.length)];
        // Yields 2 or 3 coconuts; the i < 3 bound keeps the index inside the three-cell row, so a
        // roll of 1 fills all of chosen.
        int coconuts = 2 + random.m_188503_(2);
        for (int i = 0; i < coconuts && i < 3; i++) {
            int[] d = chosen[i];
            BlockPos coconutPos = top.m_7918_(d[0], -1, d[1]);
            // A coconut goes only into air with crown leaves directly above, so an occupied cell
            // is skipped, not replaced.
            if (level.m_8055_(coconutPos).m_60795_() && level.m_8055_(coconutPos.m_7494_()).m_60713_(LEAVES.m_60734_()))
                level.m_7731_(coconutPos, COCONUT, 2);
        }
        // 30% 概率在树下生成一只椰子蟹
        if (maybeSpawnCrab && random.m_188501_() < 0.3f) {
            CoconutCrabEntity crab = FantasticEntityTypes.COCONUT_CRAB.get().m_20615_(level.m_6018_());
            if (crab != null) {
                // Offsets of -1 to 1 put the crab in the 3x3 around the trunk base, centred on the
                // block, with a random yaw and zero pitch.
                BlockPos crabPos = pos.m_7918_(random.m_188503_(3) - 1, 0, random.m_188503_(3) - 1);
                crab.m_7678_(crabPos.m_123341_() + 0.5, crabPos.m_123342_(), crabPos.m_123343_() + 0.5,
                        random.m_188501_() * 360f, 0);
                level.m_7967_(crab);
            }
        }
        return true;
    }
}
