/*
 * Wetsuit whose worn tick acts only while m_20069_ holds, altering the player's movement.
 */
package com.lorderen.fantastic.armor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WetsuitArmorItem extends FantasticArmorItem {
    public WetsuitArmorItem(ArmorMaterial material, ArmorItem.Type slot, int model, String texture, Item.Properties props) { super(material, slot, model, texture, props); }
    @Override protected void onWornTick(ItemStack stack, Level level, Player player) {
        if (player.m_20069_()) {
            // When m_6144_ holds, m_20184_ is replaced with itself shifted by −0.05 on y, applied
            // once per worn tick.
            if (player.m_6144_()) player.m_20256_(player.m_20184_().m_82520_(0, -0.05, 0));
            // Runs on every in-water worn tick, after any downward shift. It calls m_19920_ with
            // 0.02 and a vector built from f_20900_ and f_20902_ with y set to zero.
            player.m_19920_(0.02F, new Vec3(player.f_20900_, 0, player.f_20902_));
        }
    }
}
