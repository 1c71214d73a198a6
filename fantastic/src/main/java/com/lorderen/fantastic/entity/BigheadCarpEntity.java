/*
 * Makes a single-texture fish that reports the fixed index 14 as both its captured variant and its
 * variant base, with all other behaviour taken from AbstractFantasticFish.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * Bighead carp — a single-variant fish.
 */
public class BigheadCarpEntity extends AbstractFantasticFish {

    public static final int CAPTURED_VARIANT = 14;

    public BigheadCarpEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public int getCapturedVariant() {
        return CAPTURED_VARIANT;
    }

    @Override
    protected int getTextureCount() {
        return 1;
    }

    @Override
    public int getVariantBase() {
        return CAPTURED_VARIANT;
    }
}
