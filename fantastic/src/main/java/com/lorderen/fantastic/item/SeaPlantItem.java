/*
 * Places the block from the supplied plant through m_6225_, which needs a non-null player. It
 * first picks a target position, then runs a chain of checks, each of which returns FAIL if it is
 * not met. The target must hold fluid tagged f_13131_ or pass m_247087_. The position above the
 * target must also hold fluid with that tag. Only after these checks does it set the block, play
 * the block's sound, and take one item unless f_35937_ is set.
 */
package com.lorderen.fantastic.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Places a plant block underwater; the block above the target must also be water. */
public class SeaPlantItem extends Item {

    /**
     * Resolved on each placement rather than at construction.
     */
    private final Supplier<Block> plant;

    public SeaPlantItem(Supplier<Block> plant, Properties properties) {
        super(properties);
        this.plant = plant;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // With no player the method returns PASS before looking at any block.
        if (player == null) return InteractionResult.PASS;
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        Direction face = context.m_43719_();
        // Clicking one of these ground blocks aims at the block above it.
        BlockPos target = level.m_8055_(clicked).m_60713_(Blocks.f_50493_)
                || level.m_8055_(clicked).m_60713_(Blocks.f_49992_)
                || level.m_8055_(clicked).m_60713_(Blocks.f_49994_)
                || level.m_8055_(clicked).m_60713_(Blocks.f_50440_)
                || level.m_8055_(clicked).m_60713_(Blocks.f_50129_)
                ? clicked.m_7494_()
                : (level.m_8055_(clicked).m_60819_().m_205070_(FluidTags.f_13131_) ? clicked : clicked.m_121945_(face));
        // m_36204_ is asked about the target, not the clicked block.
        if (!player.m_36204_(target, face, stack)) return InteractionResult.FAIL;
        BlockState existing = level.m_8055_(target);
        // The target must already hold the tagged fluid or be a state for which m_247087_ is true.
        if (!existing.m_60819_().m_205070_(FluidTags.f_13131_) && !existing.m_247087_()) return InteractionResult.FAIL;
        // The tagged fluid must also be present one block above the target.
        if (!level.m_6425_(target.m_7494_()).m_205070_(FluidTags.f_13131_)) return InteractionResult.FAIL;
        Block plantBlock = plant.get();
        BlockState plantState = plantBlock.m_49966_();
        // States that have property f_61362_ get it set to true; all others are placed in their
        // default state.
        if (plantState.m_61138_(BlockStateProperties.f_61362_)) {
            plantState = plantState.m_61124_(BlockStateProperties.f_61362_, true);
        }
        // m_60710_ on the final state decides whether the target can hold it.
        if (!plantState.m_60710_(level, target)) return InteractionResult.FAIL;
        level.m_7731_(target, plantState, 3);
        SoundType sound = plantState.m_60827_();
        // Volume is the mean of m_56773_ and 1, and pitch is 0.8 of m_56774_; for example, values
        // of 0.6 and 1.0 give a volume of 0.8 and a pitch of 0.8.
        level.m_5594_(player, target, sound.m_56777_(), SoundSource.BLOCKS,
                (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // f_46443_ is passed to m_19078_, so the returned result differs by side, although the
        // placement above runs whatever its value.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
