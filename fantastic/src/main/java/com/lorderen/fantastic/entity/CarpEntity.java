/*
 * A fish variant with its f_22276_ attribute raised to 12 and a mid-water swim goal. It uses
 * variant number 19 both as its captured variant and as its variant base, and has a single
 * texture. It drops raw carp meat only when hitByPlayer is true.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CarpEntity extends AbstractFantasticFish {
    /**
     * Returned by both getCapturedVariant and getVariantBase, so the two stay equal.
     */
    public static final int CAPTURED_VARIANT = 19;

    public CarpEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the shared fish attributes and overrides only f_22276_.
        return AbstractFantasticFish.createAttributes().m_22268_(Attributes.f_22276_, 12.0D);
    }

    @Override
    protected FishSwimGoal createSwimGoal() {
        return FishSwimGoal.forMidWater(this, 1.0D);
    }

    @Override
    public int getCapturedVariant() {
        return CAPTURED_VARIANT;
    }

    @Override
    public int getVariantBase() {
        return CAPTURED_VARIANT;
    }

    @Override
    protected int getTextureCount() {
        return 1;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // 基础掉落 1-2 份，抢夺附魔额外增加 0 到等级数份。
        if (hitByPlayer) {
            // Example with looting 3: 1 + (0 or 1) + (0 to 3) gives 1 to 5 items, each dropped as
            // its own single-item stack.
            int amount = 1 + this.f_19796_.m_188503_(2) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
            for (int i = 0; i < amount; i++) {
                this.m_19983_(new ItemStack(FantasticItems.RAW_CARP_MEAT.get()));
            }
        }
    }
}
