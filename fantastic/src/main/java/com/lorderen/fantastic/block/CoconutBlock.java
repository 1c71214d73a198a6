/*
 * A hanging block that stands only where the block above is in BlockTags.f_13035_ or is
 * COCONUT_LEAVES. Its outline is one fixed box.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.registry.FantasticBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CoconutBlock extends Block {
    /**
     * In sixteenths, the box spans 5 to 11 on both horizontal axes, so it is 6 wide and centred.
     * Vertically it runs from 8 to 16, filling the upper half and touching the block above.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(5.0/16,8.0/16,5.0/16, 11.0/16,16.0/16,11.0/16);
    public CoconutBlock(Properties props) { super(props); }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState above = level.m_8055_(pos.m_7494_());
        return above.m_204336_(BlockTags.f_13035_) || above.m_60713_(FantasticBlocks.COCONUT_LEAVES.get());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
