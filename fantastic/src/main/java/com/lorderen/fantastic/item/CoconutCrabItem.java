/*
 * The entity type is held as a RegistryObject and resolved with get() only when the item is used.
 * m_6225_ does the work on the server side: it spawns the crab beside the clicked face and then
 * spends one item.
 */
package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.CoconutCrabEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import org.jetbrains.annotations.NotNull;

/** A netted coconut crab; using it on a block lets the crab out again. */
public class CoconutCrabItem extends Item {
    private final RegistryObject<EntityType<CoconutCrabEntity>> entityType;

    public CoconutCrabItem(RegistryObject<EntityType<CoconutCrabEntity>> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext context) {
        Level level = context.m_43725_();
        // When level.f_46443_ is set, the method returns SUCCESS at once without spawning, so the
        // crab is created only on the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        ItemStack stack = context.m_43722_();
        // The target is the neighbouring block in the direction of m_43719_. For example, if that
        // direction is up, a click on (10, 64, -3) gives (10, 65, -3), and the crab is placed at
        // (10.5, 65, -2.5) with a random yaw in 0..360.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        CoconutCrabEntity crab = entityType.get().m_20615_(level);
        if (crab == null) return InteractionResult.FAIL;

        crab.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // A custom name on the stack is carried over to the crab.
        if (stack.m_41788_()) {
            crab.m_6593_(stack.m_41786_());
        }
        crab.m_21530_();
        level.m_7967_(crab);

        Player player = context.m_43723_();
        // With a null player the item is always consumed. A player keeps the item only when the
        // f_35937_ ability flag is set.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
