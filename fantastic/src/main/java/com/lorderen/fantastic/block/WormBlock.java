/*
 * Spawns WormEntity instances inside the block's column after the superclass handling in m_6786_.
 * This happens only when the level is a ServerLevel. The count, horizontal position and yaw are
 * all drawn from that level's random source f_46441_.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.entity.WormEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that releases one to three worms at random spots on its
 * position when it is destroyed on the server.
 */
public class WormBlock extends Block {
    public WormBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
        super.m_6786_(level, pos, state);
        if (level instanceof ServerLevel serverLevel) {
            int count = 1 + serverLevel.f_46441_.m_188503_(3);
            for (int i = 0; i < count; i++) {
                WormEntity worm = new WormEntity(FantasticEntityTypes.WORM.get(), serverLevel);
                // Each random draw r is scaled into an offset of 0.15 + r * 0.7 from the block
                // corner; a draw of 0.5 gives 0.15 + 0.35 = 0.5, the block centre. z takes a
                // separate draw, so x and z vary independently.
                double x = pos.m_123341_() + 0.15 + serverLevel.f_46441_.m_188500_() * 0.7;
                double z = pos.m_123343_() + 0.15 + serverLevel.f_46441_.m_188500_() * 0.7;
                // y is the block's own integer coordinate, yaw is the m_188501_ draw multiplied by
                // 360, and pitch is always 0.
                worm.m_7678_(x, pos.m_123342_(), z, serverLevel.f_46441_.m_188501_() * 360.0F, 0.0F);
                serverLevel.m_7967_(worm);
            }
        }
    }
}
