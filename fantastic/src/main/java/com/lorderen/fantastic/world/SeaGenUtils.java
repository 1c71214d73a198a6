package com.lorderen.fantastic.world;

import com.lorderen.fantastic.registry.FantasticBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Small shared predicates for the sea features: chunk bounds, water checks,
 * acceptable ground and plant states.
 */
public final class SeaGenUtils {

    private SeaGenUtils() {
    }

    /**
     * Bounds are inclusive at both ends; this overload and the int one must keep the same test.
     */
    public static boolean inChunk(ChunkPos chunk, BlockPos pos) {
        return pos.m_123341_() >= chunk.m_45604_() && pos.m_123341_() <= chunk.m_45608_()
                && pos.m_123343_() >= chunk.m_45605_() && pos.m_123343_() <= chunk.m_45609_();
    }

    public static boolean inChunk(ChunkPos chunk, int x, int z) {
        return x >= chunk.m_45604_() && x <= chunk.m_45608_()
                && z >= chunk.m_45605_() && z <= chunk.m_45609_();
    }

    /** Whether the fluid at the position is water. */
    public static boolean isWater(BlockGetter level, BlockPos pos) {
        // Tests the fluid, not the block, so flowing water and waterlogged blocks count as water
        // too.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    /**
     * Bottoms a plant or coral may be planted on: a few vanilla grounds plus
     * this mod's corals and plants.
     */
    public static boolean isAcceptableGround(BlockState ground) {
        // The mod's kelp and seaweed count as ground, so columns can start on top of earlier
        // plants. A new coral or plant must be added here before anything can grow on it.
        return ground.m_60713_(Blocks.f_49992_) || ground.m_60713_(Blocks.f_49994_)
                || ground.m_60713_(Blocks.f_50493_) || ground.m_60713_(Blocks.f_50440_)
                || ground.m_60713_(Blocks.f_50129_)
                || ground.m_60713_(FantasticBlocks.CORAL_WHOLE.get())
                || ground.m_60713_(FantasticBlocks.BRAIN_CORAL_NORMAL.get())
                || ground.m_60713_(FantasticBlocks.BRAIN_CORAL_PURPLE.get())
                || ground.m_60713_(FantasticBlocks.BRAIN_CORAL_RED.get())
                || ground.m_60713_(FantasticBlocks.BRAIN_CORAL_YELLOW.get())
                || ground.m_60713_(FantasticBlocks.SPONGE_CORAL_LIGHTGREEN.get())
                || ground.m_60713_(FantasticBlocks.SPONGE_CORAL_ORANGE.get())
                || ground.m_60713_(FantasticBlocks.SPONGE_CORAL_PINK.get())
                || ground.m_60713_(FantasticBlocks.PLANT_KELP.get())
                || ground.m_60713_(FantasticBlocks.PLANT_SEAWEED.get());
    }

    /**
     * Default state for a placed plant or coral: a waterloggable block is
     * placed waterlogged.
     */
    public static BlockState plantDefault(Block block) {
        BlockState state = block.m_49966_();
        // Both checks must pass before the property is set; any other block keeps its default
        // state unchanged.
        if (block instanceof SimpleWaterloggedBlock
                && state.m_61138_(BlockStateProperties.f_61362_)) {
            state = state.m_61124_(BlockStateProperties.f_61362_, true);
        }
        return state;
    }
}
