/*
 * A single-texture fish built on AbstractFantasticFish; both its captured variant and its variant
 * base are fixed at 9, so every tuna maps to the same variant.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

public class TunaEntity extends AbstractFantasticFish {

    public TunaEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public int getCapturedVariant() {
        return 9;
    }

    @Override
    protected int getTextureCount() {
        return 1;
    }

    @Override
    public int getVariantBase() {
        return 9;
    }
}
