/*
 * Models a water mob that pulls into its shell for RETRACT_TICKS ticks after it takes damage. The
 * damage override starts a synced countdown. m_8107_ lowers that countdown by one when f_46443_ is
 * false, and while it stays above zero it stops the navigation and damps velocity. m_7023_ adds a
 * slow sink during the same window. getRetractAmount turns the countdown into a 0 to 1 value, and
 * the count is stored under "Retract" so it survives saving. Interaction tries net capture first,
 * then naming, and otherwise passes.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 中华神秘蜗螺：被攻击后缩回壳中约 2.5 秒，期间停止寻路并减速下沉。
 * 可用鱼网捕获。
 */
public class ChineseMysterySnailEntity extends AbstractCatchableWaterMob {

    /** 收缩总时长（tick）。 */
    public static final int RETRACT_TICKS = 50;

    /** 收缩进出过渡时长（tick）。 */
    public static final int RETRACT_TRANSITION = 10;

    /**
     * Synced count of remaining retract ticks, where 0 means out of the shell. m_8097_ registers
     * it with a starting value of 0 after the superclass has set up its own entries.
     */
    private static final EntityDataAccessor<Integer> DATA_RETRACT =
            SynchedEntityData.m_135353_(ChineseMysterySnailEntity.class, EntityDataSerializers.f_135028_);

    public ChineseMysterySnailEntity(EntityType<? extends WaterAnimal> type,
                                     Level level) {
        super(type, level);
        this.f_21342_ = new FantasticSwimMoveControl(this);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_RETRACT, 0);
    }

    public int getRetractTicks() {
        return this.f_19804_.m_135370_(DATA_RETRACT);
    }

    private void setRetractTicks(int ticks) {
        // Negative input is clamped to 0, so a bad stored value can never leave the countdown
        // below zero.
        this.f_19804_.m_135381_(DATA_RETRACT, Math.max(0, ticks));
    }

    /** 收缩进程: 0 = 外露, 1 = 完全缩回壳中; 进出过渡为线性。 */
    public float getRetractAmount() {
        // Worked example with 50 and 10. The count runs down from 50, so t=50 gives 0 and t=45
        // gives 0.5 while pulling in. Every t from 40 to 10 gives 1. t=5 gives 0.5 and t=1 gives
        // 0.1 while coming back out.
        int t = getRetractTicks();
        if (t <= 0) {
            return 0F;
        }
        if (t > RETRACT_TICKS - RETRACT_TRANSITION) {
            return (RETRACT_TICKS - t) / (float) RETRACT_TRANSITION;
        }
        if (t > RETRACT_TRANSITION) {
            return 1F;
        }
        return t / (float) RETRACT_TRANSITION;
    }

    public boolean isRetracted() {
        return getRetractTicks() > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The timer restarts only when the superclass accepted the damage and m_6084_ still holds
        // afterwards. A second hit during retraction resets it to the full 50.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && this.m_6084_()) {
            setRetractTicks(RETRACT_TICKS);
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The count is decremented before isRetracted is checked, so on the tick it goes from 1 to
        // 0 the damping is already skipped.
        if (!this.m_9236_().f_46443_) {
            if (getRetractTicks() > 0) {
                setRetractTicks(getRetractTicks() - 1);
            }
            if (isRetracted()) {
                // 收缩期间停止寻路并快速衰减速度。
                this.m_21573_().m_26573_();
                // A factor of 0.8 per tick leaves about a third of the speed after 5 ticks (0.8^5
                // ≈ 0.33).
                this.m_20256_(this.m_20184_().m_82490_(0.8));
            }
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // 水中移动：无寻路或收缩期间缓慢下沉。
        if (this.m_21515_() && this.m_20069_()) {
            // In this branch movement is done by hand: a small 0.01 push along travelVector, a
            // move by the current velocity, then 0.9 drag.
            this.m_19920_(0.01F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            // The extra 0.02 downward pull is added after the drag, so it is not damped within the
            // same tick.
            if (this.m_21573_().m_26571_() || isRetracted()) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.02D, 0.0D));
            }
        } else {
            // Otherwise the inherited travel logic runs unchanged.
            super.m_7023_(travelVector);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.2D);
    }

    @Override
    protected void m_8099_() {
        // 只在受伤后反击，不主动攻击。
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomDweller(this, 0.8D));
        // The bottom-dweller swim goal at speed 0.8 is the only movement goal. Lower priority
        // numbers win when goals conflict.
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean allowDrops) {
        super.m_7472_(source, lootingLevel, allowDrops);
        // One raw snail meat is added after the inherited drops, only when allowDrops is true, and
        // looting does not change it.
        if (allowDrops) {
            this.m_19983_(new ItemStack(FantasticItems.RAW_SNAIL_MEAT.get(), 1));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Retract", getRetractTicks());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Loading goes through setRetractTicks, so a snail saved mid-retraction reloads still
        // retracted, and a negative stored value becomes 0.
        setRetractTicks(tag.m_128451_("Retract"));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The variant-to-item function ignores its argument, so every capture gives the same item.
        // 20 is passed as the last argument. A non-null result ends the interaction; PASS is
        // returned only when both capture and naming decline.
        InteractionResult net = captureWithNet(player, hand, v -> FantasticItems.CHINESE_MYSTERY_SNAIL.get(), 20);
        if (net != null) {
            return net;
        }
        InteractionResult result = nameWith(player.m_21120_(hand), player);
        return result != null ? result : InteractionResult.PASS;
    }
}
