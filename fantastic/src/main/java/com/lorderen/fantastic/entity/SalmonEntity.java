/*
 * A two-texture fish with variant base 11 whose captured variant is 11 plus its texture index. So
 * texture 0 gives 11 and texture 1 gives 12.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

public class SalmonEntity extends AbstractFantasticFish {
    public SalmonEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public int getCapturedVariant() {
        return 11 + getTexture();
    }

    @Override
    protected int getTextureCount() {
        return 2;
    }

    @Override
    public int getVariantBase() {
        return 11;
    }
}
