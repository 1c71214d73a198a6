/*
 * Declares the grass carp fish as an AbstractFantasticFish with one texture. It reports
 * CAPTURED_VARIANT 15 both as its captured variant and as its variant base, and inherits all other
 * behaviour.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * Grass carp fish.
 */
public class GrassCarpEntity extends AbstractFantasticFish {

    /** Captured variant id for grass carp. */
    public static final int CAPTURED_VARIANT = 15;

    public GrassCarpEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * The same constant backs the variant base below, so both stay in step if it changes.
     */
    @Override public int getCapturedVariant() { return CAPTURED_VARIANT; }
    @Override protected int getTextureCount() { return 1; }

    @Override public int getVariantBase() { return CAPTURED_VARIANT; }
}
