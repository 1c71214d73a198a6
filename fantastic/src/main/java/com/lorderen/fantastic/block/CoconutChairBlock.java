/*
 * A chair that stores a horizontal facing taken from the placement context and picks one of four
 * precomputed outlines by that facing. On interaction it can spawn a SEAT entity in the block and
 * pass it to player.m_7998_. The static block builds the outlines once: SHAPE_N is the union of
 * six boxes, and each following shape is rotateY of the one before, in the order E, S, W.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.entity.SeatEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CoconutChairBlock extends HorizontalDirectionalBlock {
    private static final VoxelShape SHAPE_N;
    private static final VoxelShape SHAPE_E;
    private static final VoxelShape SHAPE_S;
    private static final VoxelShape SHAPE_W;

    public CoconutChairBlock(Properties props) { super(props); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_); }

    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // NORTH, being unlisted, falls to SHAPE_N. Each case has to match the rotation order used
        // in the static block.
        return switch(state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_E;
            case SOUTH -> SHAPE_S;
            case WEST -> SHAPE_W;
            default -> SHAPE_N;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Seats are created only when level.f_46443_ is false; the other side just reports
        // SUCCESS.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // A seat is made only if pos is below level.m_151558_() minus one and the block above
        // passes m_60795_(). Otherwise, or if entity creation returns null, PASS is returned and
        // nothing spawns.
        if (pos.m_123342_() < level.m_151558_()-1 && level.m_8055_(pos.m_7494_()).m_60795_()) {
            SeatEntity seat = FantasticEntityTypes.SEAT.get().m_20615_(level);
            if (seat != null) {
                // Places the seat at the block's horizontal centre, 0.6 above its base (just over
                // the seat box's top at 0.5625), with yaw and pitch 0.
                seat.m_7678_(pos.m_123341_()+0.5, pos.m_123342_()+0.6, pos.m_123343_()+0.5, 0, 0);
                level.m_7967_(seat);
                player.m_7998_(seat, true);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    static {
        // Coordinates are for the north-facing chair in block units. The backrest spans z 0.875 to
        // 1.0 and rises to 1.125, above the block's top. The front legs at z 0.25 to 0.375 stop at
        // 0.46875, inside the seat slab that starts at 0.4375.
        VoxelShape seat = Shapes.m_83048_(0.0625, 0.4375, 0.1875, 0.9375, 0.5625, 0.9375);
        VoxelShape cushion = Shapes.m_83048_(0.125, 0.5625, 0.875, 0.875, 1.125, 1.0);
        VoxelShape legBackW = Shapes.m_83048_(0.125, 0.0, 0.875, 0.25, 0.5625, 1.0);
        VoxelShape legBackE = Shapes.m_83048_(0.75, 0.0, 0.875, 0.875, 0.5625, 1.0);
        VoxelShape legFrontW = Shapes.m_83048_(0.125, 0.0, 0.25, 0.25, 0.46875, 0.375);
        VoxelShape legFrontE = Shapes.m_83048_(0.75, 0.0, 0.25, 0.875, 0.46875, 0.375);
        SHAPE_N = Shapes.m_83124_(seat, cushion, legBackW, legBackE, legFrontW, legFrontE);
        SHAPE_E = rotateY(SHAPE_N);
        SHAPE_S = rotateY(SHAPE_E);
        SHAPE_W = rotateY(SHAPE_S);
    }

    // Turns each box of the shape a quarter turn around the vertical axis.
    private static VoxelShape rotateY(VoxelShape shape) {
        // Each box is rebuilt from its own coordinates, with two of them mirrored as 1 minus the
        // value. It is then combined with the full block via BooleanOp.f_82689_, and the pieces
        // are folded together with m_83110_, starting from m_83040_.
        return shape.m_83299_().stream()
                .map(box -> Shapes.m_83113_(Shapes.m_83144_(),
                        Shapes.m_83048_(1.0 - box.f_82293_, box.f_82289_, box.f_82288_, 1.0 - box.f_82290_, box.f_82292_, box.f_82291_),
                        BooleanOp.f_82689_))
                .reduce(Shapes.m_83040_(), Shapes::m_83110_);
    }
}
