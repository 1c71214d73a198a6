/*
 * A bare Entity subclass. Its constructor defers to Entity, and the three overridden hooks,
 * including the two that take a CompoundTag, have empty bodies, so it keeps no state of its own.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LobsterPotEntity extends Entity {
    public LobsterPotEntity(EntityType<? extends LobsterPotEntity> type, Level level) {
        super(type, level);
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag compound) {
    }

    protected void m_7380_(CompoundTag compound) {
    }
}
