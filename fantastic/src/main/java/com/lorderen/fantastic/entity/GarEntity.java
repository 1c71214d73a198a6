/*
 * Keeps a satiety counter that drives its own target and attack goals. The counter is clamped by
 * setSatiety, saved and loaded under "Satiety", randomized on spawn and drained in the update, and
 * feed is applied after a successful bite on prey. The target goals start only at or below
 * HUNGRY_AT but stop only above SATIATED_AT, so a hunt begun at 40 continues until satiety passes
 * 62 instead of flickering at a single threshold. The melee goal follows whatever target those
 * goals or the hurt-by goal set, but only while the gar is in water.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Gar：中水层的掠食性淡水鱼。
 *
 * - 饱腹度 satiety ∈ [0,100]：不高于 HUNGRY_AT 时捕猎水中的猎物并攻击水中的玩家；
 *   高于 SATIATED_AT 时放弃追击；在水中每 DECAY_INTERVAL tick 下降 1；
 *   咬中存活猎物 +BITE_FEED，咬死猎物 +KILL_FEED。
 * - 不逃离玩家，不攻击鲨鱼和同类。
 */
public class GarEntity extends AbstractFantasticFish {

    /**
     * Returned as both the captured variant and the variant base.
     */
    public static final int CAPTURED_VARIANT = 18;
    public static final int MAX_SATIETY = 100;

    // 饱腹度不高于 HUNGRY_AT 时饥饿，高于 SATIATED_AT 时饱腹
    public static final int HUNGRY_AT = 40;
    public static final int SATIATED_AT = 62;

    /**
     * Ticks in water per point lost. Dropping from 100 to the hunger line at 40 takes 60 × 60 =
     * 3600 in-water ticks.
     */
    private static final int DECAY_INTERVAL = 60;
    private static final int BITE_FEED = 8;
    /**
     * From 40, a kill lifts satiety to 74, past 62, which ends hunting. Bites of 8 need three hits
     * (40 to 64) to do the same.
     */
    private static final int KILL_FEED = 34;

    /** 饱腹度，范围 [0, MAX_SATIETY] */
    private int satiety = MAX_SATIETY;
    /**
     * Not saved, so the decay counter restarts from 0 after a reload.
     */
    private int satietyTick;

    public GarEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractFantasticFish.createAttributes()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    // ============== 饱腹度 ==============

    public int getSatiety() { return satiety; }

    public void setSatiety(int s) {
        // Every write goes through this clamp, so satiety stays within 0 to 100 even for loaded or
        // overflowing values.
        this.satiety = Mth.m_14045_(s, 0, MAX_SATIETY);
    }

    /** 是否饥饿（会主动捕猎） */
    public boolean isHungry() {
        return satiety <= HUNGRY_AT;
    }

    /** 是否饱腹（放弃追击） */
    public boolean isSatiated() {
        return satiety > SATIATED_AT;
    }

    /** 增加饱腹度 */
    public void feed(int amount) {
        setSatiety(satiety + amount);
    }

