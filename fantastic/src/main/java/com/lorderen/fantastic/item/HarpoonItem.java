/*
 * A bow-style harpoon. Holding use charges it, and release in m_5551_ throws a HarpoonEntity. A
 * second use while that entity is still present pulls in the hooked entity and removes the
 * harpoon. PLAYER_HARPOONS links these steps. m_5551_ adds the thrown entity, m_7203_ removes it
 * on reel-in, and m_6883_ clears entries whose harpoon reports m_213877_. The map is static and
 * weakly keyed, so it is shared by every stack of this item, and an entry can vanish once its
 * player object is collected.
 */
package com.lorderen.fantastic.item;

import com.lorderen.fantastic.entity.HarpoonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Harpoon that is charged like a bow and thrown. Using it again while the harpoon is out
 * pulls the hooked entity towards the player and discards the harpoon.
 */
public class HarpoonItem extends Item {

    /** The live harpoon each player has thrown; a player can only have one out at a time. */
    private static final Map<Player, HarpoonEntity> PLAYER_HARPOONS = Collections.synchronizedMap(new WeakHashMap<>());

    public HarpoonItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Three translatable lines are added in a fixed order, whatever the stack, level or flag.
        tooltip.add(Component.m_237115_("fantastic.harpoon.tooltip1"));
        tooltip.add(Component.m_237115_("fantastic.harpoon.tooltip2"));
        tooltip.add(Component.m_237115_("fantastic.harpoon.tooltip3"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Reel/reset an active harpoon instead of charging up.
        HarpoonEntity active = PLAYER_HARPOONS.get(player);
        // An entry whose harpoon reports m_213877_ counts as no harpoon, so the method falls
        // through to start charging.
        if (active != null && !active.m_213877_()) {
            if (!level.f_46443_) {
                LivingEntity hooked = active.getHookedEntity();
                if (hooked != null && !hooked.m_213877_()) {
                    // The pull vector points from the hooked entity towards the player.
                    double dx = player.m_20185_() - hooked.m_20185_();
                    double dy = player.m_20186_() - hooked.m_20186_();
                    double dz = player.m_20189_() - hooked.m_20189_();
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // At 0.1 or closer no velocity is set, which keeps the divisions by dist away
                    // from zero.
                    if (dist > 0.1D) {
                        // Example: a hooked entity 10 blocks away along X only (dx = -10, dz = 0)
                        // with m_20069_ true gets motion (-2.0, 0.4, 0); when m_20069_ is false it
                        // gets (-1.2, 0.4, 0).
                        double reelSpeed = hooked.m_20069_() ? 2.0D : 1.2D;
                        hooked.m_20334_(dx / dist * reelSpeed, 0.4D, dz / dist * reelSpeed);
                        hooked.f_19864_ = true;
                    }
                }
                // The harpoon is reset, removed and unmapped even when nothing is hooked, so the
                // next use charges a new throw.
                active.resetHook();
                active.m_146870_();
                PLAYER_HARPOONS.remove(player);
                // Reeling in costs one durability, and the break callback's slot follows the hand
                // that was used.
                stack.m_41622_(1, player, user -> user.m_21166_(
                        hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
            }
            // When f_46443_ is set, the reel-in work is skipped, but this path still returns
            // without calling m_6672_.
            return InteractionResultHolder.m_19090_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // Forget the player's harpoon once it has been removed from the world.
        if (entity instanceof Player player) {
            HarpoonEntity harpoon = PLAYER_HARPOONS.get(player);
            if (harpoon != null && harpoon.m_213877_()) PLAYER_HARPOONS.remove(player);
        }
    }

    /**
     * m_5551_ measures charge as this value minus the time left.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity living) { return stack; }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) return;
        // No new throw while the previous harpoon is still out.
        HarpoonEntity active = PLAYER_HARPOONS.get(player);
        if (active != null && !active.m_213877_()) return;
        // Example: a charge of 10 gives 0.5, then (0.25 + 1.0) / 3 ≈ 0.417; a charge of 20 gives
        // (1 + 2) / 3 = 1.0, and longer holds are capped to 1 below.
        int charge = this.m_8105_(stack) - timeLeft;
        float power = charge / 20.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        // The smallest charge that throws is 3: a charge of 2 gives (0.01 + 0.2) / 3 = 0.07, and a
        // charge of 3 gives (0.0225 + 0.3) / 3 ≈ 0.108.
        if (power < 0.1F) return;
        if (power > 1.0F) power = 1.0F;
        // The power checks run whatever f_46443_ is, but the entity is created only when it is
        // false.
        if (level.f_46443_) return;
        // The third argument is 1.5 times power, so at most 1.5.
        HarpoonEntity harpoon = new HarpoonEntity(level, player, power * 1.5F);
        level.m_7967_(harpoon);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Recording the throw is what makes the next m_7203_ reel in instead of charging.
        PLAYER_HARPOONS.put(player, harpoon);
        // Each throw costs one point of durability.
        stack.m_41622_(1, player, user -> user.m_21166_(
                player.m_7655_() == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND));
    }
}
