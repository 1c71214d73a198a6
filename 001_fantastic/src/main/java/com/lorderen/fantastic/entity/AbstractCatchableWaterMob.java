package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractCatchableWaterMob extends WaterAnimal {

    private static final EntityDataAccessor<Integer> DATA_TEXTURE = SynchedEntityData.m_135353_(AbstractCatchableWaterMob.class, EntityDataSerializers.f_135028_);

    private boolean hasNotSpawned = true;

    protected AbstractCatchableWaterMob(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TEXTURE, 0);
    }

    public int getTexture() {
        return this.f_19804_.m_135370_(DATA_TEXTURE);
    }

    public void setTexture(int texture) {
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_TEXTURE, texture);
        }
    }

    public boolean getHasNotSpawned() {
        return this.hasNotSpawned;
    }

    public void setHasNotSpawned(boolean hasNotSpawned) {
        this.hasNotSpawned = hasNotSpawned;
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Texture", this.getTexture());
        tag.m_128379_("HasNotSpawned", this.hasNotSpawned);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setTexture(tag.m_128451_("Texture"));
        this.hasNotSpawned = tag.m_128471_("HasNotSpawned");
    }

    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            MobCulling.cullIfAbandoned(this);
        }
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, CompoundTag nbt) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            this.m_21530_();
        }
        return super.m_6518_(level, difficulty, reason, groupData, nbt);
    }

    protected void m_7355_(BlockPos pos, BlockState block) {
        if (!this.m_20069_()) {
            super.m_7355_(pos, block);
        }
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    protected boolean ignoreDrown() {
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (source == this.m_269291_().m_269318_()
                || source == this.m_269291_().m_269354_()
                || source == this.m_269291_().m_269063_()) {
            return this.ignoreDrown() ? false : super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    protected ItemStack buildCapturedStack(IntFunction<Item> itemForVariant) {
        return new ItemStack(itemForVariant.apply(this.getTexture()), 1);
    }

    protected InteractionResult captureWithNet(Player player, InteractionHand hand, IntFunction<Item> itemForVariant, int damage) {
        ItemStack heldItem = player.m_21120_(hand);
        if (!heldItem.m_41619_() && heldItem.m_150930_(FantasticItems.FISHING_NET.get())) {
            ItemStack catchedMob = this.buildCapturedStack(itemForVariant);
            if (this.m_8077_()) {
                catchedMob.m_41714_(this.m_7770_());
            }
            if (!this.m_9236_().f_46443_) {
                this.m_19983_(catchedMob);
                this.m_146870_();
            }
            if (!player.m_150110_().f_35937_) {
                heldItem.m_41622_(damage, player, p -> p.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
            }
            return InteractionResult.SUCCESS;
        }
        return null;
    }

    protected InteractionResult nameWith(ItemStack heldItem, Player player) {
        if (!heldItem.m_41619_() && heldItem.m_150930_(Items.f_42656_) && heldItem.m_41788_()) {
            this.m_6593_(heldItem.m_41786_());
            heldItem.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        return null;
    }
}
