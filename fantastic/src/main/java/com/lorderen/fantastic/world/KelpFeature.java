/*
 * Places one or two plant columns per chunk on submerged seabed. m_142674_ picks random columns in
 * the chunk and keeps a spot only if there is water at the ocean-floor height and eight blocks
 * above it, over ground that SeaGenUtils accepts. It then hands each spot to generateTower, which
 * picks a plant kind, works out a height and stacks plant states upward until the water ends. The
 * feature reports success if any block was placed.
 */
package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Kelp, seaweed and the tall coral: columns that grow from the seabed up
 * through the water above them, one or two per chunk.
 */
public class KelpFeature extends Feature<NoneFeatureConfiguration> {

    public KelpFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());

        boolean placed = false;
        // A patch that fails its checks is skipped, not retried, so a chunk can end up with no
        // plants.
        int patches = 1 + random.m_188503_(2);
        for (int i = 0; i < patches; i++) {
            int x = chunk.m_45604_() + random.m_188503_(16);
            int z = chunk.m_45605_() + random.m_188503_(16);
            int floor = level.m_6924_(Heightmap.Types.OCEAN_FLOOR, x, z);
            BlockPos base = new BlockPos(x, floor, z);
            // Requiring water eight blocks up rules out water that is only a few blocks deep at
            // this spot.
            if (!SeaGenUtils.isWater(level, base) || !SeaGenUtils.isWater(level, base.m_6630_(8))) {
                continue;
            }
            if (!SeaGenUtils.isAcceptableGround(level.m_8055_(base.m_7495_()))) {
                continue;
            }
            // The |= keeps placed true once any patch succeeds. The random value passed in is
            // added to the chosen kind's base height.
            placed |= generateTower(level, random, base, random.m_188503_(5));
        }
        return placed;
    }

    private static boolean generateTower(WorldGenLevel level, RandomSource random, BlockPos base, int height) {
        Block kind = switch (random.m_188503_(3)) {
            case 0 -> FantasticBlocks.PLANT_SEAWEED.get();
            case 1 -> FantasticBlocks.CORAL_TALL_PLANT.get();
            default -> FantasticBlocks.PLANT_KELP.get();
        };
        // Seaweed grows tallest, the tall coral a little less, kelp only the
        // random part.
        int towerHeight = kind == FantasticBlocks.PLANT_SEAWEED.get() ? 5 + height
                : kind == FantasticBlocks.CORAL_TALL_PLANT.get() ? 3 + height : height;

        boolean placed = false;
        // For example, seaweed with a random part of 2 aims for 7 blocks, base through base+6, but
        // ends earlier if the water runs out.
        for (int y = 0; y < towerHeight; y++) {
            BlockPos pos = base.m_6630_(y);
            // Stop below the surface: the block above must still be water.
            if (!SeaGenUtils.isWater(level, pos) || !SeaGenUtils.isWater(level, pos.m_7494_())) {
                // Breaking rather than skipping keeps the column unbroken. If the first block
                // fails, placed stays false.
                break;
            }
            // Flag 2 sends the change to clients without neighbour block updates.
            level.m_7731_(pos, SeaGenUtils.plantDefault(kind), 2);
            placed = true;
        }
        return placed;
    }
}
