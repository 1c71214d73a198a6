/*
 * A small catchable bottom-dwelling crab that wanders and looks around, fights back when hurt, and
 * drops legs and claws. The constructor installs FantasticSwimMoveControl and a smooth look
 * control. m_7023_ applies damped underwater movement and makes the crab sink whenever its
 * navigation is idle. m_6071_ first tries a net capture mapped to a per-variant item, then naming,
 * and otherwise passes.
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
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallCrabEntity extends AbstractCatchableWaterMob {

    public SmallCrabEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        this.f_21342_ = new FantasticSwimMoveControl(this);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (m_21515_() && m_20069_()) {
            m_19920_(0.01F, travelVector);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.9D));
            // Only while navigation reports m_26571_ is a downward 0.01 added, so an idle crab
            // settles toward the bottom.
            if (m_21573_().m_26571_()) {
                m_20256_(m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.2D);
    }

    @Override
    protected void m_8099_() {
        // Bottom-dweller swimming outranks looking around (7), which outranks looking at players
        // within 6.0 (8).
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomDweller(this, 0.8D));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        if (recentlyHit) {
            // Each item gets its own roll of 0 or 1, so a recently hit crab yields between zero
            // and two items in total.
            this.m_19983_(new ItemStack(FantasticItems.CRABLEG.get(), this.m_217043_().m_188503_(2)));
            this.m_19983_(new ItemStack(FantasticItems.SMALL_CLAW.get(), this.m_217043_().m_188503_(2)));
        }
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // A null result means the net capture did not handle the click; the variant index selects
        // the matching entry of SMALL_CRAB_ITEMS.
        InteractionResult captured = captureWithNet(player, hand, v -> FantasticItems.SMALL_CRAB_ITEMS.get(v).get(), 5);
        if (captured != null) {
            return captured;
        }
        InteractionResult named = nameWith(player.m_21120_(hand), player);
        // Naming is tried only after capture declines, and PASS is returned when neither applies.
        return named != null ? named : InteractionResult.PASS;
    }
}
