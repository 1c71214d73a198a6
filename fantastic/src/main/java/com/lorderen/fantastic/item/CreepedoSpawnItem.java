/*
 * Turns an item use into a placed CreepedoEntity of this item's size. Both entry points choose a
 * BlockPos and pass it to spawn. m_7203_ takes the position from a ray trace, and m_6225_ takes it
 * from a UseOnContext. spawn builds the entity, centres it on that block, snaps its heading and
 * takes one item. Both entry points return straight away when the level's f_46443_ flag is set, so
 * spawn runs only when that flag is false.
 */
package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.CreepedoEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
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

/** Spawns a creepedo of the given size in targeted water or at the clicked block. */
public class CreepedoSpawnItem extends Item {

    /**
     * Fixed for each item instance and passed to every CreepedoEntity this item creates.
     */
    private final int size;

    public CreepedoSpawnItem(int size, Properties properties) {
        super(properties);
        this.size = size;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        // The ray trace stops on fluid source blocks, so the hit position can be the fluid block
        // itself rather than whatever lies beneath it.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        BlockPos pos = ((BlockHitResult) hit).m_82425_();
        // Only a hit whose fluid carries tag f_13131_ spawns anything; any other block hit returns
        // m_19098_ and leaves the stack untouched.
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        spawn(level, stack, pos, player);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        // A clicked block whose fluid has the tag is used as is; otherwise the creepedo goes into
        // the neighbouring block on the clicked face.
        BlockPos pos = level.m_6425_(clicked).m_205070_(FluidTags.f_13131_)
                ? clicked : clicked.m_121945_(context.m_43719_());
        spawn(level, stack, pos, context.m_43723_());
        return InteractionResult.SUCCESS;
    }

    private void spawn(Level level, ItemStack stack, BlockPos pos, Player player) {
        CreepedoEntity creepedo = new CreepedoEntity(FantasticEntityTypes.CREEPEDO.get(), level, size, player);
        // spawn accepts a null player, in which case the heading starts at 0.
        float yaw = player != null ? player.m_146908_() : 0.0F;
        // Adding 0.5 centres the entity in X and Z, and Y is the bottom of the block.
        creepedo.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0.0F);
        // Snap the yaw to a quarter turn derived from the player's facing.
        creepedo.m_146922_(((Mth.m_14107_(yaw * 4.0F / 360.0F + 0.5D) & 3) - 1) * 90);
        level.m_7967_(creepedo);
        // One item is used up unless a non-null player has f_35937_ set in m_150110_(); a null
        // player always consumes.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }
}
