/*
 * An item that adds one mob of a fixed entity type to the level, either where the player's sight
 * ray stops on a block whose fluid has tag f_13131_ or next to a clicked block. Both paths go
 * through spawnSquid to place and name the mob and then through consume to charge the stack. Both
 * return before doing anything while level.f_46443_ is set.
 */
package com.lorderen.fantastic.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import org.jetbrains.annotations.NotNull;

public class SquidSpawnItem extends Item {
    /**
     * Entity type created on every use, fixed when the item is constructed.
     */
    private final EntityType<? extends Mob> spawnType;

    public SquidSpawnItem(Properties properties) {
        // The one-argument form always spawns EntityType.f_20480_.
        this(properties, EntityType.f_20480_);
    }

    public SquidSpawnItem(Properties properties, EntityType<? extends Mob> spawnType) {
        super(properties);
        this.spawnType = spawnType;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // SOURCE_ONLY lets the ray stop on a fluid source block, so aiming at open water gives a
        // BLOCK hit at the surface.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);

        BlockPos pos = ((BlockHitResult) hit).m_82425_();
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) return InteractionResultHolder.m_19098_(stack);

        // consume runs whether or not spawnSquid managed to create a mob.
        spawnSquid(level, stack, pos);
        consume(stack, player);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;

        ItemStack stack = context.m_43722_();
        // No fluid check here: the mob goes to the position m_121945_ gives for m_43719_, whatever
        // is there.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        spawnSquid(level, stack, pos);
        consume(stack, context.m_43723_());
        return InteractionResult.SUCCESS;
    }

    /**
     * A null result from m_20615_ adds nothing. The mob is centred horizontally: pos (10, 64, -3)
     * becomes (10.5, 64.0, -2.5). Its yaw is a random float times 360, so 0.25 gives 90.
     */
    private void spawnSquid(Level level, ItemStack stack, BlockPos pos) {
        Mob squid = spawnType.m_20615_(level);
        if (squid == null) return;
        squid.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (stack.m_41788_()) {
            squid.m_6593_(stack.m_41786_());
        }
        level.m_7967_(squid);
    }

    private void consume(ItemStack stack, Player player) {
        // A null player always costs one item. Otherwise the cost is skipped when the player's
        // m_150110_().f_35937_ flag is set.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }
}
