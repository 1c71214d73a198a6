// Stand-in for Minecraft's WallBannerBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallBannerBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_57916_ = HorizontalDirectionalBlock.f_54117_; // FACING
    private final DyeColor color;

    public WallBannerBlock(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
        m_49959_(m_49966_().m_61124_(f_57916_, Direction.NORTH));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_57916_); }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BannerBlockEntity(pos, state, color); }
}
