package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Base class for the mod's fish: synced texture, render size and bobber state,
 * fishing-bobber handling, net capture and reel-in retrieval.
 */
public abstract class AbstractFantasticFish extends WaterAnimal {

    /**
     * Despite its name, this holds 1 while the fish is in water and 0 while it is out; the tick
     * sets it that way.
     */
    private static final EntityDataAccessor<Integer> DATA_OUT_OF_WATER = SynchedEntityData.m_135353_(AbstractFantasticFish.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_TEXTURE = SynchedEntityData.m_135353_(AbstractFantasticFish.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_RENDER_SIZE = SynchedEntityData.m_135353_(AbstractFantasticFish.class, EntityDataSerializers.f_135029_);
    /**
     * -1 means no bobber is linked.
     */
    private static final EntityDataAccessor<Integer> DATA_BOBBER_ID = SynchedEntityData.m_135353_(AbstractFantasticFish.class, EntityDataSerializers.f_135028_);

    /**
     * Counts down in the tick. A bobber can only be taken when it reaches 0 or less.
     */
    private int ignoreTimer;
    public boolean outOfWater;
    private boolean hasNotSpawned = true;
    @Nullable
    private Player playerThatsFishing;
    private int suffocationTimer;
    /**
     * Changes only through applyRenderSize, which refreshes the bounding box.
     */
    private float dimensionScale = 1.0F; // tracks the synced RenderSize so the bounding box tracks growth
    // Retrieval: when reeled in, the fish dashes to the player and is then caught.
    private int retrievalTicks = -1;
    @Nullable
    private UUID retrievalTarget;

    protected AbstractFantasticFish(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        this.f_21342_ = new FantasticSwimMoveControl(this);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        // The synced size is still its default 1.0 here, so every fish starts with 100 ticks.
        this.ignoreTimer = (int) (100.0F * this.getRenderSize());
    }

    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 15 max health and 0.6 movement speed.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 15.0D).m_22268_(Attributes.f_22279_, 0.6D);
    }

