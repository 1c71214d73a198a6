/*
 * Armor materials for the mod's items. Each constant carries a name, a durability multiplier, four
 * defense values and an enchantment value, which the overrides return. The overrides also supply a
 * fixed SoundEvents.f_11675_ sound, Ingredient.f_43901_ as the ingredient, and 0.0F for both float
 * values.
 */
package com.lorderen.fantastic.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum FantasticArmorMaterials implements ArmorMaterial {
    SCUBA("fantastic:scuba", -1, new int[]{0, 0, 0, 0}, 15),
    STANK("fantastic:stank", 150, new int[]{0, 0, 0, 0}, 0),
    TANK("fantastic:tank", 375, new int[]{0, 0, 0, 0}, 0),
    SHELL("fantastic:shell", 15, new int[]{1, 3, 2, 1}, 15),
    ARAPAIMA("fantastic:arapaima", 24, new int[]{2, 5, 6, 2}, 14);

    /**
     * Indexed by ArmorItem.Type ordinal, whose order is helmet, chestplate, leggings, boots. For
     * example, a TANK chestplate (ordinal 1) gives 16 × 375 = 6000, the same figure as
     * ScubaTankArmorItem.CAPACITY. A STANK chestplate gives 16 × 150 = 2400, matching
     * SingleTankArmorItem.CAPACITY.
     */
    private static final int[] DURABILITY_PER_TYPE = new int[]{11, 16, 15, 13};
    private final String name; private final int durabilityMultiplier; private final int[] defense; private final int enchantmentValue;

    FantasticArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue) { this.name = name; this.durabilityMultiplier = durabilityMultiplier; this.defense = defense; this.enchantmentValue = enchantmentValue; }

    @Override public int m_266425_(ArmorItem.Type type) { return DURABILITY_PER_TYPE[type.ordinal()] * durabilityMultiplier; }
    /**
     * The defense array runs boots, leggings, chestplate, helmet, which is the reverse of the
     * durability order. For example, ARAPAIMA gives a chestplate defense[2] = 6 and a helmet
     * defense[3] = 2.
     */
    @Override public int m_7366_(ArmorItem.Type type) { return switch (type) { case BOOTS -> defense[0]; case LEGGINGS -> defense[1]; case CHESTPLATE -> defense[2]; case HELMET -> defense[3]; }; }
    @Override public int m_6646_() { return enchantmentValue; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11675_; }
    @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return 0.0F; }
    @Override public float m_6649_() { return 0.0F; }
}
