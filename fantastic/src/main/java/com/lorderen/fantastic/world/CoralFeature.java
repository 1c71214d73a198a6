/*
 * Builds coral reefs in the chunk that holds the placement origin. It samples up to two random
 * columns that sit on an ocean floor with water above. From each such column it lays a chain of
 * drifting circular masses, each one to three layers of a single solid coral, clipped to the
 * chunk. It then runs a sparse pass that plants single bush corals across the whole chunk. The
 * method returns true if either step set any block.
 */
package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 珊瑚生成。两类块：
 * <ul>
 *   <li><b>实心珊瑚块簇</b>：本模组 8 种珊瑚块，在海底成簇铺设。</li>
 *   <li><b>珊瑚丛</b>：本模组的丛/叶片/蛇/海葵，零散撒在海底。</li>
 * </ul>
 */
public class CoralFeature extends Feature<NoneFeatureConfiguration> {
    private static final List<Block> SOLID_CORALS = List.of(
            FantasticBlocks.BRAIN_CORAL_NORMAL.get(),
            FantasticBlocks.BRAIN_CORAL_PURPLE.get(),
            FantasticBlocks.BRAIN_CORAL_RED.get(),
            FantasticBlocks.BRAIN_CORAL_YELLOW.get(),
            FantasticBlocks.SPONGE_CORAL_LIGHTGREEN.get(),
            FantasticBlocks.SPONGE_CORAL_ORANGE.get(),
            FantasticBlocks.SPONGE_CORAL_PINK.get(),
            FantasticBlocks.CORAL_WHOLE.get());

    public CoralFeature() { super(NoneFeatureConfiguration.f_67815_); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        ChunkPos chunk = new ChunkPos(ctx.m_159777_());
        boolean any = false;
        // Every attempt that passes the site test also runs the bush pass, so one chunk can get
        // two bush passes.
        for (int attempt = 0; attempt < 2; attempt++) { // 每区块最多 2 个簇中心
            int cx0 = chunk.m_45604_() + random.m_188503_(16);
            int cz0 = chunk.m_45605_() + random.m_188503_(16);
            int floor0 = level.m_6924_(Heightmap.Types.OCEAN_FLOOR, cx0, cz0);
            BlockPos p = new BlockPos(cx0, floor0, cz0);
            // The site needs water at the floor block and four blocks above it, and non-water
            // below; a column that fails is skipped.
            if (!SeaGenUtils.isWater(level, p) || !SeaGenUtils.isWater(level, p.m_6630_(4))
                    || SeaGenUtils.isWater(level, p.m_7495_())) continue;
            int masses = 2 + random.m_188503_(5); // 2..6
            int cx = cx0, cz = cz0;
            for (int mass = 0; mass < masses; mass++) {
                // 簇中心随机漂移，相邻团块连成一片珊瑚礁
                cx += random.m_188503_(11) - 5;
                cz += random.m_188503_(11) - 5;
                int radius = 5 + random.m_188503_(5); // 5..9
                int height = 1 + random.m_188503_(3); // 1..3
                Block cover = SOLID_CORALS.get(random.m_188503_(SOLID_CORALS.size()));
                for (int h = 0; h < height; h++) {
                    for (int dx = -radius; dx <= radius; dx++)
                        for (int dz = -radius; dz <= radius; dz++) {
                            // For the circle test with radius 5, the offset (3,4) gives 25 and is
                            // kept, while (4,4) gives 32 and is skipped.
                            if (dx * dx + dz * dz > radius * radius) continue;
                            // Cells outside this chunk are skipped, so a mass that drifts past the
                            // edge is cut off instead of spilling into neighbouring chunks.
                            if (!SeaGenUtils.inChunk(chunk, cx + dx, cz + dz)) continue;
                            BlockPos target = new BlockPos(cx + dx, floor0 + h, cz + dz);
                            // A layer above h=0 lands only where the ground check accepts the
                            // block beneath, which may be coral from the layer below.
                            if (!SeaGenUtils.isWater(level, target)
                                    || !SeaGenUtils.isAcceptableGround(level.m_8055_(target.m_7495_()))) continue;
                            level.m_7731_(target, cover.m_49966_(), 2);
                            any = true;
                        }
                }
            }
            any |= scatterBushes(level, random, chunk);
        }
        return any;
    }

    /** 散布模组珊瑚丛（丛/叶片/蛇/海葵），每列约 1/12 概率尝试。 */
    private static boolean scatterBushes(WorldGenLevel level, RandomSource random, ChunkPos chunk) {
        boolean any = false;
        for (int dx = 0; dx < 16; dx++)
            for (int dz = 0; dz < 16; dz++) {
                // Each column has a 1 in 12 chance, which is about 21 of 256 columns per pass.
                if (random.m_188503_(12) != 0) continue;
                int scan = level.m_6924_(Heightmap.Types.OCEAN_FLOOR,
                        chunk.m_45604_() + dx, chunk.m_45605_() + dz);
                // Scans four heights up from the ocean floor; every qualifying height gets a
                // plant, so one column may receive more than one.
                for (int dy = 0; dy < 4; dy++) {
                    BlockPos p = new BlockPos(chunk.m_45604_() + dx, scan + dy, chunk.m_45605_() + dz);
                    if (!SeaGenUtils.isWater(level, p) || !SeaGenUtils.isWater(level, p.m_7494_())) continue;
                    // The block beneath must not be air, the excluded vanilla block or water, and
                    // must pass SeaGenUtils' ground check.
                    if (level.m_8055_(p.m_7495_()).m_60795_()
                            || level.m_8055_(p.m_7495_()).m_60713_(Blocks.f_50752_)
                            || SeaGenUtils.isWater(level, p.m_7495_())
                            || !SeaGenUtils.isAcceptableGround(level.m_8055_(p.m_7495_()))) continue;
                    level.m_7731_(p, SeaGenUtils.plantDefault(pickBushCoral(random)), 2);
                    any = true;
                }
            }
        return any;
    }

    private static Block pickBushCoral(RandomSource random) {
        // Twelve equally likely outcomes: rolls 0 to 10 map to the named corals, and 11 falls
        // through to CORAL_BUSH. For example, a roll of 4 gives LEAFY_CORAL_BLUE.
        return switch (random.m_188503_(12)) {
            case 0 -> FantasticBlocks.BUSH_CORAL_BLUE.get();
            case 1 -> FantasticBlocks.BUSH_CORAL_PURPLE.get();
            case 2 -> FantasticBlocks.BUSH_CORAL_RED.get();
            case 3 -> FantasticBlocks.BUSH_CORAL_YELLOW.get();
            case 4 -> FantasticBlocks.LEAFY_CORAL_BLUE.get();
            case 5 -> FantasticBlocks.LEAFY_CORAL_CYAN.get();
            case 6 -> FantasticBlocks.LEAFY_CORAL_RED.get();
            case 7 -> FantasticBlocks.SNAKE_CORAL_BLUE.get();
            case 8 -> FantasticBlocks.SNAKE_CORAL_PINK.get();
            case 9 -> FantasticBlocks.ANEMONE_SMALL.get();
            case 10 -> FantasticBlocks.ANEMONE_TALL.get();
            default -> FantasticBlocks.CORAL_BUSH.get();
        };
    }
}
