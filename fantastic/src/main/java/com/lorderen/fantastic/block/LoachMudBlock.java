/*
 * Whenever m_6786_ runs on a ServerLevel, after the super call, a LoachEntity is spawned at the
 * block's horizontal centre. Any other level kind gets no entity.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.entity.LoachEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class LoachMudBlock extends Block {
    public LoachMudBlock(Properties props) {
        super(props);
    }

    @Override
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
        super.m_6786_(level, pos, state);
        if (level instanceof ServerLevel serverLevel) {
            LoachEntity loach = new LoachEntity(FantasticEntityTypes.LOACH.get(), serverLevel);
            double x = pos.m_123341_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            // Y sits 0.05 above the block's base. Yaw is the level random's m_188501_() scaled by
            // 360, and pitch is 0.
            loach.m_7678_(x, pos.m_123342_() + 0.05, z, serverLevel.f_46441_.m_188501_() * 360.0f, 0.0f);
            serverLevel.m_7967_(loach);
        }
    }
}
