package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * A plain fish with the default behaviour of {@link AbstractFantasticFish}.
 */
public class BasicFishEntity extends AbstractFantasticFish {

    /**
     * No overrides, so captured variant, texture count and variant base all come from
     * AbstractFantasticFish.
     */
    public BasicFishEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }
}
