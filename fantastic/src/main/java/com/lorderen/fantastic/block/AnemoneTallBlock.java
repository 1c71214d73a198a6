/*
 * A WaterPlantBlock with the parent's ground predicate whose m_7892_ calls m_6469_ on every entity
 * passed in, with a source from level.m_269111_() and an amount of 1.0.
 */
package com.lorderen.fantastic.block;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AnemoneTallBlock extends WaterPlantBlock {
    public AnemoneTallBlock(Properties props, Predicate<BlockState> ground) { super(props, ground); }
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.m_6469_(level.m_269111_().m_269325_(), 1.0f);
    }
}
