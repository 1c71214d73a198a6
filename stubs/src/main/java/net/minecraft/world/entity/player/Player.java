// Stand-in for Minecraft's Player: only what the mod uses.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

// Hands are the main-hand and off-hand equipment slots; abilities; the fishing hook it has out.
public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    @Nullable public FishingHook f_36083_; // fishing

    public Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.f_20532_, level);
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public Player(Level level) { this(level, BlockPos.f_121853_, 0.0F); }

    public static AttributeSupplier.Builder m_36340_() { // createAttributes
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_);
    }

    public Abilities m_150110_() { return abilities; } // getAbilities
    public boolean m_7500_() { return abilities.f_35937_; } // isCreative
    public boolean m_36341_() { return m_6144_(); } // isSecondaryUseActive

    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.f_35938_; } // mayUseItemAt

    // Forge: whether the block is within reach (4.5 blocks, 5 in creative) plus padding of the eyes.
    public boolean canReach(BlockPos pos, double padding) {
        double reach = (m_7500_() ? 5.0D : 4.5D) + padding;
        return m_146892_().m_82557_(Vec3.m_82512_(pos)) < reach * reach;
    }

    // Right-click on an entity: the EntityInteract event first, then the entity, then the held item.
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) { // interactOn
        if (m_5833_()) return InteractionResult.PASS;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) return result;
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult used = stack.m_41647_(this, living, hand);
            if (used.m_19077_()) return used;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_8107_() { // aiStep
        tickInventory();
        this.m_7910_((float) m_21133_(Attributes.f_22279_));
        super.m_8107_();
    }

    // Inventory tick: each held and worn stack's item gets inventoryTick (armour slot ids 0..3, feet to head).
    private void tickInventory() {
        net.minecraft.world.entity.EquipmentSlot[] slots = {net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.entity.EquipmentSlot.OFFHAND,
                net.minecraft.world.entity.EquipmentSlot.FEET, net.minecraft.world.entity.EquipmentSlot.LEGS, net.minecraft.world.entity.EquipmentSlot.CHEST, net.minecraft.world.entity.EquipmentSlot.HEAD};
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = m_6844_(slots[i]);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i < 2 ? 0 : i - 2, i == 0);
        }
    }
}
