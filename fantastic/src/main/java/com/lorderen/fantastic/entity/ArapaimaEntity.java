/*
 * Makes a fish that fights back instead of fleeing. It strips the inherited flee and player-avoid
 * goals, then adds a water-only melee goal and two target goals. Anger is held in two pieces of
 * state, a synced countdown and a stored attacker UUID, which are saved and loaded together. A hit
 * from a living attacker that is not a creative or spectator player makes that attacker the
 * target, and setting a live target records its UUID and draws a fresh countdown. The server
 * counts the countdown down and clears the UUID and target once it reaches zero.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Arapaima — a neutral fish that does not flee. Once struck it turns on its
 * attacker until the anger runs out. Its scale drop grows with its size tier.
 */
public class ArapaimaEntity extends AbstractFantasticFish implements NeutralMob {

    /**
     * Returned by both getCapturedVariant and getVariantBase.
     */
    public static final int CAPTURED_VARIANT = 17;

    /**
     * Synced remaining anger countdown, defined as 0 in m_8097_; once it is 0 the stored anger
     * target is dropped.
     */
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME =
            SynchedEntityData.m_135353_(ArapaimaEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Range that a new countdown is drawn from each time a live target is set; see m_6825_.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    @Nullable
    private UUID persistentAngerTarget;

    public ArapaimaEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractFantasticFish.createAttributes()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Removes the inherited flee and player-avoid goals so the fish holds its ground rather
        // than swimming away from the attacker it targets.
        this.f_21345_.m_148105_().removeIf(goal -> goal.m_26015_() instanceof FishFleeGoal
                || goal.m_26015_() instanceof AbstractFantasticFish.WaterAvoidPlayerGoal);
        this.f_21345_.m_25352_(1, new ArapaimaAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Only picks a player whose UUID equals the stored anger target; while that field is null
        // the equals check fails, so no player is chosen.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                entity -> entity.m_20148_().equals(this.m_6120_())));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ArapaimaAnger", this.m_6784_());
        // The UUID is written only when present, so loading checks for the key and otherwise
        // leaves the field as it was.
        if (this.persistentAngerTarget != null) {
            tag.m_128362_("ArapaimaAngryAt", this.persistentAngerTarget);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_7870_(tag.m_128451_("ArapaimaAnger"));
        if (tag.m_128403_("ArapaimaAngryAt")) {
            this.persistentAngerTarget = tag.m_128342_("ArapaimaAngryAt");
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            int remaining = this.m_6784_();
            // Server-only countdown, one step per call. When it is already 0 and a UUID is still
            // stored, both the UUID and the current target are cleared; the m_6710_(null) call
            // does not restart the timer because that method skips null targets.
            if (remaining > 0) {
                this.m_7870_(remaining - 1);
            } else if (this.persistentAngerTarget != null) {
                this.persistentAngerTarget = null;
                this.m_6710_(null);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Acts only when damage was dealt and the source entity is a living entity other than this
        // fish; otherwise the base result is returned unchanged.
        if (hurt && source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            if (attacker instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                // Creative or spectator players never become its target.
                return true;
            }
            this.m_6710_(attacker);
        }
        return hurt;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        // Null or dead targets skip this, so only a live target refreshes the stored UUID and
        // restarts the countdown; each new target resets anger to a fresh random length.
        if (target != null && target.m_6084_()) {
            this.m_6925_(target.m_20148_());
            this.m_6825_();
        }
    }

    @Override
    public int m_6784_() {
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    @Override
    public void m_7870_(int time) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
    }

    @Nullable
    @Override
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    @Override
    public void m_6925_(@Nullable UUID uuid) {
        this.persistentAngerTarget = uuid;
    }

    @Override
    public void m_6825_() {
        // Draws a new countdown from PERSISTENT_ANGER_TIME using the entity's random source.
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Override
    public boolean canBiteHook() {
        return true;
    }

    @Override
    protected int getTextureCount() {
        return 1;
    }

    @Override
    public int getCapturedVariant() {
        return CAPTURED_VARIANT;
    }

    @Override
    public int getVariantBase() {
        return CAPTURED_VARIANT;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean allowDrops) {
        super.m_7472_(source, looting, allowDrops);
        // Example: tier index 2 with looting 0 gives 1 + 2 + 0 = 3 scales, since a random bound of
        // 1 can only yield 0; with looting 2 the random part ranges 0 to 2, giving 3 to 5.
        if (allowDrops) {
            // One scale plus one per size tier, with extra from looting.
            int count = 1 + tierIndexOf(this.getRenderSize())
                    + this.m_217043_().m_188503_(1 + looting);
            this.m_19983_(new ItemStack(FantasticItems.ARAPAIMA_SCALE.get(), count));
        }
    }

    /**
     * Melee attack that only runs while in water, with reach scaled to the
     * body widths of attacker and target.
     */
    private static class ArapaimaAttackGoal extends MeleeAttackGoal {
        private final ArapaimaEntity arapaima;

        ArapaimaAttackGoal(ArapaimaEntity arapaima, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(arapaima, speedModifier, followingTargetEvenIfNotSeen);
            this.arapaima = arapaima;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.arapaima.m_5448_();
            // Start and continue both require a live target and the fish being in water before the
            // base condition is checked, so the attack stops as soon as it leaves water.
            return target != null && target.m_6084_() && this.arapaima.m_20069_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = this.arapaima.m_5448_();
            return target != null && target.m_6084_() && this.arapaima.m_20069_() && super.m_8045_();
        }

        @Override
        protected int m_25566_() {
            return 20;
        }

        @Override
        protected double m_6639_(LivingEntity target) {
            // Returns a squared reach. Example: own width 1.0 and target width 0.6 give 1.6 + 0.6
            // + 0.6 = 2.8, so 7.84 is returned; a wider fish reaches proportionally farther.
            double reach = this.arapaima.m_20205_() * 1.6D + target.m_20205_() + 0.6D;
            return reach * reach;
        }
    }
}
