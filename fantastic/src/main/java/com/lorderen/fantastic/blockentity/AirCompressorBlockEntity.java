/*
 * Holds at most one air tank, flagged as single or double, with that tank's damage, and lowers the
 * damage on server ticks until it reaches 0. serverTick counts ticks in pumpTimer and takes
 * PUMP_TICKS damage off each time the count reaches PUMP_TICKS. dropTanks turns the held tank back
 * into an item that carries the current damage, then empties the block. m_183515_ and m_142466_
 * write and read the same three keys. m_5995_ fills its tag through m_183515_, so that tag holds
 * the same fields as the saved one.
 */
package com.lorderen.fantastic.blockentity;

import com.lorderen.fantastic.registry.FantasticBlockEntities;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Holds one air tank (single or double) and pumps it full: the tank's damage falls toward 0. */
public class AirCompressorBlockEntity extends BlockEntity {
    /**
     * Used both as the interval in ticks and as the damage removed per pump, so damage falls by
     * one per tick on average.
     */
    private static final int PUMP_TICKS = 5;

    private boolean singleTank;
    private boolean doubleTank;
    private int tankDamage;
    /**
     * m_183515_ never writes this field, so it starts again at 0 after a reload.
     */
    private int pumpTimer;

    public AirCompressorBlockEntity(BlockPos pos, BlockState state) {
        super(FantasticBlockEntities.AIR_COMPRESSOR.get(), pos, state);
    }

    public boolean getSingleTank() { return singleTank; }
    public void setSingleTank(boolean singleTank) { this.singleTank = singleTank; }
    public boolean getDoubleTank() { return doubleTank; }
    public void setDoubleTank(boolean doubleTank) { this.doubleTank = doubleTank; }
    public int getTankDamage() { return tankDamage; }
    /**
     * Negative input is stored as 0.
     */
    public void setTankDamage(int tankDamage) { this.tankDamage = Math.max(0, tankDamage); }

    /** Every PUMP_TICKS ticks takes as much damage off the held tank, down to 0. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, AirCompressorBlockEntity compressor) {
        // With no tank, or a tank already at 0, the timer is cleared so that the next tank waits a
        // full interval.
        if ((!compressor.singleTank && !compressor.doubleTank) || compressor.tankDamage <= 0) {
            compressor.pumpTimer = 0;
            return;
        }
        // The counter is incremented before the test, so the pump runs on the fifth tick, not the
        // sixth.
        if (++compressor.pumpTimer < PUMP_TICKS) return;
        compressor.pumpTimer = 0;
        // Example: damage 12 becomes 7 after 5 ticks, 2 after 10, and 0 after 15 because of the
        // clamp; on the next tick the early return is taken.
        compressor.tankDamage = Math.max(0, compressor.tankDamage - PUMP_TICKS);
        compressor.m_6596_();
        level.m_7260_(pos, state, state, 3);
    }

    public void dropTanks(Level level, BlockPos pos) {
        if (!singleTank && !doubleTank) return;
        // If both flags are set, the double tank item is the one created.
        ItemStack tank = new ItemStack(doubleTank ? FantasticItems.SCUBA_TANK.get() : FantasticItems.SINGLE_TANK.get(), 1);
        tank.m_41721_(tankDamage);
        // The item is spawned only when level.f_46443_ is false, one block above the centre of the
        // block; the fields below are cleared in both cases.
        if (!level.f_46443_) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, tank));
        }
        singleTank = false;
        doubleTank = false;
        tankDamage = 0;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("SingleTank", singleTank);
        tag.m_128379_("DoubleTank", doubleTank);
        tag.m_128405_("TankDamage", tankDamage);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        singleTank = tag.m_128471_("SingleTank");
        doubleTank = tag.m_128471_("DoubleTank");
        tankDamage = tag.m_128451_("TankDamage");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
