/*
 * An amphibious shrimp that swims in water and wanders on land. It keeps two move controls, and
 * m_8107_ picks the active one from m_20069_ on every call. AmphibiousPathNavigation plans its
 * paths, and its in-water movement step matches the lobster's. A land-only stroll goal works
 * alongside the bottom-fish swim goal. A player kill drops one raw shrimp meat, and interaction
 * tries net capture, then naming, then passes.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 河虾：可在水中游动，也可上岸短暂游走（两栖寻路），死亡时掉落原始虾肉。
 */
public class RiverShrimpEntity extends AbstractCatchableWaterMob {
    /** 水下移动控制（三维平滑游动）。 */
    private final MoveControl waterControl;

    /** 上岸后的地面移动控制（原版平地移动）。 */
    private final MoveControl landControl;

    public RiverShrimpEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // Both controls are built once and reused, so switching only reassigns f_21342_. The water
        // control is active from the start.
        this.waterControl = new FantasticSwimMoveControl(this);
        this.landControl = new MoveControl(this);
        this.f_21342_ = this.waterControl;
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Replaces the parent's navigation with AmphibiousPathNavigation for this mob.
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    public void m_8107_() {
        // The parent runs first, then m_20069_ chooses the control. For example, once m_20069_
        // turns false, landControl becomes f_21342_ until the shrimp is back in water.
        super.m_8107_();
        // 随生物所处介质在水控(游动)/地控(行走)间切换，保证上岸短暂漫步可用
        MoveControl desired = this.m_20069_() ? this.waterControl : this.landControl;
        // Compares references and assigns only when the chosen control differs from the current
        // one.
        if (this.f_21342_ != desired) {
            this.f_21342_ = desired;
        }
    }

    @Override
    public void m_7023_(Vec3 motion) {
        if (this.m_21515_() && this.m_20069_()) {
            // Same in-water step as the lobster: 0.01F of the input, a MoverType.SELF move, the
            // m_82490_(0.9D) velocity and an extra -0.01 on y while m_26571_ holds.
            this.m_19920_(0.01F, motion);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_21573_().m_26571_()) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
            }
        } else {
            super.m_7023_(motion);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets f_22276_ to 6.0 and f_22279_ to 0.3 over the base mob attributes.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.3D);
    }

    @Override
    protected void m_8099_() {
        // Swimming at priority 2 ranks above the land stroll at 3. The stroll's own checks keep it
        // from starting in water.
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomFish(this, 0.9D));
        this.f_21345_.m_25352_(3, new LandStrollGoal(this, 0.75D));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        // An empty Class array passes no extra types to HurtByTargetGoal, the same as the other
        // creatures' one-argument call.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
    }

    /** 仅在岸上（没在水里）时触发的随机漫步。 */
    private static class LandStrollGoal extends RandomStrollGoal {
        /**
         * Kept so the goal can test this shrimp's m_20069_ and m_217005_ directly.
         */
        private final RiverShrimpEntity shrimp;

        LandStrollGoal(RiverShrimpEntity shrimp, double speed) {
            // Passes speed, 100 and false to the parent stroll goal; the speed is 0.75 as
            // registered.
            super(shrimp, speed, 100, false);
            this.shrimp = shrimp;
        }

        @Override
        public boolean m_8036_() {
            // The goal can start only when both m_20069_ and m_217005_ are false. Unless f_25731_
            // is set, any nonzero roll of m_188503_(f_25730_) refuses the start.
            if (!shrimp.m_20069_() && !shrimp.m_217005_()) {
                if (!f_25731_ && shrimp.m_217043_().m_188503_(f_25730_) != 0) {
                    return false;
                }
                // A null from m_7037_ means no spot was found, and the goal does not start.
                Vec3 target = m_7037_();
                if (target == null) return false;
                // The chosen coordinates are stored in f_25726_ to f_25728_ for the parent goal.
                // Clearing f_25731_ makes the next start roll again.
                f_25726_ = target.f_82479_;
                f_25727_ = target.f_82480_;
                f_25728_ = target.f_82481_;
                f_25731_ = false;
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Stops as soon as m_20069_ turns true, even partway along a path, and otherwise
            // defers to the parent's check.
            return !shrimp.m_20069_() && super.m_8045_();
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // Exactly one raw shrimp meat per player kill, added after the parent's drops.
        if (hitByPlayer) {
            this.m_19983_(new ItemStack(FantasticItems.RAW_SHRIMP_MEAT.get(), 1));
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        InteractionResult result = captureWithNet(player, hand,
                variant -> FantasticItems.RIVER_SHRIMP.get(), 10);
        if (result != null) return result;
        result = nameWith(player.m_21120_(hand), player);
        if (result != null) return result;
        return InteractionResult.PASS;
    }
}
