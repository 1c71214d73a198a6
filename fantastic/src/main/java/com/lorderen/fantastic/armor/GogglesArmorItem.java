/*
 * Goggles that, when level.f_46443_ is false, apply MobEffects.f_19611_ for 280 ticks at amplifier
 * 0 while m_20069_ and m_46461_ both hold.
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

public class GogglesArmorItem extends FantasticArmorItem {
    public GogglesArmorItem(ArmorMaterial material, ArmorItem.Type slot, int model, String texture, Item.Properties props) { super(material, slot, model, texture, props); }
    @Override protected void onWornTick(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_) {
            if (player.m_20069_() && level.m_46461_()) player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 280, 0));
            else player.m_21195_(MobEffects.f_19611_);
        }
    }
}
