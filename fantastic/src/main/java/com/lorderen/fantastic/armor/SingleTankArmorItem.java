/*
 * Chest tank with the same air logic as the scuba tank but a CAPACITY of 2400. Each worn tick
 * under m_20069_ adds one damage and calls m_20301_(300) until the damage reaches CAPACITY. The
 * tooltip shows the remaining time.
 */
package com.lorderen.fantastic.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SingleTankArmorItem extends FantasticArmorItem {
    /**
     * The tooltip divides this by 20, so a fresh tank shows 2400 / 20 = 120 s, displayed as 2:00.
     */
    public static final int CAPACITY = 2400;
    public SingleTankArmorItem(ArmorMaterial material, ArmorItem.Type slot, int model, String texture, Item.Properties props) { super(material, slot, model, texture, props); }
    @Override public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // For example, damage 1000 gives (2400 − 1000) / 20 = 70, which loops once to min 1, left
        // 10 and displays 1:10. Damage 2380 gives 1, which displays 0:01.
        int left = (CAPACITY - stack.m_41773_()) / 20; int min = 0; while (left >= 60) { left -= 60; min++; }
        tooltip.add(Component.m_237113_(left < 10 ? min + ":0" + left : min + ":" + left));
    }
    @Override protected void onWornTick(ItemStack stack, Level level, Player player) {
        // Once damage equals CAPACITY, both the extra damage and the m_20301_(300) call stop. The
        // lambda passed to m_41622_ calls m_21166_ with CHEST.
        if (player.m_20069_() && stack.m_41773_() < CAPACITY) { stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.CHEST)); player.m_20301_(300); }
    }
}
