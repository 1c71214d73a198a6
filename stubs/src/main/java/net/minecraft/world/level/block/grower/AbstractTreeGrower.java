// Stand-in for Minecraft's AbstractTreeGrower: only what the mod uses.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractTreeGrower {
    /**
     * Minecraft's growTree also takes a ChunkGenerator.
     */
    public abstract boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random);
}
