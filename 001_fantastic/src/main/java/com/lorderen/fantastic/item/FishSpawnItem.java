package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class FishSpawnItem extends Item {

    private final int tier;
    private final int variant;

    public FishSpawnItem(int tier, int variant, Properties properties) {
        super(properties);
        this.tier = tier;
        this.variant = variant;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        HitResult hitResult = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        BlockPos pos = ((BlockHitResult)hitResult).m_82425_();
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!this.spawn(level, stack, pos, 0.0, player)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        BlockPos clickPos = context.m_8083_();
        BlockPos pos = level.m_6425_(clickPos).m_205070_(FluidTags.f_13131_)
                ? clickPos
                : clickPos.m_121945_(context.m_43719_());
        this.spawn(level, stack, pos, 0.0, context.m_43723_());
        return InteractionResult.SUCCESS;
    }

    private boolean spawn(Level level, ItemStack stack, BlockPos pos, double yOffset, Player player) {
        AbstractFantasticFish fish = (AbstractFantasticFish) FantasticEntityTypes.fishForVariant(this.variant).m_20615_(level);
        if (fish == null) {
            return false;
        }
        fish.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5,
                level.f_46441_.m_188501_() * 360.0F, 0.0F);
        fish.setup(this.variant - fish.getVariantBase(), this.tier);
        fish.m_21530_();
        if (stack.m_41788_()) {
            fish.m_6593_(stack.m_41786_());
        }
        level.m_7967_(fish);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return true;
    }

    public int getTier() {
        return this.tier;
    }

    public int getVariant() {
        return this.variant;
    }
}
