// Stand-in for Minecraft's FenceBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class FenceBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH, EAST = BlockStateProperties.EAST,
            SOUTH = BlockStateProperties.SOUTH, WEST = BlockStateProperties.WEST, WATERLOGGED = BlockStateProperties.f_61362_;

    public FenceBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(NORTH, false).m_61124_(EAST, false).m_61124_(SOUTH, false)
                .m_61124_(WEST, false).m_61124_(WATERLOGGED, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(NORTH, EAST, WEST, SOUTH, WATERLOGGED); }

    static BooleanProperty side(Direction d) {
        return switch (d) { case NORTH -> NORTH; case EAST -> EAST; case SOUTH -> SOUTH; case WEST -> WEST; default -> null; };
    }

    // A fence joins fences, gates and full solid blocks beside it.
    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        BooleanProperty side = side(dir);
        if (side == null) return state;
        // Any fence or gate joins here, and other blocks only when their full shape renders solid;
        // Minecraft also checks the gate's facing, wooden against nether brick fences, and sturdy
        // faces.
        boolean joins = neighbor.m_60734_() instanceof FenceBlock || neighbor.m_60734_() instanceof FenceGateBlock
                || neighbor.m_60804_(level, neighborPos);
        return state.m_61124_(side, joins);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        BlockState result = state;
        for (Direction d : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST})
            result = result.m_61124_(side(rotation.m_55954_(d)), state.m_61143_(side(d)));
        return result;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
