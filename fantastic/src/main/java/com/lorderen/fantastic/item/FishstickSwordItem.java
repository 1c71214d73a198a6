/*
 * A SwordItem whose main-hand f_22281_ modifier is swapped for one derived from the tier. m_7167_
 * copies the parent's modifiers and drops the f_22281_ entry keyed by f_41374_. It then adds its
 * own entry under that same id. Other slots get the parent's map unchanged. Using the item always
 * calls m_6672_, and it shows UseAnim.BLOCK for an m_8105_ of 72000.
 */
package com.lorderen.fantastic.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** Sword that can be raised to block with right-click. */
public class FishstickSwordItem extends SwordItem {

    /**
     * Value of the replacement modifier: 4 plus the tier's m_6631_ value, so a value of 2 gives 6.
     */
    private final float extraDamage;

    public FishstickSwordItem(Tier tier, Properties properties) {
        // The 3 given to the parent is used only in the parent's own modifier, which m_7167_
        // replaces in the main hand.
        super(tier, 3, -2.4F, properties);
        // Main-hand attack damage replaces the sword's own and grows with the tier's bonus.
        this.extraDamage = 4.0F + tier.m_6631_();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> base = super.m_7167_(slot);
        if (slot != EquipmentSlot.MAINHAND) return base;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        for (Map.Entry<Attribute, AttributeModifier> entry : base.entries()) {
            AttributeModifier modifier = entry.getValue();
            // Dropping the parent's entry with the same attribute and UUID leaves only one
            // f_22281_ modifier under f_41374_ in the result.
            if (entry.getKey() == Attributes.f_22281_ && f_41374_.equals(modifier.m_22209_())) continue;
            builder.put(entry);
        }
        // ADDITION applies extraDamage as a flat amount under the same f_41374_ id.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                this.extraDamage, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // m_6672_ runs on every call with no condition, so right-click always begins the hold.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
