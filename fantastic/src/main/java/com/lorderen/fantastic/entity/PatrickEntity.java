/*
 * A bottom-dwelling water creature that is always caught as one PATRICH item. Like the lobster, it
 * swaps in swim and look controls, uses the same in-water movement step and runs the
 * bottom-dweller swim goal. When difficulty is not PEACEFUL at goal registration, it also targets
 * iron golems. Interaction tries net capture, then naming, then passes, and death adds nothing to
 * the parent's drops.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.IntFunction;

import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 海星：水底生物，非和平难度下会攻击铁傀儡。
 */
public class PatrickEntity extends AbstractCatchableWaterMob {
    public PatrickEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        this.f_21342_ = new FantasticSwimMoveControl(this);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
    }

    /**
     * Sets f_22276_ to 5.0 and f_22279_ to 0.6 over the base mob attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.6D);
    }

    @Override
    protected void m_8099_() {
        // The swim goal runs at speed 0.75. Priorities 7 and 8 sit below swimming.
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomDweller(this, 0.75D));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        
        // Difficulty is read only when this method runs, so a later change of difficulty neither
        // adds nor removes the golem goal.
        if (this.m_9236_().m_46791_() != Difficulty.PEACEFUL)
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void m_7023_(Vec3 motion) {
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.01F, motion);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // The same -0.01 added to y as in the lobster, applied when m_26571_ holds for the
            // navigation.
            if (this.m_21573_().m_26571_())
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
        } else {
            super.m_7023_(motion);
        }
    }

    public int getCapturedVariant() { return 0; }

    @Override
    protected ItemStack buildCapturedStack(IntFunction<Item> itemByVariant) {
        return new ItemStack(FantasticItems.PATRICH.get());
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Every variant maps to PATRICH, and 10 is passed where the lobster passes 100.
        InteractionResult result = captureWithNet(player, hand, variant -> FantasticItems.PATRICH.get(), 10);
        if (result != null) return result;
        result = nameWith(player.m_21120_(hand), player);
        if (result != null) return result;
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        // Only defers to the parent, so a player kill adds no drops of its own.
        super.m_7472_(source, looting, hitByPlayer);
    }
}
