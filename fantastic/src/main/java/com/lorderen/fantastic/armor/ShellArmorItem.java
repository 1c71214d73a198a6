/*
 * Shell armor built from a color name. It passes -1 as its model id and picks its texture per
 * slot: _shell_2 for LEGS and _shell_1 for every other slot.
 */
package com.lorderen.fantastic.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ShellArmorItem extends FantasticArmorItem {
    private final String color;
    public ShellArmorItem(ArmorMaterial material, ArmorItem.Type slot, String color, Item.Properties props) { super(material, slot, -1, "fantastic:textures/models/armor/" + color + "_shell_1.png", props); this.color = color; }
    /**
     * For example, color "red" in the LEGS slot yields
     * fantastic:textures/models/armor/red_shell_2.png, and in the HEAD slot it yields
     * red_shell_1.png.
     */
    @Override public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String tag) { return "fantastic:textures/models/armor/" + color + "_shell_" + (slot == EquipmentSlot.LEGS ? "2" : "1") + ".png"; }
}
