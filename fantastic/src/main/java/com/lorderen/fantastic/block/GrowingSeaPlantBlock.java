/*
 * A water plant that grows upward on random ticks into columns of at most three blocks. Each block
 * carries AGE from 0 to 15, and the default state is waterlogged with AGE 15, so a new plant can
 * grow on its first qualifying tick. At AGE 15 a default block is placed above and this block
 * drops to AGE 0; otherwise AGE rises by one per qualifying tick.
 */
package com.lorderen.fantastic.block;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class GrowingSeaPlantBlock extends WaterPlantBlock {
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 15);
    private static final int MAX_COLUMN_HEIGHT = 3;

    public GrowingSeaPlantBlock(Properties props, Predicate<BlockState> ground) {
        super(props, ground);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, true).m_61124_(AGE, 15));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(WATERLOGGED, AGE); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos above = pos.m_7494_();
        // Growth needs the block above to hold fluid in FluidTags.f_13131_ and level.m_46859_ to
        // be false for the block two above.
        if (level.m_6425_(above).m_205070_(FluidTags.f_13131_) && !level.m_46859_(above.m_7494_())) {
            int height = 1;
            BlockPos check = pos.m_6625_(height);
            // Counts this block plus identical blocks directly below it. With one below, height is
            // 2 and growth proceeds to make three. With two below, height is 3, the check 3 < 3
            // fails, and the column stops.
            while (level.m_8055_(check).m_60713_(this)) { height++; check = pos.m_6625_(height); }
            if (height < MAX_COLUMN_HEIGHT) {
                int age = state.m_61143_(AGE);
                if (age == 15) {
                    // The new top takes the default state with AGE 15, so it can grow on its next
                    // qualifying tick if the column limit allows.
                    level.m_7731_(above, this.m_49966_(), 3);
                    level.m_7731_(pos, this.m_49966_().m_61124_(AGE, 0), 4);
                } else {
                    level.m_7731_(pos, state.m_61124_(AGE, age + 1), 4);
                }
            }
        }
    }
}
