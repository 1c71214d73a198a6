package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Blooper — swims in short directional jets instead of drifting. It can be
 * caught with a fishing net ({@link #captureWithNet}) and renamed with a name
 * tag ({@link #nameWith}).
 */
public class BlooperEntity extends AbstractCatchableWaterMob {

    /** X component of the current jet heading. */
    private float jetX;
    /** Y component of the current jet heading. */
    private float jetY;
    /** Z component of the current jet heading. */
    private float jetZ;
    /** Speed of the current jet, decaying down to a floor of 0.2. */
    private float jetSpeed = 1.0F;
    /** Tick at which the next heading change is due. */
    private int nextJetAt;

    public BlooperEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        // Super is not called, so JetGoal is the only movement goal.
        this.f_21345_.m_25352_(0, new JetGoal());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.m_20069_()) {
            // Turn slightly upward when heading down close to the floor.
            if (this.jetY < 0 && this.nearFloor()) {
                // A small lift with at least 0.5 speed stops a downward jet from grinding along
                // the floor.
                this.jetY = 0.03F;
                this.jetSpeed = Math.max(this.jetSpeed, 0.5F);
            }
            // The extra -0.008 is a constant sink added on top of every jet.
            this.m_20334_(this.jetX * this.jetSpeed, this.jetY * this.jetSpeed - 0.008D,
                    this.jetZ * this.jetSpeed);
            // Velocity bleeds off quickly, so each jet reads as a distinct thrust.
            this.jetSpeed *= 0.93F;
            // Starting from 1.0, the 0.93 decay reaches the 0.2 floor after about 23 calls. That
            // is sooner than the 25 to 59 ticks before the next jet.
            if (this.jetSpeed < 0.2F) {
                this.jetSpeed = 0.2F;
            }
        } else {
            // Out of water, horizontal motion is dropped and it falls. From rest the first step
            // gives (0 - 0.08) * 0.98 = -0.0784.
            double fall = this.m_20184_().f_82480_ - 0.08D;
            this.m_20334_(0, fall * 0.98D, 0);
        }

        Vec3 motion = this.m_20184_();
        // It only turns when horizontal speed is above 0.01, which avoids jitter near standstill.
        // Body yaw moves 10% toward the heading per call.
        if (motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 1.0E-4D) {
            this.f_20883_ += (-(float) Mth.m_14136_(motion.f_82479_, motion.f_82481_)
                    * (180.0F / (float) Math.PI) - this.f_20883_) * 0.1F;
            this.m_146922_(this.f_20883_);
            this.f_20885_ = this.f_20883_;
        }
    }

    @Override
    public void m_7023_(Vec3 input) {
        // Jets are velocity-driven (see m_8107_); the travel input is ignored.
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /** Choose a new jet heading and schedule when the next one is due. */
    private void pickNewJetVector(boolean collision) {
        // The old heading is saved before it is overwritten, so a collision can reverse it.
        float oldX = this.jetX, oldZ = this.jetZ;
        float angle = this.m_217043_().m_188501_() * (float) (Math.PI * 2);
        // Horizontal strength ranges from 0.15 to 0.3.
        float horizontal = 0.15F + this.m_217043_().m_188501_() * 0.15F;
        this.jetX = Mth.m_14089_(angle) * horizontal;
        this.jetZ = Mth.m_14031_(angle) * horizontal;
        // Mostly downward jets.
        this.jetY = this.m_217043_().m_188501_() < 0.7F
                ? -(0.05F + this.m_217043_().m_188501_() * 0.15F)
                : 0.02F + this.m_217043_().m_188501_() * 0.05F;
        // On collision the new vertical part is kept, but the horizontal part becomes the reverse
        // of the old heading.
        if (collision) {
            // Reverse horizontally so it does not push back into the obstacle.
            this.jetX = -oldX;
            this.jetZ = -oldZ;
        }
        this.jetSpeed = 1.0F;
        // The next jet is due 25 to 59 ticks later.
        this.nextJetAt = this.f_19797_ + 25 + this.m_217043_().m_188503_(35);
    }

    private boolean nearSurface(int distance) {
        BlockPos above = this.m_20183_().m_6630_(distance);
        // This checks only the single block that many above, not the blocks in between.
        return this.m_9236_().m_8055_(above).m_60795_();
    }

    private boolean nearFloor() {
        BlockPos below = this.m_20183_().m_7495_();
        // Either of the two blocks below counts as floor.
        return this.m_9236_().m_8055_(below).m_280296_()
                || this.m_9236_().m_8055_(below.m_7495_()).m_280296_();
    }

    /** Picks a new jet when the current one is due or a wall is hit, and pushes down near the surface. */
    private class JetGoal extends Goal {
        @Override
        public boolean m_8036_() {
            return true;
        }

        @Override
        public void m_8037_() {
            if (!BlooperEntity.this.m_20069_()) {
                return;
            }
            // The same flag that forces a new jet is passed as the collision argument.
            if (BlooperEntity.this.f_19862_ || BlooperEntity.this.f_19797_ >= BlooperEntity.this.nextJetAt) {
                BlooperEntity.this.pickNewJetVector(BlooperEntity.this.f_19862_);
            }
            // This overrides jetY on every call while the check holds, even right after a fresh
            // pick.
            if (BlooperEntity.this.nearSurface(3)) {
                // Dive when air is close above.
                BlooperEntity.this.jetY = -(0.15F + BlooperEntity.this.m_217043_().m_188501_() * 0.1F);
                BlooperEntity.this.jetSpeed = Math.max(BlooperEntity.this.jetSpeed, 0.8F);
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean allowDrops) {
        super.m_7472_(source, looting, allowDrops);
        if (allowDrops) {
            // 1 to 3 ink sacs, more with looting.
            int count = this.m_217043_().m_188503_(3 + looting) + 1;
            for (int i = 0; i < count; i++) {
                this.m_19983_(new ItemStack(Items.f_42532_, 1));
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The net is tried first. The name tag is only tried when the net returns null.
        InteractionResult result = captureWithNet(player, hand, variant -> FantasticItems.BLOOPER.get(), 100);
        if (result != null) {
            return result;
        }
        result = nameWith(player.m_21120_(hand), player);
        if (result != null) {
            return result;
        }
        return InteractionResult.PASS;
    }
}
