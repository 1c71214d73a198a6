/*
 * Scans a chunk's columns in order, gives each a small random chance, and builds a stack at the
 * first chosen column. That column must be under water at least nine blocks deep and stand on one
 * of two accepted ground blocks; then the scan stops. generateTower stacks discs that shrink layer
 * by layer, all clipped to the chunk, with a different block down the center column. It finishes
 * by setting a smoke block into that center column.
 */
package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Smokestacks: a narrowing stone cone on the seabed with a water core and a
 * smoke block set into its shaft. At most one per chunk.
 */
public class SmokestackFeature extends Feature<NoneFeatureConfiguration> {

    public SmokestackFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());

        // The scan runs x-major, so earlier columns win. The random draw is made for every column
        // visited until a stack is built.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // ~1 chance in 80 per column to consider a stack
                if (random.m_188503_(80) != 0) {
                    continue;
                }
                int worldX = chunk.m_45604_() + x;
                int worldZ = chunk.m_45605_() + z;
                int floor = level.m_6924_(Heightmap.Types.OCEAN_FLOOR, worldX, worldZ);
                BlockPos base = new BlockPos(worldX, floor, worldZ);
                if (!SeaGenUtils.isWater(level, base) || !SeaGenUtils.isWater(level, base.m_6630_(8))) {
                    continue;
                }
                BlockState ground = level.m_8055_(base.m_7495_());
                // Only these two ground blocks are accepted here, a narrower set than
                // SeaGenUtils.isAcceptableGround.
                if (!ground.m_60713_(Blocks.f_50493_) && !ground.m_60713_(Blocks.f_50440_)) {
                    continue;
                }
                generateTower(level, random, chunk, base, floor);
                // Returning straight after one tower is what caps stacks at one per chunk.
                return true;
            }
        }
        return false;
    }

    private static void generateTower(WorldGenLevel level, RandomSource random, ChunkPos chunk,
            BlockPos base, int floor) {
        int height = random.m_188503_(5);
        // top ends as the last layer's y, floor + 3 + height, and the smoke placement measures
        // from it. With height 0, top is floor+3 and the smoke lands at max(floor-2, floor) =
        // floor.
        int top = 0;
        for (int k = 0; k <= 3 + height; k++) {
            // The radius shrinks by one per layer and stays 0 from the sixth layer on. With height
            // 2 there are six layers, of radius 5, 4, 3, 2, 1 and 0.
            int radius = Math.max(5 - k, 0);
            top = floor + k;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // The disc test keeps dx²+dz² ≤ r². At radius 5, (3,4) is kept and (4,4) is
                    // dropped. Cells outside the chunk are skipped, which cuts cones short near
                    // chunk edges.
                    if (dx * dx + dz * dz > radius * radius
                            || !SeaGenUtils.inChunk(chunk, base.m_123341_() + dx, base.m_123343_() + dz)) {
                        continue;
                    }
                    // The center cell gets the core block in every layer, so the core runs the
                    // stack's full height.
                    level.m_7731_(new BlockPos(base.m_123341_() + dx, top, base.m_123343_() + dz),
                            (dx == 0 && dz == 0 ? Blocks.f_49990_ : Blocks.f_50069_).m_49966_(), 2);
                }
            }
        }
        // The smoke block goes in the center column, five below the top layer but not below the floor.
        level.m_7731_(new BlockPos(base.m_123341_(), Math.max(top - 5, floor), base.m_123343_()),
                FantasticBlocks.SMOKE_BLOCK.get().m_49966_(), 2);
    }
}
