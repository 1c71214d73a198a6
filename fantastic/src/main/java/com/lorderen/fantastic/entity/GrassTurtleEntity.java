/*
 * The turtle swaps between a custom water move control and a plain land control every tick, based
 * on m_20069_(). When hurt on the server it retracts. During retraction some damage is halved and
 * the land stroll goal will not start or continue. Retraction is kept in a synced byte, so both
 * sides can read isRetracted(), but only the server side sets or clears it. In water, m_7023_
 * applies its own movement and can pull vertical speed toward an optional hover height. Leaving
 * that path drops the hover target. Right-click tries net capture first, then naming.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GrassTurtleEntity extends AbstractCatchableWaterMob {
    /**
     * 1 means retracted and 0 means not. The default of 0 is registered in m_8097_, and
     * isRetracted() compares against exactly 1.
     */
    private static final EntityDataAccessor<Byte> DATA_RETRACTED =
            SynchedEntityData.m_135353_(GrassTurtleEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Both controls are built once per turtle and swapped by reference in m_8107_, so switching
     * between water and land allocates nothing.
     */
    private final MoveControl waterControl = new TurtleWaterMoveControl(this);
    private final MoveControl landControl = new MoveControl(this);
    /**
     * Tick value of f_19797_ at which m_8107_ clears the retracted flag. It is only read while the
     * flag is set.
     */
    private int retractUntilTick;
    /** 悬停目标高度：有值时在水中向该高度游动，null 则不追踪。 */
    private Double hoverY;

    public GrassTurtleEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // Starts on the water control; if the turtle is not in water, m_8107_ switches to the land
        // control on its next call.
        this.f_21342_ = this.waterControl;
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_RETRACTED, (byte) 0);
    }

    public boolean isRetracted() {
        return this.f_19804_.m_135370_(DATA_RETRACTED) == 1;
    }

    private void setRetracted(boolean retracted) {
        this.f_19804_.m_135381_(DATA_RETRACTED, (byte) (retracted ? 1 : 0));
    }

    /** 受击后缩壳一段时间：停止移动，期间部分伤害减半。 */
    public void retract() {
        this.setRetracted(true);
        // The end tick is 100 ticks plus a random extra from m_188503_(60). For example, f_19797_
        // at 500 and an extra of 20 gives 620.
        this.retractUntilTick = this.f_19797_ + 100 + this.f_19796_.m_188503_(60);
        // Stops the current path and applies the 0.4, 0.2, 0.4 factors to the current velocity, so
        // the turtle halts as the doc comment describes.
        this.m_21573_().m_26573_();
        this.m_20256_(this.m_20184_().m_82542_(0.4, 0.2, 0.4));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Because && binds tighter than ||, the last group reads: tagged f_268524_, or (not
        // m_269014_ and m_7640_ is a LivingEntity). All of this is checked only while already
        // retracted and only for sources that pass the first two exclusions.
        if (this.isRetracted() && !source.m_19390_()
                && !source.m_269533_(DamageTypeTags.f_268738_)
                && (source.m_269533_(DamageTypeTags.f_268524_)
                || !source.m_269014_() && source.m_7640_() instanceof LivingEntity)) {
            // Halves the incoming amount before the superclass sees it, for example 10.0 becomes
            // 5.0.
            amount *= 0.5F;
        }
        boolean hurt = super.m_6469_(source, amount);
        // Any hit the superclass accepts calls retract() again, so repeated hits keep pushing the
        // end tick forward. The f_46443_ check keeps this on the server side only.
        if (hurt && !this.m_9236_().f_46443_) {
            this.retract();
        }
        return hurt;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Picks the control from m_20069_() every tick. The reference comparison means the field
        // is only written when the environment actually changed.
        MoveControl desired = this.m_20069_() ? this.waterControl : this.landControl;
        if (this.f_21342_ != desired) {
            this.f_21342_ = desired;
        }
        // Clearing happens only on the server once f_19797_ reaches the stored end tick. Clients
        // learn of it through the synced byte.
        if (!this.m_9236_().f_46443_ && this.isRetracted() && this.f_19797_ >= this.retractUntilTick) {
            this.setRetracted(false);
        }
    }

    /** 设置水中悬停目标高度，传 null 取消。 */
    public void setWaterHoverY(Double y) {
        this.hoverY = y;
    }

    @Override
    public void m_7023_(Vec3 input) {
        if (this.m_21515_() && this.m_20069_()) {
            // Water path: applies input with a 0.05 factor, moves by the current velocity, then
            // applies a 0.9 factor to the velocity before the vertical adjustments below.
            this.m_19920_(0.05F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            Vec3 dv = this.m_20184_();
            if (this.hoverY != null) {
                // 垂直速度向悬停目标收敛，限制在 ±0.03 内。
                double vy = Mth.m_14008_((this.hoverY - this.m_20186_()) * 0.12, -0.03, 0.03);
                // Only the vertical component is replaced. The horizontal velocity from the step
                // above is kept.
                this.m_20334_(dv.f_82479_, vy, dv.f_82481_);
            } else if (this.m_21573_().m_26571_()) {
                this.m_20334_(dv.f_82479_, dv.f_82480_ - 0.004, dv.f_82481_);
            }
        } else {
            // Any call outside the water path forgets the hover target, so callers must set it
            // again after the turtle is back in water.
            this.hoverY = null;
            super.m_7023_(input);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 0.22 given to f_22279_ is what TurtleWaterMoveControl multiplies by its speed
        // modifier to get its target speed.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 16.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22278_, 0.2);
    }

    @Override
    protected void m_8099_() {
        // The water goal (speed 1.0) and the land stroll (speed 0.55) are registered with numbers
        // 2 and 3. The look goals come last, at 7 and 8.
        this.f_21345_.m_25352_(2, new TurtleSwimGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LandStrollGoal(this, 0.55));
        this.f_21345_.m_25352_(4, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {
        super.m_7472_(source, lootingLevel, recentlyHit);
        // The count is 1 plus m_188503_(2), plus a looting bonus of m_188503_(lootingLevel + 1)
        // only when lootingLevel > 0. For example, with looting 0 the bonus term is 0. Everything
        // drops as one stack.
        int count = 1 + this.f_19796_.m_188503_(2) + (lootingLevel > 0 ? this.f_19796_.m_188503_(lootingLevel + 1) : 0);
        this.m_19983_(new ItemStack(FantasticItems.RAW_TURTLE_MEAT.get(), count));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The variant argument is ignored, so a capture always yields the GRASS_TURTLE item, with
        // 15 passed as the last argument. A null result means no capture, so naming is tried next,
        // and PASS is returned if both give null.
        InteractionResult caught = this.captureWithNet(player, hand, variant -> FantasticItems.GRASS_TURTLE.get(), 15);
        if (caught != null) {
            return caught;
        }
        InteractionResult named = this.nameWith(player.m_21120_(hand), player);
        return named != null ? named : InteractionResult.PASS;
    }

    /**
     * Water steering: eases speed toward the target speed, adds a vertical push toward the target,
     * and turns the body toward it by at most 90 degrees per call.
     */
    private static class TurtleWaterMoveControl extends MoveControl {
        TurtleWaterMoveControl(Mob mob) {
            super(mob);
        }

        @Override
        public void m_8126_() {
            // When the operation is not MOVE_TO or the navigation's m_26571_() is true, speed is
            // set to 0 and nothing else happens that call.
            if (this.f_24981_ != MoveControl.Operation.MOVE_TO || this.f_24974_.m_21573_().m_26571_()) {
                this.f_24974_.m_7910_(0.0F);
                return;
            }
            // Target speed is the speed modifier times the f_22279_ attribute, for example 1.0 ×
            // 0.22 = 0.22.
            float targetSpeed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            // Blends current and target speed with factor 0.125 on each call, so speed approaches
            // the target gradually.
            this.f_24974_.m_7910_(Mth.m_14179_(0.125F, this.f_24974_.m_6113_(), targetSpeed));
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            // dist cannot be zero here because dy is non-zero. Example: speed 0.22, dy 1 and dist
            // 2 add 0.22 × 0.5 × 0.1 = 0.011 to vertical velocity.
            if (dy != 0.0) {
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(
                        0.0, this.f_24974_.m_6113_() * (dy / dist) * 0.1, 0.0));
            }
            if (dx != 0.0 || dz != 0.0) {
                // The m_14136_(dz, dx) angle is converted from radians to degrees and shifted by
                // -90. m_24991_ then moves the current yaw toward it with a limit of 90.
                float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), yaw, 90.0F));
                // Copies the new yaw into f_20883_ so that field matches the heading.
                this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
            }
        }
    }

    /** 仅在陆上且未缩壳时随机漫步。 */
    private static class LandStrollGoal extends RandomStrollGoal {
        private final GrassTurtleEntity turtle;

        LandStrollGoal(GrassTurtleEntity turtle, double speedModifier) {
            // Passes 120 and false to RandomStrollGoal. The 120 is the value later read as
            // f_25730_ in the start check.
            super(turtle, speedModifier, 120, false);
            this.turtle = turtle;
        }

        @Override
        public boolean m_8036_() {
            if (!this.turtle.m_20069_() && !this.turtle.isRetracted() && !this.turtle.m_217005_()) {
                // Unless f_25731_ forces a start, the goal starts only when m_188503_(f_25730_)
                // returns 0.
                if (!this.f_25731_ && this.turtle.m_217043_().m_188503_(this.f_25730_) != 0) {
                    return false;
                }
                Vec3 target = this.m_7037_();
                if (target == null) {
                    return false;
                }
                this.f_25726_ = target.f_82479_;
                this.f_25727_ = target.f_82480_;
                this.f_25728_ = target.f_82481_;
                // Resets the forcing flag so the next start goes back to the random check.
                this.f_25731_ = false;
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Continuing stops as soon as the turtle enters water or retracts, even mid-path.
            return !this.turtle.m_20069_() && !this.turtle.isRetracted() && super.m_8045_();
        }
    }
}
