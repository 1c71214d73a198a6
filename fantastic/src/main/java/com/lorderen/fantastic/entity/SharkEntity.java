/*
 * A water-bound predatory fish that bites nearby swimming players, but only while inside biomes
 * tagged BiomeTags.f_207603_. SharkAttackGoal closes in and calls performBite on a 20-call
 * cooldown. SharkTargetPlayerGoal picks only players who are in water and pass the m_7500_ and
 * m_5833_ checks. m_7023_ and m_8107_ shape its movement: they damp velocity, pull it down when no
 * target is set or no tagged fluid is above, and slow it almost to a stop when grounded on land.
 * biteDamage is fixed per instance through the protected constructor, so subclasses change only
 * bite strength.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SharkEntity extends WaterAnimal {

    /**
     * Damage dealt by each performBite; 4.0F through the public constructor, while subclasses pass
     * their own value.
     */
    private final float biteDamage;

    public SharkEntity(EntityType<? extends WaterAnimal> type, Level level) {
        this(type, level, 4.0F);
    }

    protected SharkEntity(EntityType<? extends WaterAnimal> type, Level level, float biteDamage) {
        super(type, level);
        this.biteDamage = biteDamage;
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 25.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returns true only outside biomes with tag BiomeTags.f_207603_, so inside them this check
        // never approves.
        return !isInOceanHabitat();
    }

    public boolean isInOceanHabitat() {
        return this.m_9236_().m_204166_(this.m_20183_()).m_203656_(BiomeTags.f_207603_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // These two sources are compared by identity and rejected before super runs, so they deal
        // nothing and false is returned.
        if (source == m_269291_().m_269354_() || source == m_269291_().m_269318_()) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean lastHit) {
        super.m_7472_(source, looting, lastHit);
        if (lastHit) {
            // Only on lastHit: an independent 1-in-10 roll for one fin, then a tooth stack whose
            // count is drawn from 0 to 2.
            if (this.m_217043_().m_188503_(10) == 0) {
                this.m_19983_(new ItemStack(FantasticItems.SHARKFIN.get(), 1));
            }
            this.m_19983_(new ItemStack(FantasticItems.SHARKTOOTH.get(),
                    this.m_217043_().m_188503_(3)));
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, FishSwimGoal.forShark(this, 1.0D));
        this.f_21345_.m_25352_(2, new SharkAttackGoal(this, 0.45D, false));

        // Retaliation outranks hunting; m_26044_ is given SharkEntity.class for the hurt-by goal.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(SharkEntity.class));
        this.f_21346_.m_25352_(2, new SharkTargetPlayerGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_20069_()) {
            // Takes the larger of the current m_20146_ value and 200, so in water the value never
            // drops below 200, but a higher value is kept.
            m_20301_(Math.max(m_20146_(), 200));
        }
        if (!m_9236_().f_46443_ && m_21573_().m_26571_()) {
            // Runs only when f_46443_ is false and navigation reports m_26571_; the current
            // m_146909_ value is passed to Mth.m_14121_ with 0.0F and 2.0F, and the result is
            // written back.
            m_146926_(Mth.m_14121_(m_146909_(), 0.0F, 2.0F));
        }
        if (m_20096_() && !m_20069_()) {
            // On the ground but out of water, the factors 0.03, 1.0 and 0.03 cut x and z motion to
            // 3% while leaving y as is.
            m_20256_(m_20184_().m_82542_(0.03D, 1.0D, 0.03D));
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (m_21515_() && m_20069_()) {
            m_19920_(0.01F, travelVector);
            m_6478_(MoverType.SELF, m_20184_());
            // Damping is applied after the move, so the 0.9 factor shapes the next call's step.
            m_20256_(m_20184_().m_82490_(0.9D));
            if (m_5448_() == null) {
                m_20256_(m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
            if (!m_9236_().m_6425_(m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_)) {
                // Without tag f_13131_ in the fluid one block up, an extra downward push is added;
                // with no target as well, the two pushes total −0.017 per call.
                m_20256_(m_20184_().m_82520_(0.0D, -0.012D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    public void performBite(LivingEntity target) {
        // Where f_46443_ is set, nothing happens, so damage and the m_5634_ call only happen on
        // the other side.
        if (m_9236_().f_46443_) {
            return;
        }
        target.m_6469_(m_269291_().m_269333_(this), this.biteDamage);
        // Called after the damage attempt whatever its result, with a fixed 2.0F on the shark
        // itself.
        this.m_5634_(2.0F);
    }

    private static class SharkAttackGoal extends MeleeAttackGoal {

        private final SharkEntity shark;
        private int attackTick;

        public SharkAttackGoal(SharkEntity shark, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(shark, speedModifier, followingTargetEvenIfNotSeen);
            this.shark = shark;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = shark.m_5448_();
            // Beyond the inherited check, the target must exist, be alive, and be in water or
            // closer than 2.5 blocks.
            return super.m_8036_() && target != null
                    && (target.m_20069_() || shark.m_20270_(target) < 2.5D)
                    && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = shark.m_5448_();
            // Null and dead targets are rejected before super is consulted.
            if (target == null || !target.m_6084_()) {
                return false;
            }
            return super.m_8045_();
        }

        protected int m_25566_() {
            // Cooldown length in calls, reused by m_6739_ both to reset attackTick and to cap it.
            return 20;
        }

        protected double m_6639_(LivingEntity target) {
            // The result is squared because the distance it is compared against is squared; for
            // example, shark width 1.0 and target width 0.6 give 2.0 + 0.6 + 0.5 = 3.1, and the
            // method returns 9.61.
            double reach = shark.m_20205_() * 2.0D + target.m_20205_() + 0.5D;
            return reach * reach;
        }

        protected void m_6739_(LivingEntity target, double distance) {
            if (attackTick > 0) {
                attackTick--;
            }
            double reach = m_6639_(target);
            // A bite needs the target within reach and attackTick at 0, after which attackTick is
            // reset to 20, so bites come at most once every 20 calls.
            if (distance <= reach && attackTick <= 0) {
                attackTick = m_25566_();
                shark.performBite(target);
            } else if (distance <= reach * 1.5D) {
                // In the band up to 1.5 times the squared reach (about 1.22 times the linear
                // reach), the remaining wait is capped at 15; for example, attackTick 19 becomes
                // 15.
                attackTick = Math.min(attackTick, m_25566_() - 5);
            }
        }
    }

    private static class SharkTargetPlayerGoal extends NearestAttackableTargetGoal<Player> {

        private final SharkEntity shark;

        public SharkTargetPlayerGoal(SharkEntity shark) {
            // Checks for a target at random intervals of about 1 in 10, requires sight but not a
            // reachable path, and accepts only players in water who fail both m_7500_ and m_5833_.
            super(shark, Player.class, 10, true, false, target -> target instanceof Player player
                    && player.m_20069_() && !player.m_7500_() && !player.m_5833_());
            this.shark = shark;
        }

        @Override
        public boolean m_8036_() {
            // The habitat test runs first, so outside the tagged biomes the inherited target
            // search is never started.
            return shark.isInOceanHabitat() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = shark.m_5448_();
            if (target instanceof Player player) {
                // The selection predicate is checked again for the current player, so one who
                // leaves the water or starts passing either check is dropped; non-player targets
                // skip straight to the habitat and inherited checks.
                if (!player.m_20069_() || player.m_7500_() || player.m_5833_()) {
                    return false;
                }
            }
            return shark.isInOceanHabitat() && super.m_8045_();
        }
    }
}
