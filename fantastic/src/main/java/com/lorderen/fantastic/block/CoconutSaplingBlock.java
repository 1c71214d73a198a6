/*
 * A sapling that grows through CoconutTreeFeature instead of a tree grower, so null is passed to
 * the parent. It can be placed on blocks in two block tags or on Blocks.f_50093_. m_214148_ cycles
 * f_55973_ with a one-in-two chance while it is 0, and otherwise places the tree. m_213898_ calls
 * placeTree with one chance in seven when m_45524_ above the sapling is at least 9.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.world.CoconutTreeFeature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CoconutSaplingBlock extends SaplingBlock {
    public CoconutSaplingBlock(Properties props) { super(null, props); }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_204336_(BlockTags.f_144274_) || below.m_204336_(BlockTags.f_13029_) || below.m_60713_(Blocks.f_50093_);
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.m_61143_(f_55973_) == 0 && random.m_188503_(2) == 0) {
            level.m_7731_(pos, state.m_61122_(f_55973_), 2);
            return;
        }
        // Reached when f_55973_ is no longer 0 or the coin flip fails. Here placeTree receives
        // false as a fourth argument, while the random-tick path uses the three-argument form.
        CoconutTreeFeature.placeTree(level, pos, random, false);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.m_45524_(pos.m_7494_(), 0) >= 9 && random.m_188503_(7) == 0) {
            CoconutTreeFeature.placeTree(level, pos, random);
        }
    }
}
