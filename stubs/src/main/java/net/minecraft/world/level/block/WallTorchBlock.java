// Stand-in for Minecraft's WallTorchBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Never checks for a supporting wall, unlike Minecraft's wall torch.
 */
public class WallTorchBlock extends Block {
    public static final DirectionProperty f_58119_ = HorizontalDirectionalBlock.f_54117_; // FACING

    public WallTorchBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_58119_, Direction.NORTH));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_58119_); }
}
