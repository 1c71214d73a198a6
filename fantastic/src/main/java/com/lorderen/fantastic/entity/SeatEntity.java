/*
 * An entity tied to a coconut chair block: it saves and loads no data, and on each m_8119_ call,
 * except where f_46443_ is set, it discards itself once the block at its position is no longer
 * that chair.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticBlocks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SeatEntity extends Entity {
    public SeatEntity(EntityType<? extends SeatEntity> type, Level level) {
        super(type, level);
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_8097_() {
    }

    /**
     * Nothing is read or written here or in m_7380_, so a seat keeps no state of its own across
     * saves.
     */
    protected void m_7378_(CompoundTag compound) {

    }

    protected void m_7380_(CompoundTag compound) {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Remove the seat once the chair it belongs to is gone
        BlockState state = this.m_9236_().m_8055_(this.m_20183_());
        if (!state.m_60713_(FantasticBlocks.COCONUT_CHAIR.get())) {
            this.m_146870_();
        }
    }
}
