// Stand-in for Minecraft's ItemStack: only what the mod uses.
package net.minecraft.world.item;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY

    @Nullable private final Item item;
    private int count;
    /**
     * Damage and the custom name are kept in fields, so the tag never holds them, unlike the game,
     * which stores both in the stack's tag.
     */
    private int damage;
    @Nullable private CompoundTag tag;
    @Nullable private Component customName;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; } // isEmpty
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int count) { this.count = count; } // setCount
    public void m_41774_(int amount) { this.count -= amount; } // shrink

    public int m_41773_() { return damage; } // getDamageValue
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); } // setDamageValue
    public int m_41776_() { return m_41720_().m_41462_(); } // getMaxDamage

    // hurtAndBreak: adds damage to a damageable stack (not for creative players); at the item's max
    // damage it calls onBroken, uses up one item and resets the damage.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // The Unbreaking enchantment and the unbreakable tag are ignored, and client levels are
        // not skipped, unlike the game.
        if (m_41619_() || m_41776_() <= 0) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        m_41721_(damage + amount);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    @Nullable public CompoundTag m_41783_() { return tag; } // getTag
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; } // getOrCreateTag

    public boolean m_41788_() { return customName != null; } // hasCustomHoverName
    public Component m_41786_() { // getHoverName
        return customName != null ? customName : Component.m_237115_(m_41720_().m_5524_());
    }
    public ItemStack m_41714_(@Nullable Component name) { this.customName = name; return this; } // setHoverName

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return m_41720_().m_6880_(this, player, target, hand);
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_().m_5524_(); }
}
