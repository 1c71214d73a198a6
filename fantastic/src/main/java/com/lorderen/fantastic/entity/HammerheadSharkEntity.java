/*
 * A SharkEntity that differs only by passing 5.0F to the SharkEntity constructor.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

public class HammerheadSharkEntity extends SharkEntity {
    public HammerheadSharkEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level, 5.0F);
    }
}
