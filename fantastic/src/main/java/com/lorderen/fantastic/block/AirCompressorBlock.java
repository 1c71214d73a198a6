/*
 * A block with an AirCompressorBlockEntity that holds at most one tank. A SINGLE_TANK or
 * SCUBA_TANK item is moved from the player's held stack into the entity, and any other interaction
 * calls dropTanks. Ticking is handed to AirCompressorBlockEntity.serverTick, but only when
 * level.f_46443_ is false. The entity's two tank flags and its tankDamage are the shared state,
 * and every change to them is followed by ac.m_6596_() and level.m_7260_ with the same state
 * passed twice and flag 3. When the block at pos becomes a different block, m_6810_ calls
 * dropTanks before the super call so the entity can still be read.
 */
package com.lorderen.fantastic.block;

import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;
import com.lorderen.fantastic.registry.FantasticBlockEntities;
import com.lorderen.fantastic.registry.FantasticItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AirCompressorBlock extends BaseEntityBlock {
    public AirCompressorBlock(Properties properties) {
        super(properties);
    }

    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to the block entity's renderer rather than a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a fresh entity for this position and state from the registered AIR_COMPRESSOR
        // type.
        return FantasticBlockEntities.AIR_COMPRESSOR.get().m_155264_(pos, state);
    }


    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> beType) {
        // When level.f_46443_ holds, null is returned outright. Otherwise m_152132_ gives a ticker
        // only if beType matches AIR_COMPRESSOR, so serverTick never runs for other types.
        return level.f_46443_ ? null : m_152132_(beType, FantasticBlockEntities.AIR_COMPRESSOR.get(), (lvl, pos, st, be) ->
                AirCompressorBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS at once when level.f_46443_ holds and leaves every tank change to the
        // other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        BlockEntity be = level.m_7702_(pos);
        // A missing or foreign block entity still yields SUCCESS, with nothing changed.
        if (!(be instanceof AirCompressorBlockEntity ac)) return InteractionResult.SUCCESS;

        ItemStack held = player.m_21205_();
        if (!held.m_41619_() && held.m_41720_() == FantasticItems.SINGLE_TANK.get()) {
            // Only an empty compressor takes a tank; otherwise the tank stays in hand and SUCCESS
            // is still returned. The held stack's m_41773_ value is copied into tankDamage before
            // one item is taken from the stack.
            if (!ac.getSingleTank() && !ac.getDoubleTank()) {
                ac.setSingleTank(true);
                ac.setTankDamage(held.m_41773_());
                held.m_41774_(1);
                ac.m_6596_();
                level.m_7260_(pos, state, state, 3);
            }
            return InteractionResult.SUCCESS;
        }

        if (!held.m_41619_() && held.m_41720_() == FantasticItems.SCUBA_TANK.get()) {
            // Follows the same rule as the single tank: if either flag is set, nothing changes.
            // Together the two branches keep at most one flag true.
            if (ac.getSingleTank() || ac.getDoubleTank()) return InteractionResult.SUCCESS;
            ac.setDoubleTank(true);
            ac.setTankDamage(held.m_41773_());
            held.m_41774_(1);
            ac.m_6596_();
            level.m_7260_(pos, state, state, 3);
            return InteractionResult.SUCCESS;
        }
        // Any other held item, an empty hand included, runs dropTanks. This also happens when the
        // compressor holds nothing.
        ac.dropTanks(level, pos);
        ac.m_6596_();
        level.m_7260_(pos, state, state, 3);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // m_60713_ compares the old state's block with the new one. A state change within the same
        // block keeps the tanks, and only a different block drops them.
        if (!oldState.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof AirCompressorBlockEntity ac) ac.dropTanks(level, pos);
        }
        super.m_6810_(oldState, level, pos, newState, moving);
    }
}
