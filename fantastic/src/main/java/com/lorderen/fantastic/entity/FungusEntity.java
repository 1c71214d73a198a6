/*
 * Declares a single-texture fish whose captured variant and variant base are both the fixed id 13;
 * everything else comes from AbstractFantasticFish.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * Fungus fish.
 */
public class FungusEntity extends AbstractFantasticFish {
    public FungusEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override public int getCapturedVariant() { return 13; }
    // 单贴图
    @Override protected int getTextureCount() { return 1; }

    @Override public int getVariantBase() { return 13; }
}
