/*
 * A hostile swimming monster that hunts players and, outside peaceful difficulty, iron golems, and
 * lunges at whatever it strikes. The constructor swaps in smooth-swimming move and look controls.
 * createAttributes supplies its base attribute values on top of Monster's builder. m_8099_ wires
 * the movement and targeting goals. m_7327_ sets a leap velocity before delegating the hit to the
 * superclass. m_7472_ adds a random bonus drop after the inherited drops.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class SandStrikerEntity extends Monster {

    public SandStrikerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Assigned after super returns, so these controls replace any set up during superclass
        // construction; the look control below uses the same turn limit of 10.
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        // Gives BlockPathTypes.WATER the value 0.0F, so water carries no extra weight for this
        // mob's path type.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster's base builder and overrides three attributes with 16.0, 0.8 and
        // 3.0.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.8D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // A lower priority number wins when goals compete, so floating (0) beats wandering (2),
        // which beats melee (3); the false argument on the melee goal stops it chasing a target it
        // cannot see.
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 0.6D, 80));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 0.8D, false));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Difficulty is read only when this method runs, so the golem target goal is either added
        // then or not at all.
        if (this.m_9236_().m_46791_() != Difficulty.PEACEFUL) {
            this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Leap towards the target before attacking
        double dx = entity.m_20185_() - this.m_20185_();
        double dz = entity.m_20189_() - this.m_20189_();
        // Horizontal distance only; when the target sits in the same column, len is 0 and the
        // guard below skips the leap instead of dividing by zero.
        float len = (float) Math.sqrt(dx * dx + dz * dz);
        if (len > 0.0F) {
            // The unit direction is scaled by 0.4 and 20% of the current x and z motion is kept,
            // with a fixed upward 0.4; for example, dx=3 and dz=4 from rest give len=5 and a
            // velocity of (0.24, 0.4, 0.32).
            this.m_20334_(dx / len * 0.4D + this.m_20184_().f_82479_ * 0.2D,
                    0.4D,
                    dz / len * 0.4D + this.m_20184_().f_82481_ * 0.2D);
        }
        // The leap is set whether or not the hit lands, and the superclass result is returned
        // unchanged.
        return super.m_7327_(entity);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // A drop needs recentlyHit, then a 1-in-3 roll or a nonzero roll from 0..looting; with
        // looting 0 the second roll is always 0, giving 1/3, while looting 1 gives 1 − (2/3)(1/2)
        // = 2/3.
        if (recentlyHit && (this.m_217043_().m_188503_(3) == 0 || this.m_217043_().m_188503_(1 + looting) > 0)) {
            this.m_19983_(new ItemStack(Items.f_42403_, 1));
        }
    }
}
