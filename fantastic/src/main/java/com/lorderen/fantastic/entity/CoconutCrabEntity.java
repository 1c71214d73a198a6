/*
 * A pathfinding mob that wanders while avoiding water and holds a grudge against players who hurt
 * it. On the server, the damage override targets any living attacker. For players it also stores
 * 400 anger ticks and the player's UUID in two plain fields that back the NeutralMob methods. On
 * the client, each tick feeds CrabWalkSoundManager while m_6084_ holds, and removal stops it.
 * m_7472_ rolls the leg and claw drops, and a fishing net turns the crab into an item.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.client.CrabWalkSoundManager;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * 椰子蟹。
 *
 * <ul>
 *   <li>被攻击时以攻击者为目标，被玩家攻击时被激怒。</li>
 *   <li>可用鱼网捕获，变为 {@link FantasticItems#COCONUT_CRAB} 物品。</li>
 *   <li>掉落蟹腿和蟹钳（40% 概率）。</li>
 *   <li>不会自然消失。</li>
 * </ul>
 */
public class CoconutCrabEntity extends PathfinderMob implements NeutralMob {
    public static final int AIR_SUPPLY_TICKS = 60;

    private int remainingPersistentAngerTime;
    /**
     * Set by the damage override; stays null until a player hits the crab.
     */
    private UUID persistentAngerTarget;

    public CoconutCrabEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 18.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22277_, 10.0D);
    }

    @Override
    protected void m_8099_() {
        // 0.001 is passed as the stroll's third argument. Only HurtByTargetGoal picks targets, so
        // the crab never starts fights on its own.
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.001F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Target and anger are set before the superclass handles the damage, even if it then
        // rejects the hit. Only a LivingEntity returned by m_7639_ counts.
        if (!this.m_9236_().f_46443_ && source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6710_(attacker);
            if (attacker instanceof Player) {
                this.m_7870_(400);
                this.m_6925_(attacker.m_20148_());
            }
        }
        return super.m_6469_(source, amount);
    }

    /* NeutralMob 接口实现：激怒时间与目标保存在本类字段中。 */
    @Override
    public void m_7870_(int time) {
        this.remainingPersistentAngerTime = time;
    }

    @Override
    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    @Override
    public void m_6925_(UUID target) {
        this.persistentAngerTarget = target;
    }

    @Override
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    @Override
    public void m_6825_() {
        // Always restarts anger at 400, the same value the damage override uses.
        this.m_7870_(400);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only when f_46443_ is true and m_6084_ holds. m_142687_ below calls stop for the
        // same crab, so the manager is told when it goes away.
        if (this.m_9236_().f_46443_ && this.m_6084_()) {
            CrabWalkSoundManager.tick(this);
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        if (this.m_9236_().f_46443_) {
            // The manager is stopped before the superclass removal runs.
            CrabWalkSoundManager.stop(this);
        }
        super.m_142687_(reason);
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {
        super.m_7472_(source, lootingLevel, recentlyHit);

        // Legs are 1 + m_188503_(2), plus m_188503_(lootingLevel + 1) when lootingLevel is above
        // 0. For example, rolls of 1 and 3 at looting 3 give 5 legs.
        int count = 1 + this.f_19796_.m_188503_(2)
                + (lootingLevel > 0 ? this.f_19796_.m_188503_(lootingLevel + 1) : 0);
        for (int i = 0; i < count; i++) {
            this.m_19983_(new ItemStack(FantasticItems.CRAB_LEG.get()));
        }
        // The claw needs m_188503_(100) below 40, rolled independently of looting and of the leg
        // count.
        if (this.f_19796_.m_188503_(100) < 40) {
            this.m_19983_(new ItemStack(FantasticItems.CRAB_CLAW.get()));
        }
    }

    @Override
    public int m_6062_() {
        return AIR_SUPPLY_TICKS;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returns false whatever the distance to the closest player.
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);

        // The custom name is copied onto the COCONUT_CRAB item when m_8077_ holds. The item is
        // dropped and the crab discarded only when f_46443_ is false, but both sides return
        // SUCCESS. Unless f_35937_ is set, the net takes 20 damage, and the break callback gets
        // the slot of the hand used.
        if (!held.m_41619_() && held.m_150930_(FantasticItems.FISHING_NET.get())) {
            ItemStack drop = new ItemStack(FantasticItems.COCONUT_CRAB.get(), 1);
            if (this.m_8077_()) {
                drop.m_41714_(this.m_7770_());
            }
            if (!this.m_9236_().f_46443_) {
                this.m_19983_(drop);
                this.m_146870_();
            }
            if (!player.m_150110_().f_35937_) {
                held.m_41622_(20, player, p -> p.m_21166_(
                        hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
            }
            return InteractionResult.SUCCESS;
        }

        // A named Items.f_42656_ stack applies its name and is reduced by one.
        if (!held.m_41619_() && held.m_150930_(Items.f_42656_) && held.m_41788_()) {
            this.m_6593_(held.m_41786_());
            held.m_41774_(1);
            return InteractionResult.SUCCESS;
        }

        // Any other item yields PASS without calling the inherited interaction.
        return InteractionResult.PASS;
    }

}
