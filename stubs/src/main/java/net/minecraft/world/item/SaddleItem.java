// Stand-in for Minecraft's SaddleItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.player.Player;

public class SaddleItem extends Item {
    public SaddleItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof Saddleable saddleable && !saddleable.m_6254_() && saddleable.m_6741_()) {
            if (!target.m_9236_().f_46443_) {
                // The game passes the neutral sound source, not null, and emits an equip game
                // event.
                saddleable.m_5853_(null);
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(target.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }
}
