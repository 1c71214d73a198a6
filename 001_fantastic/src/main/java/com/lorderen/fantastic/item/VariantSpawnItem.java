package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class VariantSpawnItem extends Item {
    private final Supplier<? extends EntityType<? extends AbstractCatchableWaterMob>> entityType;
    private final int variant;
    private final BiConsumer<AbstractCatchableWaterMob, ItemStack> configurator;

    public VariantSpawnItem(Supplier<? extends EntityType<? extends AbstractCatchableWaterMob>> entityType, int variant, BiConsumer<AbstractCatchableWaterMob, ItemStack> configurator, Properties properties) {
        super(properties);
        this.entityType = entityType;
        this.variant = variant;
        this.configurator = configurator;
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
        BlockPos pos = ((BlockHitResult) hitResult).m_82425_();
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        this.spawn(level, stack, pos, player);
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
        this.spawn(level, stack, pos, context.m_43723_());
        return InteractionResult.SUCCESS;
    }

    private void spawn(Level level, ItemStack stack, BlockPos pos, Player player) {
        AbstractCatchableWaterMob mob = (AbstractCatchableWaterMob) this.entityType.get().m_20615_(level);
        if (mob == null) {
            return;
        }
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                level.f_46441_.m_188501_() * 360.0F, 0.0F);
        mob.setTexture(this.variant);
        mob.setHasNotSpawned(false);
        mob.m_21530_();
        if (this.configurator != null) {
            this.configurator.accept(mob, stack);
        }
        if (stack.m_41788_()) {
            mob.m_6593_(stack.m_41786_());
        }
        level.m_7967_(mob);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }
}
