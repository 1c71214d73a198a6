/*
 * Creates a SharkEntity that passes a fixed 6.0F to its constructor and otherwise keeps all of
 * that class's behaviour.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * Bull shark — a {@link SharkEntity} variant.
 */
public class BullSharkEntity extends SharkEntity {

    public BullSharkEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level, 6.0F);
    }
}
