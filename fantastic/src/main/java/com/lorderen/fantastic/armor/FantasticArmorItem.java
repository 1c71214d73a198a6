/*
 * Base armor item for the mod that stores a model id and a fixed texture path. On the client, the
 * model id is looked up in FantasticArmorModels. The per-tick inventory callback becomes an
 * onWornTick hook, which subclasses override and which is empty here. The static isFullDiverSet
 * check is shared with subclasses.
 */
package com.lorderen.fantastic.armor;

import com.lorderen.fantastic.client.FantasticArmorModels;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class FantasticArmorItem extends ArmorItem {
    private final int modelId;
    private final String texture;
    public FantasticArmorItem(ArmorMaterial material, ArmorItem.Type slot, int modelId, String texture, Item.Properties props) { super(material, slot, props); this.modelId = modelId; this.texture = texture; }
    @Override public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String tag) { return texture; }
    @OnlyIn(Dist.CLIENT) @Override public void initializeClient(Consumer<IClientItemExtensions> consumer) { consumer.accept(new IClientItemExtensions() {
        // Falls back to the default humanoid model whenever FantasticArmorModels.get returns null
        // for modelId.
        @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel) { HumanoidModel<?> custom = FantasticArmorModels.get(modelId); return custom != null ? custom : defaultModel; }
    }); }
    /**
     * The == test is reference identity. Only the exact stack object in the slot from
     * m_266204_().m_266308_() triggers onWornTick, so an equal copy carried elsewhere in the
     * inventory does nothing.
     */
    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected) { super.m_6883_(stack, level, entity, slotId, selected); if (entity instanceof Player player && player.m_6844_(m_266204_().m_266308_()) == stack) onWornTick(stack, level, player); }
    protected void onWornTick(ItemStack stack, Level level, Player player) {}
    public static boolean isFullDiverSet(Player player) {
        // Requires m_41619_ to be false on all four slots, then each slot to hold its matching
        // diver piece. Any empty or mismatched slot returns false.
        if (!player.m_6844_(EquipmentSlot.HEAD).m_41619_() && !player.m_6844_(EquipmentSlot.CHEST).m_41619_() && !player.m_6844_(EquipmentSlot.LEGS).m_41619_() && !player.m_6844_(EquipmentSlot.FEET).m_41619_())
            return player.m_6844_(EquipmentSlot.HEAD).m_150930_(FantasticItems.DIVER_HELM.get()) && player.m_6844_(EquipmentSlot.CHEST).m_150930_(FantasticItems.DIVER_CHEST.get()) && player.m_6844_(EquipmentSlot.LEGS).m_150930_(FantasticItems.DIVER_PANTS.get()) && player.m_6844_(EquipmentSlot.FEET).m_150930_(FantasticItems.DIVER_BOOTS.get());
        return false;
    }
}