    @Override
    protected void m_8099_() {
        // Flee and lure goals take priority over player avoidance and swimming.
        this.f_21345_.m_25352_(1, new FishFleeGoal(this, 1.15D));
        this.f_21345_.m_25352_(2, new FishLureGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidPlayerGoal(this, 8.0F, 1.1D));
        this.f_21345_.m_25352_(4, createSwimGoal());
        // The look goals use the free priorities 7 and 8 below movement, so they only turn the
        // fish.
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Mob.class, 8.0F));
    }

    /** The movement goal this fish uses. Subclasses may override it. */
    protected FishSwimGoal createSwimGoal() {
        return FishSwimGoal.forFish(this, 1.0D);
    }

    /**
     * Flees from the nearest player, steering toward water spots that lie away
     * from that player.
     */
    protected static class WaterAvoidPlayerGoal extends Goal {
        private final AbstractFantasticFish fish;
        private final float triggerDistance;
        private final double speedModifier;
        private int repickCooldown;

        /**
         * Claims only MOVE, so the look goals can run alongside it.
         */
        WaterAvoidPlayerGoal(AbstractFantasticFish fish, float triggerDistance, double speedModifier) {
            this.fish = fish;
            this.triggerDistance = triggerDistance;
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // A fish on a worm hook ignores players.
            return !fish.isBitingWormHook() && fish.m_20069_() && nearestPlayer(this.triggerDistance) != null;
        }

        @Override
        public void m_8056_() {
            repickCooldown = 0; // pick immediately on entry
            fleeFrom(nearestPlayer(this.triggerDistance));
        }

        /**
         * With the default trigger of 8, fleeing continues while a player is within 12 blocks or
         * the current path is unfinished.
         */
        @Override
        public boolean m_8045_() {
            // Hysteresis: once committed, keep fleeing until the player is well
            // clear, so the threshold can't flicker the goal on and off.
            return !fish.isBitingWormHook() && fish.m_20069_()
                    && (nearestPlayer(this.triggerDistance + 4.0F) != null || !fish.m_21573_().m_26571_());
        }

        @Override
        public void m_8037_() {
            if (repickCooldown > 0) repickCooldown--;
            // Only reroute once the current path finishes and the cooldown has run out.
            if (fish.m_21573_().m_26571_() && repickCooldown <= 0) {
                // Waits 10 ticks between reroutes. If no spot was found, the next finished-path
                // tick tries again.
                repickCooldown = 10;
                fleeFrom(nearestPlayer(this.triggerDistance));
            }
        }

        @Override
        public void m_8041_() {
            // Stops the path so the fish does not keep swimming to the flee spot after the goal
            // ends.
            fish.m_21573_().m_26573_();
        }

        @Nullable
        private Player nearestPlayer(float radius) {
            return fish.m_9236_().m_45930_(fish, radius);
        }

        private void fleeFrom(@Nullable Player player) {
            if (player == null) return;
            Vec3 away = new Vec3(fish.m_20185_() - player.m_20185_(), 0.0D, fish.m_20189_() - player.m_20189_());
            // A player directly above or below leaves no horizontal direction to normalise, so a
            // random one is used.
            if (away.m_82556_() < 1.0E-4D) {
                double angle = fish.m_217043_().m_188500_() * Math.PI * 2.0D;
                away = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
            }
            away = away.m_82541_();
            // Prefer a spot roughly away from the player, within a narrow cone
            // (about 34 degrees to each side).
            for (int i = 0; i < 14; i++) {
                // The noise lies in [-0.6, 0.6) rad. The next lines rotate the unit away-vector by
                // it around Y.
                double yawNoise = (fish.m_217043_().m_188500_() - 0.5D) * 1.2D;
                double cos = Math.cos(yawNoise);
                double sin = Math.sin(yawNoise);
                double dx = away.f_82479_ * cos - away.f_82481_ * sin;
                double dz = away.f_82479_ * sin + away.f_82481_ * cos;
                // The spot is 6 to 11 blocks out and within one block of the current height.
                double dist = 6.0D + fish.m_217043_().m_188500_() * 5.0D; // varied distance
                int dy = fish.m_217043_().m_188503_(3) - 1;
                BlockPos spot = BlockPos.m_274561_(fish.m_20185_() + dx * dist, fish.m_20186_() + dy, fish.m_20189_() + dz * dist);
                if (isSwimmableAway(spot, player)) {
                    // Aims at the block centre, 0.1 above its floor.
                    fish.m_21573_().m_26519_(spot.m_123341_() + 0.5D, spot.m_123342_() + 0.1D, spot.m_123343_() + 0.5D, this.speedModifier);
                    return;
                }
            }
            // Cone blocked (cornered/shoreline): any valid random spot beats freezing.
            for (int i = 0; i < 16; i++) {
                double angle = fish.m_217043_().m_188500_() * Math.PI * 2.0D;
                double dist = 5.0D + fish.m_217043_().m_188500_() * 6.0D;
                int dy = fish.m_217043_().m_188503_(3) - 1;
                BlockPos spot = BlockPos.m_274561_(fish.m_20185_() + Math.cos(angle) * dist, fish.m_20186_() + dy, fish.m_20189_() + Math.sin(angle) * dist);
                if (isSwimmableAway(spot, player)) {
                    fish.m_21573_().m_26519_(spot.m_123341_() + 0.5D, spot.m_123342_() + 0.1D, spot.m_123343_() + 0.5D, this.speedModifier);
                    return;
                }
            }
        }

        private boolean isSwimmableAway(BlockPos spot, Player player) {
            // The spot and the block above it must both be water, so the fish fits.
            if (!fish.m_9236_().m_6425_(spot).m_205070_(FluidTags.f_13131_) || !fish.m_9236_().m_6425_(spot.m_7494_()).m_205070_(FluidTags.f_13131_)) return false;
            // The spot must be more than 3 blocks from the player horizontally (squared distance
            // above 9).
            double dx = spot.m_123341_() + 0.5D - player.m_20185_();
            double dz = spot.m_123343_() + 0.5D - player.m_20189_();
            // Only require genuine movement away; the cone already chose the direction.
            return dx * dx + dz * dz > 9.0D;
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // getTextureCount must be at least 1 here. rollTexture guards this with max(1, …).
        this.setTexture(this.m_217043_().m_188503_(this.getTextureCount()));
        // The roll covers 0-4 only, so natural spawns never get the 1.80 size.
        this.setRenderSize(pickSize(this.m_217043_().m_188503_(5)));
        return super.m_6518_(level, difficulty, reason, spawnData, tag);
    }

    /**
     * size is a pickSize index, and 5 or more gives 1.80. Fish set up this way are marked as
     * already spawned.
     */
    public void setup(int texture, int size) {
        this.setTexture(texture);
        this.setRenderSize(pickSize(size));
        this.setHasNotSpawned(false);
    }

    /**
     * Maps a size index to a render size; indices outside 0-4 give the largest size.
     */
    private static float pickSize(int roll) {
        return switch (roll) {
            case 0 -> 0.25F;
            case 1 -> 0.50F;
            case 2 -> 0.80F;
            case 3 -> 1.00F;
            case 4 -> 1.30F;
            default -> 1.80F;
        };
    }

    /**
     * Number of distinct texture variants this fish renders with; bounds the
     * natural spawn roll.
     */
    protected int getTextureCount() {
        return 6;
    }

    /**
     * Rolls a texture index for this fish with the given random source.
     */
    public int rollTexture(RandomSource random) {
        // A count of 0 or less still yields index 0.
        return random.m_188503_(Math.max(1, this.getTextureCount()));
    }

    /**
     * Whether this fish renders as a glowing variant. Subclasses may opt in;
     * default false.
     */
    public boolean isGlowingFish() {
        return false;
    }

    public boolean getHasNotSpawned() {
        return this.hasNotSpawned;
    }

    public void setHasNotSpawned(boolean hasNotSpawned) {
        this.hasNotSpawned = hasNotSpawned;
    }

    // ---- Catch hooks (subclasses may override) ----

    /** Item variant index baked into a captured item. Default is the Texture. */
    public int getCapturedVariant() {
        return this.getTexture();
    }

    /**
     * Offset added to {@link #getCapturedVariant()} to form the item's variant
     * index. Default 0.
     */
    public int getVariantBase() {
        return 0;
    }

    /**
     * Preferred depth band (low, high), chosen by render size; smaller fish get a
     * higher band.
     */
    public float[] getPreferredDepthRange() {
        float size = this.getRenderSize();
        // Sizes 0.25 and 0.5 get 45-58, sizes 0.8 and 1.0 get 35-52, and 1.3 and 1.8 get 25-45.
        if (size <= 0.5F) return new float[]{45.0F, 58.0F};
        if (size <= 1.0F) return new float[]{35.0F, 52.0F};
        return new float[]{25.0F, 45.0F};
    }

    public boolean m_6573_(Player player) {
        return false;
    }

    public int m_8100_() {
        return 0;
    }

    protected int getNumberFromSize() {
        float size = this.getRenderSize();
        // Exact float comparison matches only the constants pickSize stores. Any other size, for
        // example one loaded from a tag, counts as 1.
        if (size == 0.25F) return 1;
        if (size == 0.50F) return 2;
        if (size == 0.80F) return 3;
        if (size == 1.00F) return 4;
        if (size == 1.30F) return 5;
        if (size == 1.80F) return 10;
        return 1;
    }

    /**
     * Drops raw fillets on death, more for bigger fish.
     */
    @Override
    protected void m_7472_(DamageSource source, int playerKillBonus, boolean recentlyHit) {
        super.m_7472_(source, playerKillBonus, recentlyHit);
        if (recentlyHit) {
            // nextInt(n) yields 0 to n-1. A 0.25 fish always drops 1 fillet and a 1.80 fish drops
            // 1 to 10, but only when recently hit.
            this.m_19983_(new ItemStack(FantasticItems.FILLET_RAW.get(), 1 + this.m_217043_().m_188503_(this.getNumberFromSize())));
        }
    }

    @Nullable
    public FishingHook getBobber() {
        // Each lookup also points the hook's hooked entity back at this fish.
        Entity entity = this.m_9236_().m_6815_(this.getBobberID());
        if (entity instanceof FishingHook) {
            ((FishingHook) entity).f_37094_ = this;
            return (FishingHook) entity;
        }
        return null;
    }

    public int getBobberID() {
        return this.f_19804_.m_135370_(DATA_BOBBER_ID);
    }

    public int getIsOutOfWater() {
        return this.f_19804_.m_135370_(DATA_OUT_OF_WATER);
    }

    public void setIsOutOfWater(int flag) {
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_OUT_OF_WATER, flag);
        }
    }

    public void setTexture(int texture) {
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_TEXTURE, texture);
        }
    }

    public int getTexture() {
        return this.f_19804_.m_135370_(DATA_TEXTURE);
    }

    public float getRenderSize() {
        return this.f_19804_.m_135370_(DATA_RENDER_SIZE);
    }

    public void setRenderSize(float size) {
        // The synced value is written only on a server with a level. The bounds update on both
        // sides.
        if (this.m_9236_() != null && !this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_RENDER_SIZE, size);
        }
        this.applyRenderSize(size);
    }

    /** Entity bounds scale with the render size. */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(this.dimensionScale);
    }

    /**
     * Keeps the bounding box in step with a synced render size change.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_RENDER_SIZE.equals(key)) {
            applyRenderSize(this.getRenderSize());
        }
    }

    private void applyRenderSize(float size) {
        // A size of 0 or less is ignored and the old scale kept. An unchanged size skips the
        // dimension refresh.
        if (size <= 0.0F || size == this.dimensionScale) return;
        this.dimensionScale = size;
        this.m_6210_();
    }

    public void setBobberID(int id) {
        if (!this.m_9236_().f_46443_) {
            Entity entity = this.m_9236_().m_6815_(this.getBobberID());
            // The hook checked is the one at the old ID. If another fish holds it, that fish's
            // link is cleared before this fish claims the hook.
            if (entity instanceof FishingHook && ((FishingHook) entity).f_37094_ != this) {
                if (((FishingHook) entity).f_37094_ instanceof AbstractFantasticFish) {
                    ((AbstractFantasticFish) ((FishingHook) entity).f_37094_).setBobberID(-1);
                }
                ((FishingHook) entity).f_37094_ = this;
            }
            // The new ID is stored even when it is -1 or no hook was found.
            this.f_19804_.m_135381_(DATA_BOBBER_ID, id);
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: out-of-water flag 0, texture 0, size 1.0 and no bobber.
        this.f_19804_.m_135372_(DATA_OUT_OF_WATER, 0);
        this.f_19804_.m_135372_(DATA_TEXTURE, 0);
        this.f_19804_.m_135372_(DATA_RENDER_SIZE, 1.0F);
        this.f_19804_.m_135372_(DATA_BOBBER_ID, -1);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("Texture", this.getTexture());
        nbt.m_128350_("RenderSize", this.getRenderSize());
        nbt.m_128379_("HasNotSpawned", this.getHasNotSpawned());
        nbt.m_128405_("isOutOfWater", this.getIsOutOfWater());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.setTexture(nbt.m_128451_("Texture"));
        // A tag without "RenderSize" loads 0. The synced size becomes 0, while the bounds keep
        // their previous scale.
        this.setRenderSize(nbt.m_128457_("RenderSize"));
        this.setHasNotSpawned(nbt.m_128471_("HasNotSpawned"));
        this.setIsOutOfWater(nbt.m_128451_("isOutOfWater"));
    }

    @Override
    public void m_6034_(double x, double y, double z) {
        super.m_6034_(x, y, z);
    }

    /** Step sounds only play out of water. */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        if (!this.m_20069_()) {
            super.m_7355_(pos, state);
        }
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /** Only spawn where the fish's own block is water. */
    @Override
    public boolean m_6914_(LevelReader level) {
        return level.m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13131_) && super.m_6914_(level);
    }

    /** Whether this fish takes damage after a while out of water. */
    protected boolean hasSuffocation() {
        return true;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Everything below runs only on the server.
        if (this.m_9236_().f_46443_) return;
        // Retrieval runs first. The rest of the tick still runs even if the fish was just caught.
        if (this.retrievalTicks >= 0) {
            this.tickRetrieval();
        }
        if (this.m_20069_()) {
            this.setIsOutOfWater(1);
            this.suffocationTimer = 0;
            // Drop a bobber whose owner is no longer fishing.
            Player angler = this.getBobber() != null ? this.getBobber().m_37168_() : null;
            // An angler whose fishing hook is null has stopped fishing, so the link is dropped.
            if (this.getBobber() != null && angler != null && angler.f_36083_ == null) {
                this.setBobberID(-1);
            }
            // A bite needs an expired ignore timer and an angler whose current hook holds nothing
            // yet.
            if (this.canBiteHook() && this.ignoreTimer <= 0 && this.playerThatsFishing != null && this.playerThatsFishing.f_36083_ != null
                    && this.playerThatsFishing.f_36083_.f_37094_ == null) {
                this.playerThatsFishing.f_36083_.f_37094_ = this;
                this.setBobberID(this.playerThatsFishing.f_36083_.m_19879_());
                Player owner = this.playerThatsFishing.f_36083_.m_37168_();
                if (owner != null) {
                    owner.f_36083_ = this.getBobber();
                }
            }
            // The angler is re-derived from the bobber every tick. If their hook is gone, the link
            // is cleared.
            this.playerThatsFishing = null;
            if (this.getBobber() != null) {
                this.playerThatsFishing = this.getBobber().m_37168_();
            }
            if (this.playerThatsFishing != null && this.playerThatsFishing.f_36083_ == null) {
                this.playerThatsFishing = null;
                this.setBobberID(-1);
            }
            if (this.playerThatsFishing != null) {
                // While hooked, the ID follows the angler's current hook and the timer is held at
                // 0.
                this.setBobberID(this.playerThatsFishing.f_36083_.m_19879_());
                this.ignoreTimer = 0;
            }
            if (this.ignoreTimer <= 0) {
                // Reloads at 200 ticks times size: 50 for a 0.25 fish and 360 for a 1.80 fish.
                this.ignoreTimer = (int) (200.0F * this.getRenderSize());
            }
            this.ignoreTimer--;
            if (this.playerThatsFishing == null) {
                if (this.getBobber() == null) {
                    this.lookForBobber();
                }
                if (this.playerThatsFishing == null && this.getBobber() != null) {
                    this.playerThatsFishing = this.getBobber().m_37168_();
                }
            }
            FishingHook bobber = this.getBobber();
            // Acts only on a hook that points back at this fish. Worm hooks are neither pinned nor
            // pulled here.
            if (bobber != null && bobber.f_37094_ == this) {
                if (!(bobber instanceof WormFishingHook)) {
                    this.glueBobber(bobber);
                }
                // A hooked fish is gently pulled toward the angler.
                Player hookAngler = bobber.m_37168_();
                if (hookAngler != null && !(bobber instanceof WormFishingHook)) {
                    double dx = hookAngler.m_20185_() - this.m_20185_();
                    double dy = hookAngler.m_20186_() - this.m_20186_();
                    double dz = hookAngler.m_20189_() - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (dist > 1.0D) {
                        // Pulls with 0.015 beyond 5 blocks and 0.005 closer. Within 1 block there
                        // is no pull, which also avoids dividing by a tiny distance.
                        double accel = dist > 5.0D ? 0.015D : 0.005D;
                        this.m_20256_(this.m_20184_().m_82520_(dx / dist * accel, dy / dist * accel, dz / dist * accel));
                    }
                }
            }
        } else {
            // Out of water: tilt, flop around on the ground and eventually suffocate.
            this.setIsOutOfWater(0);
            // Pitch grows by 0.2 each tick out of water, and yaw is held at 0.
            this.m_146926_(this.m_146909_() + 0.2F);
            this.m_146922_(0.0F);
            if (this.m_20096_()) {
                // Each horizontal axis gets the difference of two uniform rolls, so the push lies
                // in (-0.1, 0.1) around 0.
                this.m_20256_(this.m_20184_().m_82520_(0.1D * this.m_217043_().m_188500_() - 0.1D * this.m_217043_().m_188500_(), 0.0D,
                        0.1D * this.m_217043_().m_188500_() - 0.1D * this.m_217043_().m_188500_()));
            }
            if (this.hasSuffocation()) {
                this.suffocationTimer++;
            } else {
                this.suffocationTimer = 0;
            }
            // Damage starts after 100 ticks out of water, then 2 per 20 ticks. The first hit lands
            // at tick 120.
            if (this.suffocationTimer > 100 && this.suffocationTimer % 20 == 0) {
                this.m_6469_(this.m_269291_().m_269318_(), 2.0F);
            }
        }
    }

    @Override
    public void m_7023_(Vec3 speed) {
        // Custom swim physics while in water.
        if (this.m_21515_() && this.m_20069_()) {
            // Accelerates by 0.01 toward the input, then keeps 90% of the velocity each tick.
            this.m_19920_(0.01F, speed);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // Without a target, drift slowly downward.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
            // Sink a little harder when there is no water above.
            if (!this.m_9236_().m_6425_(this.m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_)) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.012D, 0.0D));
            }
        } else {
            super.m_7023_(speed);
        }
    }

    /**
     * Finds the nearest worm hook within range that this fish can bite.
     */
    @Nullable
    WormFishingHook findWormHook(double range) {
        // The vertical reach is 60% of the horizontal range.
        AABB scan = this.m_20191_().m_82377_(range, range * 0.6, range);
        WormFishingHook closest = null;
        double nearest = Double.MAX_VALUE;
        for (Entity candidate : this.m_9236_().m_45933_(this, scan)) {
            if (candidate instanceof WormFishingHook hook
                    && hook.canBeBittenBy(this)
                    && this.m_20280_(hook) < nearest) {
                nearest = this.m_20280_(hook);
                closest = hook;
            }
        }
        return closest;
    }

    /**
     * Pins the bobber to the fish, clearing its motion and its previous-position
     * values.
     */
    private void glueBobber(FishingHook bobber) {
        // The previous-position fields are overwritten too, so the hook keeps no stale position to
        // move from.
        bobber.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        bobber.m_20256_(Vec3.f_82478_);
        bobber.f_19854_ = bobber.m_20185_();
        bobber.f_19855_ = bobber.m_20186_();
        bobber.f_19856_ = bobber.m_20189_();
        bobber.f_19790_ = bobber.m_20185_();
        bobber.f_19791_ = bobber.m_20186_();
        bobber.f_19792_ = bobber.m_20189_();
    }

    /** Reel this fish in: it dashes to {@code player}, where {@link #finishRetrieval} catches it. */
    public void startRetrieval(Player player) {
        this.retrievalTicks = 0;
        this.retrievalTarget = player.m_20148_();
        // Clearing the bobber ID takes effect only on the server.
        this.setBobberID(-1); // stop any lure interaction
        this.m_21573_().m_26573_();
    }

    public boolean isBeingRetrieved() {
        return this.retrievalTicks >= 0;
    }

    /**
     * Pushes the fish toward the retrieving player each tick, over land or water.
     * It is caught on arrival or after 100 ticks; retrieval is cancelled if the
     * fish or the player is gone.
     */
    private void tickRetrieval() {
        this.retrievalTicks++;
        // The player is looked up by UUID every tick. A missing or dead player, or a dead fish,
        // cancels retrieval.
        Player target = this.retrievalTarget == null ? null : this.m_9236_().m_46003_(this.retrievalTarget);
        if (!this.m_6084_() || target == null || !target.m_6084_()) {
            this.retrievalTicks = -1;
            this.retrievalTarget = null;
            return;
        }
        Vec3 toPlayer = target.m_20182_().m_82546_(this.m_20182_());
        double dist = toPlayer.m_82553_();
        // The fish is caught within 1.4 blocks, or after 100 ticks, whichever comes first.
        if (dist < 1.4D || this.retrievalTicks > 100) {
            finishRetrieval();
            return;
        }
        // Faster while still far away.
        double speed = dist > 6.0D ? 0.8D : 0.45D;
        // Velocity is replaced, not added to. The marker flag makes the new motion reach clients.
        this.m_20256_(toPlayer.m_82541_().m_82490_(speed));
        this.f_19812_ = true;
        this.m_21573_().m_26573_();
    }

    /** Caught: drop its fish item with a sound, then despawn. */
    private void finishRetrieval() {
        this.retrievalTicks = -1;
        this.retrievalTarget = null;
        int tier = tierIndexOf(this.getRenderSize());
        // The item drops at the fish's position, not into the player's inventory.
        ItemStack caught = buildCapturedStack(tier);
        this.m_19983_(caught);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11939_, SoundSource.PLAYERS, 1.0F, 1.0F);
        this.m_146870_();
    }

    /**
     * True while this fish is attached to a worm hook.
     */
    public boolean isBitingWormHook() {
        return this.getBobber() instanceof WormFishingHook;
    }

    /**
     * Whether this fish reacts to a regular fishing bobber. Default true.
     */
    public boolean canBiteHook() {
        return true;
    }

    private void lookForBobber() {
        if (!canBiteHook()) return;
        AABB bounds = this.m_20191_().m_82377_(8.0D, 4.0D, 8.0D);
        for (Entity entity : this.m_9236_().m_45933_(this, bounds)) {
            // The first unclaimed regular hook in the 8×4×8 area wins, and only once the ignore
            // timer has run out.
            if (entity instanceof FishingHook && !(entity instanceof WormFishingHook) && this.ignoreTimer <= 0 && ((FishingHook) entity).f_37094_ == null) {
                ((FishingHook) entity).f_37094_ = this;
                this.setBobberID(((FishingHook) entity).m_19879_());
                Player player = ((FishingHook) entity).m_37168_();
                if (player != null) {
                    player.f_36083_ = this.getBobber();
                }
                break;
            }
        }
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // Right-click a fish with the fishing net to catch it; the net's
        // durability cost scales with the fish's tier.
        if (!held.m_41619_() && held.m_150930_(FantasticItems.FISHING_NET.get())) {
            int tier = tierIndexOf(this.getRenderSize());
            // tierIndexOf always returns 0-5, so this check always passes.
            if (tier >= 0) {
                ItemStack catchStack = buildCapturedStack(tier);
                if (!this.m_9236_().f_46443_) {
                    this.m_19983_(catchStack);
                    this.m_146870_();
                }
                if (!player.m_150110_().f_35937_) {
                    // Costs tier + 1: 1 for a 0.25 fish and 6 for a 1.80 fish.
                    held.m_41622_(netCostFor(this.getRenderSize()), player,
                            worn -> worn.m_21166_(hand == InteractionHand.MAIN_HAND
                                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
                }
                return InteractionResult.SUCCESS;
            }
        }
        // Name this fish with a name tag.
        if (!held.m_41619_() && held.m_150930_(Items.f_42656_) && held.m_41788_()) {
            this.m_6593_(held.m_41786_());
            held.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        // PASS lets the base and item interactions still run.
        return InteractionResult.PASS;
    }

    /** Build a captured item for this fish's tier and variant, keeping its custom name. */
    public ItemStack buildCapturedStack(int tier) {
        ItemStack stack = new ItemStack(FantasticItems.fishItem(tier, getCapturedVariant()).get(), 1);
        if (this.m_8077_()) stack.m_41714_(this.m_7770_());
        return stack;
    }

    /**
     * Tier index (0..5) from a fish's render size. Thresholds sit between the
     * {@code pickSize} values (0.25 / 0.50 / 0.80 / 1.00 / 1.30 / 1.80).
     */
    public static int tierIndexOf(float renderSize) {
        // 0.25 → 0, 0.5 → 1, 0.8 → 2, 1.0 → 3, 1.3 → 4, and anything above 1.50 → 5. Sizes of 0 or
        // less give 0.
        if (renderSize <= 0.35F) return 0;
        if (renderSize <= 0.65F) return 1;
        if (renderSize <= 0.90F) return 2;
        if (renderSize <= 1.15F) return 3;
        if (renderSize <= 1.50F) return 4;
        return 5;
    }

    /**
     * Net durability cost for catching a fish: its tier + 1.
     */
    public static int netCostFor(float renderSize) {
        return tierIndexOf(renderSize) + 1;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // These two sources never hurt the fish. Every other source goes to the base.
        if (source == this.m_269291_().m_269063_() || source == this.m_269291_().m_269515_()) return false;
        return super.m_6469_(source, amount);
    }

    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_5545_(LevelAccessor world, MobSpawnType reason) {
        // Refuse to spawn directly above farmland.
        BlockPos below = this.m_20183_().m_7495_();
        // Checks the block under the spawn position.
        if (world.m_8055_(below).m_60713_(Blocks.f_50093_)) return false;
        return super.m_5545_(world, reason);
    }

    protected Item getDropItem() {
        return FantasticItems.FILLET_RAW.get();
    }
}
