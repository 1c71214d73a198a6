/*
 * Implements a water plant block that can only exist in water. It survives if the block below is a
 * CoralBlock, another WaterPlantBlock or a state accepted by the supplied predicate, and if fluids
 * matching FluidTags.f_13131_ fill its own position and the one above. The boolean WATERLOGGED
 * property is registered in m_7926_ and defaults to true. At placement it is chosen from the fluid
 * already at the target, and m_5888_ maps it back to a fluid. On each neighbour update, m_7417_
 * reruns the survival check through m_60710_; if the check passes and WATERLOGGED is set, it
 * schedules a fluid tick.
 */
package com.lorderen.fantastic.block;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Underwater plant. It survives only while its own position and the one
 * above hold water, and it stands on coral, another water plant, or ground
 * accepted by the given predicate.
 */
public class WaterPlantBlock extends Block implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Widens the accepted ground beyond coral and other water plants, since it is only ORed with
     * those class checks and can never reject them.
     */
    private final Predicate<BlockState> acceptableGround;

    public WaterPlantBlock(BlockBehaviour.Properties properties, Predicate<BlockState> acceptableGround) {
        super(properties);
        this.acceptableGround = acceptableGround;
        // The default state has WATERLOGGED set to true, so states built from m_49966_ start
        // waterlogged unless a caller overrides the value, as m_5573_ does.
        m_49959_(f_49792_.m_61090_().m_61124_(WATERLOGGED, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // WATERLOGGED must be added here so that the constructor and the other methods can set or
        // read it on this block's states.
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // The result is true only when the fluid type at the target is exactly Fluids.f_76193_;
        // any other fluid, or none, gives false.
        return m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A true property yields Fluids.f_76193_'s state from m_76068_(false); a false property
        // yields Fluids.f_76191_'s state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level,
                                  BlockPos pos, BlockPos neighborPos) {
        // When the ground or water test fails, the block is replaced by the default state of
        // Blocks.f_50016_, and the superclass update is skipped.
        if (!state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        if (state.m_61143_(WATERLOGGED)) {
            // Schedules a Fluids.f_76193_ tick at this position, using the delay that fluid's
            // m_6718_ reports for this level.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos,
                               CollisionContext context) {
        // The same m_83144_ shape is returned for every state and position, whatever the
        // WATERLOGGED value.
        return Shapes.m_83144_();
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos groundPos = pos.m_7495_();
        BlockState ground = level.m_8055_(groundPos);
        // The test checks the block class rather than the state, so subclasses also count, and a
        // plant stacked on another plant passes even if the predicate would reject that plant.
        boolean onBush = ground.m_60734_() instanceof CoralBlock || ground.m_60734_() instanceof WaterPlantBlock;
        // All three conditions must hold. For example, matching fluid at pos but not above it
        // rejects the plant, which stops stacking where the fluid ends.
        return (onBush || acceptableGround.test(ground))
                && level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                && level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_);
    }
}
