/*
 * A glowing fish variant using the number 6 both as its captured variant and as its variant base,
 * with a single texture. It replaces the shared player-avoidance goal with a stronger one.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

public class CaveFishEntity extends AbstractFantasticFish {
    public CaveFishEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Runs after super so the inherited avoid goal already exists. Every WaterAvoidPlayerGoal
        // is removed, and one is added back at priority 3 with 14.0F and 1.4D.
        this.f_21345_.m_148105_().removeIf(goal -> goal.m_26015_() instanceof AbstractFantasticFish.WaterAvoidPlayerGoal);
        this.f_21345_.m_25352_(3, new AbstractFantasticFish.WaterAvoidPlayerGoal(this, 14.0F, 1.4D));
    }

    @Override
    public int getCapturedVariant() {
        return 6;
    }

    @Override
    protected int getTextureCount() {
        return 1;
    }

    @Override
    public boolean isGlowingFish() {
        return true;
    }

    @Override
    public int getVariantBase() {
        return 6;
    }
}
