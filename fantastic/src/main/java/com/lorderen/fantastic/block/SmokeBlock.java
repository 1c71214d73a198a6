/*
 * Each m_214162_ call emits seven ParticleTypes.f_123755_ particles at the block's horizontal
 * centre with zero velocity, at heights spread by the random source.
 */
package com.lorderen.fantastic.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SmokeBlock extends Block {
    public SmokeBlock(Properties props) { super(props); }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        for(int i=1;i<8;i++) {
            float x = pos.m_123341_() + 0.5F;
            // Height is the base plus m_188501_() plus m_188503_(i). Because i runs from 1 to 7,
            // the bound of the second term grows each pass, so later particles can start higher.
            float y = pos.m_123342_() + random.m_188501_() + random.m_188503_(i);
            float z = pos.m_123343_() + 0.5F;
            level.m_7106_(ParticleTypes.f_123755_, x, y, z, 0,0,0);
        }
    }
}
