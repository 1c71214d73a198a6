/*
 * Item with a fixed m_8105_ value of 32 and UseAnim.NONE. Its m_7203_ only wraps the held stack in
 * an m_19090_ holder and never calls player.m_6672_.
 */
package com.lorderen.fantastic.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class FishingNetItem extends Item {

    public FishingNetItem(Properties properties) {
        super(properties);
    }

    @Override public int m_8105_(ItemStack stack) { return 32; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Returns the held stack with no side effects on either side.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
