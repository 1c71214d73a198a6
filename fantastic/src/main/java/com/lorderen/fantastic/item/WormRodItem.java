/*
 * Rod item whose m_7203_ acts on the hook the player already has out, or casts a new one. When
 * player.f_36083_ is set, the amount its m_37156_ returns for the held stack is applied to the
 * stack through m_41622_. When it is null, a new WormFishingHook is added to the level. Both
 * branches do their level work only when level.f_46443_ is false.
 */
package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.WormFishingHook;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Rod baited with a worm: casts a WormFishingHook, and reels it in when one is out. */
public class WormRodItem extends Item {

    public WormRodItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.f_36083_ != null) {
            if (!level.f_46443_) {
                int damage = player.f_36083_.m_37156_(stack);
                // The callback picks the equipment slot of the hand that used the rod, so the
                // m_21166_ call targets that slot.
                stack.m_41622_(damage, player, user -> user.m_21166_(
                        hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
            }
        } else if (!level.f_46443_) {
            level.m_7967_(new WormFishingHook(player, level));
        }
        return InteractionResultHolder.m_19090_(stack);
    }
}
