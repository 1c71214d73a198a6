/*
 * A fish with one texture that reports CAPTURED_VARIANT (16) both as its captured variant and as
 * its variant base, so both lookups give the same number; everything else comes from
 * AbstractFantasticFish.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * 大马哈鱼：只有一种贴图。
 */
public class ChumSalmonEntity extends AbstractFantasticFish {

    /** 捕获时使用的变体。 */
    public static final int CAPTURED_VARIANT = 16;

    public ChumSalmonEntity(EntityType<? extends WaterAnimal> type,
                            Level level) {
        super(type, level);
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