    // ============== NBT ==============

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("Satiety", satiety);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        setSatiety(nbt.m_128451_("Satiety"));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // 生成时饱腹度随机为 55–100。
        setSatiety(55 + this.f_19796_.m_188503_(MAX_SATIETY - 54));
        // Satiety is set before the parent spawn logic runs.
        return super.m_6518_(level, diff, reason, data, tag);
    }

    // ============== AI ==============

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // 不逃离玩家
        this.f_21345_.m_148105_().removeIf(g ->
                g.m_26015_() instanceof FishFleeGoal
                        || g.m_26015_() instanceof AbstractFantasticFish.WaterAvoidPlayerGoal);

        // 在水中近战攻击当前目标
        this.f_21345_.m_25352_(1, new GarAttackGoal(this));
        // 挨打即反击
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        // 饥饿时捕猎水中的猎物
        this.f_21346_.m_25352_(2, new GarHuntPreyGoal(this));
        // 饥饿时攻击水中的玩家
        this.f_21346_.m_25352_(3, new GarTargetPlayerGoal(this));
    }

    /** 中水层游动。 */
    @Override
    protected FishSwimGoal createSwimGoal() {
        return FishSwimGoal.forMidWater(this, 1.0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs on the server only and counts only in water. Out of water, satietyTick keeps its
        // value, so decay resumes where it stopped.
        if (!this.m_9236_().f_46443_ && this.m_20069_() && ++satietyTick >= DECAY_INTERVAL) {
            satietyTick = 0;
            setSatiety(satiety - 1);
        }
    }

    // ============== 捕获 ==============

    @Override
    public int getCapturedVariant() {
        return CAPTURED_VARIANT;
    }

    @Override public int getVariantBase() { return CAPTURED_VARIANT; }
    @Override protected int getTextureCount() { return 1; }

    // ============== 攻击 ==============

    @Override
    public boolean m_7327_(Entity target) {
        // Prey status is read before the hit, because a killing blow can make isPrey false
        // afterward through its alive check.
        boolean wasPrey = target instanceof LivingEntity living && isPrey(living);
        boolean hit = super.m_7327_(target);
        if (hit && !this.m_9236_().f_46443_ && wasPrey && target instanceof LivingEntity prey) {
            // 猎物仍存活时少量回饱腹，咬死时回得更多
            feed(prey.m_6084_() && prey.m_21223_() > 0.0f ? BITE_FEED : KILL_FEED);
        }
        return hit;
    }

    private static boolean isTargetable(LivingEntity l) {
        return l.m_6084_() && l.m_20069_();
    }

    /**
     * 猎物：水中存活的本模组鱼类、小蟹、河虾、泥鳅、黄鳝；
     * 玩家、Gar、鲨鱼除外。
     */
    public static boolean isPrey(LivingEntity l) {
        // GarEntity itself extends AbstractFantasticFish, so without this exclusion gars would
        // count as edible.
        if (l instanceof Player || l instanceof GarEntity || l instanceof SharkEntity) return false;
        boolean edible = l instanceof AbstractFantasticFish
                || l instanceof SmallCrabEntity
                || l instanceof RiverShrimpEntity
                || l instanceof LoachEntity
                || l instanceof SwampEelEntity;
        return edible && l.m_20069_() && l.m_6084_();
    }

    /**
     * 锁定水中的玩家（创造和旁观模式除外）:
     *   - 饥饿且自身在水中时开始
     *   - 饱腹、离水或玩家不再可追时放弃
     */
    private static class GarTargetPlayerGoal extends NearestAttackableTargetGoal<Player> {
        private final GarEntity gar;

        GarTargetPlayerGoal(GarEntity gar) {
            // The predicate only lets through players in water who fail both m_7500_ and m_5833_;
            // the base goal applies its own checks on top.
            super(gar, Player.class, 10, true /* mustSee */, false,
                    t -> t instanceof Player p && p.m_20069_() && !p.m_7500_() && !p.m_5833_());
            this.gar = gar;
        }

        @Override
        public boolean m_8036_() {
            return gar.isHungry() && gar.m_20069_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity tgt = gar.m_5448_();
            // 玩家死亡或离水时放弃
            if (tgt instanceof Player p && !GarEntity.isTargetable(p)) return false;
            return gar.m_20069_() && !gar.isSatiated() && super.m_8045_();
        }
    }

    /**
     * 饥饿时锁定最近的猎物，饱腹或目标不再是猎物时放弃。
     */
    private static class GarHuntPreyGoal extends NearestAttackableTargetGoal<LivingEntity> {
        private final GarEntity gar;

        GarHuntPreyGoal(GarEntity gar) {
            // Uses a scan interval of 20 here, versus 10 for players, with isPrey as the filter.
            super(gar, LivingEntity.class, 20, true, false, GarEntity::isPrey);
            this.gar = gar;
        }

        @Override
        public boolean m_8036_() {
            return gar.isHungry() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // Between 41 and 62, a running hunt continues but a new one does not start.
            if (gar.isSatiated()) return false;
            LivingEntity tgt = gar.m_5448_();
            return tgt != null && GarEntity.isPrey(tgt) && super.m_8045_();
        }
    }

    /**
     * 水中近战：攻击间隔 20 tick，攻击距离为嘴部长度加目标宽度。
     */
    private static class GarAttackGoal extends MeleeAttackGoal {
        private static final double MOUTH_REACH = 1.1;
        private final GarEntity gar;

        GarAttackGoal(GarEntity gar) {
            super(gar, 1.0, /*followEvenIfNotSeen*/ true);
            this.gar = gar;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity tgt = this.gar.m_5448_();
            return tgt != null && this.gar.m_20069_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity tgt = this.gar.m_5448_();
            return tgt != null && this.gar.m_20069_() && super.m_8045_();
        }

        @Override
        protected int m_25566_() {
            return 20;
        }

        @Override
        protected double m_6639_(LivingEntity target) {
            // Example: a target 0.6 wide gives a reach of 1.7, returned squared as 2.89.
            double reach = MOUTH_REACH + target.m_20205_();
            return reach * reach;
        }
    }

    // ============== 掉落 ==============

    @Override
    protected void m_7472_(DamageSource src, int loot, boolean recentHit) {
        super.m_7472_(src, loot, recentHit);
        // 掉落 2-3 块生雀鳝肉，抢夺额外增加
        if (recentHit) {
            // With loot 0, the count is 2 or 3. With loot 2, it is 2 + 0..1 + 0..2, so 2 to 5.
            int count = 2 + this.f_19796_.m_188503_(2) + (loot > 0 ? this.f_19796_.m_188503_(loot + 1) : 0);
            for (int i = 0; i < count; i++) {
                m_19983_(new ItemStack(FantasticItems.RAW_GAR.get()));
            }
        }
    }
}
