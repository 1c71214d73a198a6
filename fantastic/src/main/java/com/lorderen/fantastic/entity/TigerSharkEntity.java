/*
 * A shark with every SharkEntity behaviour unchanged, except that each bite deals 6.0F instead of
 * 4.0F.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

public class TigerSharkEntity extends SharkEntity {

    public TigerSharkEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level, 6.0F);
    }
}
