// Stand-in for Minecraft's Mob: only what the mod uses.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.EntityGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

// Holds the goal selectors, controls and navigation and runs them each server tick; target, persistence, spawning.
public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_; // lookControl
    protected MoveControl f_21342_; // moveControl
    protected PathNavigation f_21344_; // navigation
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D); } // createMobAttributes

    protected void m_8099_() {} // registerGoals
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); } // createNavigation

    public LookControl m_21563_() { return f_21365_; } // getLookControl
    public MoveControl m_21566_() { return f_21342_; } // getMoveControl
    public PathNavigation m_21573_() { return f_21344_; } // getNavigation

    @Nullable public LivingEntity m_5448_() { return target; } // getTarget
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; } // setTarget

    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); } // setPathfindingMalus

    public void m_21564_(float zza) { this.f_20902_ = zza; } // setZza
    public void m_21567_(float yya) { this.f_20901_ = yya; } // setYya
    public void m_21570_(float xxa) { this.f_20900_ = xxa; } // setXxa

    @Override
    public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); } // setSpeed

    // Target selector, goal selector, navigation, then the move and look controls. The selectors tick in full
    // when game time plus the id is even, or in the mob's first ticks; else only goals that require every tick.
    @Override
    protected final void m_6140_() { // serverAiStep
        if ((m_9236_().m_46467_() + m_19879_()) % 2L != 0L && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        // Unlike Minecraft, there is no sensing update, customServerAiStep call or jump control
        // tick here.
        f_21344_.m_7638_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
    }

    @Override
    public void m_6075_() { // baseTick
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            m_8032_();
        }
    }

    public int m_8100_() { return 80; } // getAmbientSoundInterval
    public void m_8032_() { SoundEvent sound = m_7515_(); if (sound != null) m_5496_(sound, m_6121_(), m_6100_()); } // playAmbientSound
    @Nullable protected SoundEvent m_7515_() { return null; } // getAmbientSound

    public boolean m_7327_(Entity target) { // doHurtTarget
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Unlike Minecraft, there is no enchantment bonus, knockback or fire from the attacker.
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && target instanceof LivingEntity living) living.m_6703_(this);
        return hurt;
    }

    // Interacting runs mobInteract; name tags and the like are the item's business.
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract

    // ---- persistence and spawning ----
    public void m_21530_() { this.persistenceRequired = true; } // setPersistenceRequired
    public boolean m_21532_() { return persistenceRequired; } // isPersistenceRequired
    public boolean m_6785_(double distanceToClosestPlayer) { return true; } // removeWhenFarAway

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) { // finalizeSpawn
        // Minecraft also adds a random follow-range bonus here and may make the mob left-handed.
        return spawnData;
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; } // checkSpawnRules

    // Spawners always may; elsewhere the block below must be solid.
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { // checkMobSpawnRules
        // Minecraft asks the block below whether this type may spawn on it; here it need only be
        // solid.
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_280296_();
    }

    // No liquid in the box's blocks, and nothing solid-bodied in the way.
    public boolean m_6914_(LevelReader level) { // checkSpawnObstruction
        var bb = m_20191_();
        for (int x = (int) Math.floor(bb.f_82288_); x < Math.ceil(bb.f_82291_); x++)
            for (int y = (int) Math.floor(bb.f_82289_); y < Math.ceil(bb.f_82292_); y++)
                for (int z = (int) Math.floor(bb.f_82290_); z < Math.ceil(bb.f_82293_); z++)
                    if (!level.m_6425_(new BlockPos(x, y, z)).m_76178_()) return false;
        return isUnobstructed(level);
    }

    // No other entity that others collide with (Entity.canBeCollidedWith) overlaps this one's box.
    protected boolean isUnobstructed(LevelReader level) {
        if (!(level instanceof EntityGetter entities)) return true;
        for (Entity e : entities.m_45933_(this, m_20191_())) if (e.m_5829_()) return false;
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        // Minecraft also saves equipment, drop chances, leash and the NoAI and LeftHanded flags.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
