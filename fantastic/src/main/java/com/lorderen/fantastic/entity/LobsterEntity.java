/*
 * A bottom-dwelling water creature that can be caught with a net, with three item forms chosen by
 * variant. The constructor installs a swim move control and a smooth look control. While both
 * m_21515_ and m_20069_ are true, m_7023_ runs its own movement step; otherwise it hands movement
 * to the parent. On a player kill it drops a tail and sometimes claws. Interaction tries net
 * capture first, then naming, then passes.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;
import com.lorderen.fantastic.registry.FantasticSounds;

import net.minecraft.sounds.SoundEvent;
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
 * 龙虾：水生生物。死亡时掉落龙虾尾（原始），并可随机掉落龙虾钳（原始）。
 */
public class LobsterEntity extends AbstractCatchableWaterMob {
    public LobsterEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // The controls are replaced after the super constructor has run, so these are the ones in
        // effect, not any the parent assigned.
        this.f_21342_ = new FantasticSwimMoveControl(this);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    @Override
    public void m_7023_(Vec3 motion) {
        if (this.m_21515_() && this.m_20069_()) {
            // The in-water step takes 0.01F of the input motion, moves by the current velocity
            // with MoverType.SELF, then stores the velocity put through m_82490_(0.9D).
            this.m_19920_(0.01F, motion);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // When m_26571_ holds for the navigation from m_21573_, -0.01 is added to the y
            // component on that tick. The x and z components are left as they are.
            if (this.m_21573_().m_26571_()) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
            }
        } else {
            super.m_7023_(motion);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attributes and sets f_22276_ to 15.0 and f_22279_ to 0.25.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        // Goals are added with priorities 2, 7 and 8, and the bottom-dweller swim goal runs at
        // speed 0.8. The only target goal retaliates against whatever hurt it.
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomDweller(this, 0.8D));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // The extra drops come after the parent's drops and only when hitByPlayer is true, so
        // other deaths give only the parent's loot.
        if (hitByPlayer) {
            this.m_19983_(new ItemStack(FantasticItems.LOBSTER_TAIL_RAW.get(), 1));
            // Claws drop only when m_188503_(3) rolls 0, and the count is one plus m_188503_(2).
            // For example, rolls of 0 and then 1 drop two claws.
            if (this.m_217043_().m_188503_(3) == 0)
                this.m_19983_(new ItemStack(FantasticItems.LOBSTER_CLAW_RAW.get(), 1 + this.m_217043_().m_188503_(2)));
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // A roll below 5 from m_188503_(10) picks LOBSTER_IDLE1, and anything else picks
        // LOBSTER_IDLE2. So a roll of 4 gives the first sound and a roll of 5 the second.
        return this.m_217043_().m_188503_(10) < 5 ? FantasticSounds.LOBSTER_IDLE1.get() : FantasticSounds.LOBSTER_IDLE2.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // Only rolls under 25 from m_188503_(100) return LOBSTER_HURT. Every other roll returns
        // null, so that hit has no sound.
        return this.m_217043_().m_188503_(100) < 25 ? FantasticSounds.LOBSTER_HURT.get() : null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Variant 1 maps to the red item, 2 to the black one, and any other value, 0 included, to
        // the blue one. The last argument here is 100, where the shrimp and starfish pass 10.
        InteractionResult result = captureWithNet(player, hand,
                variant -> switch (variant) {
                    case 1 -> FantasticItems.LOBSTER_RED.get();
                    case 2 -> FantasticItems.LOBSTER_BLACK.get();
                    default -> FantasticItems.LOBSTER_BLUE.get();
                }, 100);
        // A null result means that step did not handle the interaction, so the next one is tried.
        // Naming uses the stack from the interacting hand.
        if (result != null) return result;
        result = nameWith(player.m_21120_(hand), player);
        if (result != null) return result;
        return InteractionResult.PASS;
    }
}
