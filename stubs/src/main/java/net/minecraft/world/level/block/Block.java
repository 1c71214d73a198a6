// Stand-in for Minecraft's Block: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition

    protected final void m_49959_(BlockState state) { this.defaultState = state; } // registerDefaultState
    public final BlockState m_49966_() { return defaultState; } // defaultBlockState
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; } // getStateDefinition

    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); } // getStateForPlacement

    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {} // destroy

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {} // animateTick

    // Forge's IForgeBlock fire hooks; a block burns only where a subclass says so.
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }

    // updateFromNeighbourShapes: lets the state adjust to each of its six neighbours.
    public static BlockState m_49931_(BlockState state, LevelAccessor level, BlockPos pos) {
        BlockState result = state;
        // Directions go in enum order here (down, up, north, south, west, east), while the game
        // goes west, east, north, south, down, up.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            result = result.m_60734_().m_7417_(result, d, level.m_8055_(n), level, pos, n);
        }
        return result;
    }

    // isShapeFullBlock
    public static boolean m_49916_(VoxelShape shape) {
        // True when any single box covers the unit cube, while the game wants the shape to equal
        // the cube exactly. So a larger box passes only here, and a cube split over boxes fails
        // only here.
        return shape.m_83299_().stream().anyMatch(a -> a.f_82288_ <= 0 && a.f_82289_ <= 0 && a.f_82290_ <= 0
                        && a.f_82291_ >= 1 && a.f_82292_ >= 1 && a.f_82293_ >= 1);
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(this);
        return "Block{" + (key != null ? key : getClass().getSimpleName()) + "}";
    }
}
