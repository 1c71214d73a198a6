/*
 * A table that stores a horizontal facing from the placement context but uses one fixed outline
 * for every facing. The outline is built once in the static block as the union of a full-footprint
 * top and four legs.
 */
package com.lorderen.fantastic.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CoconutTableBlock extends HorizontalDirectionalBlock {
    private static final VoxelShape SHAPE;
    public CoconutTableBlock(Properties props) { super(props); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_); }

    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The facing is ignored here, which works because the outline is symmetric under a quarter
        // turn. On both horizontal axes the legs sit at 0.125 to 0.25 and at 0.75 to 0.875.
        return SHAPE;
    }

    static {
        // The top spans the whole footprint from 0.75 to 0.875 high. The legs reach 0.78125,
        // overlapping the top by 1/32 so the union has no gap.
        VoxelShape top = Shapes.m_83048_(0.0, 0.75, 0.0, 1.0, 0.875, 1.0);
        VoxelShape legSW = Shapes.m_83048_(0.125, 0.0, 0.75, 0.25, 0.78125, 0.875);
        VoxelShape legSE = Shapes.m_83048_(0.75, 0.0, 0.75, 0.875, 0.78125, 0.875);
        VoxelShape legNW = Shapes.m_83048_(0.125, 0.0, 0.125, 0.25, 0.78125, 0.25);
        VoxelShape legNE = Shapes.m_83048_(0.75, 0.0, 0.125, 0.875, 0.78125, 0.25);
        SHAPE = Shapes.m_83124_(top, legSW, legSE, legNW, legNE);
    }
}
