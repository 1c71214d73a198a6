/*
 * A large fish with one fixed 2.0 by 0.9 box and a synced count of fish carried inside it. The
 * count is defined as 0 in m_8097_, rolled with m_188503_(3) on the side where f_46443_ is false,
 * and saved to and loaded from the "Fish" tag. On a player kill it drops that many Items.f_42526_.
 * Its captured item depends on its texture, and canBiteHook returns false.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * 护士鲨：大型鱼（2格宽、0.9格高），肚子里带着若干条鱼，死亡时掉出。
 */
public class NurseSharkEntity extends AbstractFantasticFish {
    /**
     * One shared instance, which m_6972_ returns for every pose.
     */
    public static final EntityDimensions NURSE_DIMENSIONS = EntityDimensions.m_20395_(2.0F, 0.9F);

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return NURSE_DIMENSIONS;
    }

    /**
     * Synced integer key registered against this class, read and written only through getFish and
     * setFish.
     */
    private static final EntityDataAccessor<Integer> DATA_FISH =
            SynchedEntityData.m_135353_(NurseSharkEntity.class, EntityDataSerializers.f_135028_);

    public NurseSharkEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // The roll runs only when f_46443_ is false. The other side starts at the 0 defined in
        // m_8097_ and takes its value from sync.
        if (!level.f_46443_) this.f_19804_.m_135381_(DATA_FISH, this.f_19796_.m_188503_(3));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The super call keeps the parent's keys defined. The key must be defined here before the
        // constructor or setFish can set it.
        this.f_19804_.m_135372_(DATA_FISH, 0);
    }

    public int getFish() {
        return this.f_19804_.m_135370_(DATA_FISH);
    }

    public void setFish(int fish) {
        // Writes are dropped when f_46443_ is true, so only the side that rolled the count can
        // change it.
        if (!this.m_9236_().f_46443_) this.f_19804_.m_135381_(DATA_FISH, fish);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Fish", this.getFish());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without "Fish" leaves the value rolled in the constructor in place.
        if (tag.m_128441_("Fish")) this.setFish(tag.m_128451_("Fish"));
    }

    @Override
    protected int getTextureCount() { return 3; }

    @Override public ItemStack buildCapturedStack(int tier) {
        // The texture index is offset by one, so textures 0, 1 and 2 pick RANDOM_FISH_ITEMS
        // entries 1, 2 and 3. The tier is ignored.
        ItemStack stack = new ItemStack(FantasticItems.RANDOM_FISH_ITEMS.get(1 + getTexture()).get(), 1);
        if (this.m_8077_()) stack.m_41714_(this.m_7770_());
        return stack;
    }

    @Override public boolean canBiteHook() { return false; }

    /** 死亡时把肚子里的鱼一并掉出。 */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        if (hitByPlayer) {
            int fish = this.getFish();
            // A count of 0 drops nothing, and a count of 2 drops a single stack of two.
            if (fish > 0) this.m_19983_(new ItemStack(Items.f_42526_, fish));
        }
    }
}
