/*
 * A waterloggable block whose default state has WATERLOGGED set to true. On placement the flag
 * follows whether the fluid at the target position is in FluidTags.f_13131_. A waterlogged state
 * reports a fluid state from Fluids.f_76193_ and schedules a tick for that fluid on every
 * neighbour update. m_7898_ accepts a spot whose block below passes m_60804_ or is a CoralBlock or
 * a WaterPlantBlock, so coral can stack on itself and on water plants.
 */
package com.lorderen.fantastic.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class CoralBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public CoralBlock(Properties props) {
        super(props);
        // Because the default is true, any state taken from the default without going through
        // m_5573_ counts as holding water.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, true));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(WATERLOGGED); }
    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        FluidState fs = ctx.m_43725_().m_6425_(ctx.m_8083_());
        return this.m_49966_().m_61124_(WATERLOGGED, fs.m_205070_(FluidTags.f_13131_));
    }
    @Override public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // Runs before the super call on every neighbour change while waterlogged. The delay
            // comes from m_6718_ for this level.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, dir, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60804_(level, pos.m_7495_()) || below.m_60734_() instanceof CoralBlock || below.m_60734_() instanceof WaterPlantBlock;
    }
}
