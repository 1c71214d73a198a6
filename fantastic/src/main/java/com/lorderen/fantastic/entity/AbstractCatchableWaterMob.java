package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.DifficultyInstance;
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

/**
 * Shared base for small aquatic mobs that can be caught into an item.
 * Provides the synchronized texture variant, persistence of an unspawned flag,
 * drowning immunity, and the fishing-net capture interaction.
 */
public abstract class AbstractCatchableWaterMob extends WaterAnimal {

    /**
     * Kept in synced entity data so the client renderer sees the same variant as the server.
     */
    private static final EntityDataAccessor<Integer> DATA_TEXTURE =
            SynchedEntityData.m_135353_(AbstractCatchableWaterMob.class, EntityDataSerializers.f_135028_);

    private boolean hasNotSpawned = true;

    protected AbstractCatchableWaterMob(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New mobs show variant 0 until a texture is set.
        this.f_19804_.m_135372_(DATA_TEXTURE, 0);
    }

    public int getTexture() {
        return this.f_19804_.m_135370_(DATA_TEXTURE);
    }

    /**
     * Only the server writes. A client call does nothing, and the value reaches the client through
     * sync.
     */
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

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("Texture", this.getTexture());
        nbt.m_128379_("HasNotSpawned", this.hasNotSpawned);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without "Texture" loads variant 0.
        this.setTexture(nbt.m_128451_("Texture"));
        // A tag without the key loads false, not the field's initial true.
        this.hasNotSpawned = nbt.m_128471_("HasNotSpawned");
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // Culling runs only on the server, after the base tick.
            MobCulling.cullIfAbandoned(this);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, CompoundTag nbt) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            // Mobs from a spawn egg are made persistent. Other spawn reasons keep the base
            // behaviour.
            this.m_21530_();
        }
        return super.m_6518_(level, difficulty, reason, groupData, nbt);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        if (!this.m_20069_()) {
            super.m_7355_(pos, state);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Never despawns because of distance from players.
        return false;
    }

    /** When true (the default) this mob takes no drowning, drying-out or in-wall damage. */
    protected boolean ignoreDrown() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only these three sources are filtered. Every other source goes straight to the base.
        if (source == this.m_269291_().m_269318_()
                || source == this.m_269291_().m_269354_()
                || source == this.m_269291_().m_269063_()) {
            return this.ignoreDrown() ? false : super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    /**
     * The item handed to the player when this mob is netted.
     *
     * @param itemForVariant maps the mob's variant index to an item
     */
    protected ItemStack buildCapturedStack(IntFunction<Item> itemForVariant) {
        // The texture index is passed unchanged, so the mapper must accept every variant value
        // this mob can hold.
        return new ItemStack(itemForVariant.apply(this.getTexture()), 1);
    }

    /**
     * Capture with a fishing net. Drops the captured item, carrying over a
     * custom name, then removes the mob and damages the net unless the player
     * is in creative mode.
     *
     * @param durabilityCost how much the net loses per capture
     * @return {@code InteractionResult.SUCCESS} when the net was used, otherwise null
     */
    protected InteractionResult captureWithNet(Player player, InteractionHand hand,
                                               IntFunction<Item> itemForVariant, int durabilityCost) {
        ItemStack held = player.m_21120_(hand);
        // Returns null rather than PASS so callers can try other handlers. Callers must check for
        // null.
        if (held.m_41619_() || !held.m_150930_(FantasticItems.FISHING_NET.get())) {
            return null;
        }
        ItemStack caught = buildCapturedStack(itemForVariant);
        if (this.m_8077_()) {
            caught.m_41714_(this.m_7770_());
        }
        // Dropping and removal happen only on the server. The client still returns SUCCESS, so
        // both sides agree the net was used.
        if (!this.m_9236_().f_46443_) {
            this.m_19983_(caught);
            this.m_146870_();
        }
        if (!player.m_150110_().f_35937_) {
            // The callback runs when the net breaks and plays the break effect for the hand that
            // held it.
            held.m_41622_(durabilityCost, player, user -> user.m_21166_(
                    hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Rename this mob with a named name tag.
     *
     * @return {@code InteractionResult.SUCCESS} when a tag was consumed, otherwise null
     */
    protected InteractionResult nameWith(ItemStack held, Player player) {
        if (held.m_41619_() || !held.m_150930_(Items.f_42656_) || !held.m_41788_()) {
            return null;
        }
        this.m_6593_(held.m_41786_());
        held.m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
