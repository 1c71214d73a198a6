/*
 * Helmet that grants MobEffects.f_19608_ for 300 ticks at amplifier 0, with both flags false, on
 * each worn tick where isFullDiverSet and m_20069_ both hold.
 */
package com.lorderen.fantastic.armor;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DiverHelmetArmorItem extends FantasticArmorItem {
    public DiverHelmetArmorItem(ArmorMaterial material, ArmorItem.Type slot, int model, String texture, Item.Properties props) { super(material, slot, model, texture, props); }
    @Override protected void onWornTick(ItemStack stack, Level level, Player player) {
        // The effect is renewed every qualifying tick, so it runs out up to 300 ticks after the
        // conditions last held.
        if (isFullDiverSet(player) && player.m_20069_()) player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 300, 0, false, false));
    }
}
