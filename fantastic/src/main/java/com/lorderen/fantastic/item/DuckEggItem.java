/*
 * Item whose overridden m_7203_ launches a DuckEggEntity tied to the player, using a vector built
 * from the player's two view angles. The entity is created and added to the level only when
 * level.f_46443_ is false. In every case the held stack loses one egg unless the flag in
 * player.m_150110_() is set, and the same stack is returned.
 */
package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.DuckEggEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DuckEggItem extends Item {

    public DuckEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            DuckEggEntity egg = new DuckEggEntity(level, player);
            // thrown the way the player looks
            float yaw = player.m_146908_() * 0.017453292F;
            // 0.017453292F is π/180, so both angles go from degrees to radians before the Mth
            // calls.
            float pitch = player.m_146909_() * 0.017453292F;
            egg.m_20256_(new Vec3(-Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch),
                    Mth.m_14089_(yaw) * Mth.m_14089_(pitch)).m_82490_(1.5D));
            level.m_7967_(egg);
        }
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }
}
