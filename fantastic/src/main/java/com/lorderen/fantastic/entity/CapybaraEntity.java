/*
 * A rideable, breedable amphibious animal driven by three synchronized entries (saddle flag, boost
 * time, lying flag) and three tick counters that the entity and its nested goals share. m_8107_
 * picks the water or default move control, counts fleeTicks down and runs the lying timer. The
 * flee, wander and rest goals read those counters to choose what the animal does. Taking damage
 * sets fleeTicks and stands the animal up, which starts the flee goal and ends the rest goal.
 * Riding goes through an ItemBasedSteering helper built on the saddle and boost entries.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CapybaraEntity extends Animal implements Saddleable, ItemSteerable {
    /**
     * The saddle and boost accessors are handed to the steering helper at construction, so the
     * helper reads and writes the same synchronized entries that m_8097_ defines.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(CapybaraEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(CapybaraEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Defined with a default of true in m_8097_, so a capybara starts lying unless m_6518_ or
     * loaded data clears it; setLying is the only method in this class that writes it afterwards.
     */
    private static final EntityDataAccessor<Boolean> DATA_LYING_ID = SynchedEntityData.m_135353_(CapybaraEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Used by m_6898_ and by the tempt goal at priority 3, so holding this item both tempts and
     * feeds for breeding.
     */
    public static final Ingredient BREED_INGREDIENT = Ingredient.m_43929_(Items.f_42619_);
    /**
     * m_6688_ checks the same item with its own hand test, not through this ingredient.
     */
    private static final Ingredient STEER_INGREDIENT = Ingredient.m_43929_(Items.f_42684_);

    /**
     * Built from the entity's data object f_19804_, so boost and saddle changes made through the
     * helper are synchronized like the lying flag.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    /**
     * Set to 100 to 219 ticks on damage and counted down in m_8107_; the flee goal runs while it
     * is above zero, and the rest goal refuses to start or continue.
     */
    private int fleeTicks;
    /**
     * Counts ticks spent standing; reset to 0 on every lying tick and when setLying stands the
     * animal up. The rest goal can start once it exceeds 40, so at least 41 standing ticks pass
     * between rests.
     */
    private int standTicks;
    /**
     * Remaining rest time, 250 to 749 ticks when drawn. It is not written to the tag, so after
     * loading it starts at 0 and m_8107_ draws a fresh value.
     */
    private int restTicks;
    /**
     * Both controls are created once and reused; m_8107_ assigns one of them to f_21342_ depending
     * on m_20069_.
     */
    private final MoveControl waterControl = new CapybaraWaterMoveControl(this);
    private final MoveControl landControl = new MoveControl(this);

    public CapybaraEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        // Starts with the default control; the first m_8107_ call switches to the water control if
        // needed.
        this.f_21342_ = this.landControl;
    }

    @Override
    protected void m_8099_() {
        // Goals get priorities 1 to 9. The flee goal at 1 is ahead of breeding, tempting,
        // wandering and the rest goal at 7.
        this.f_21345_.m_25352_(1, new CapybaraFleeGoal(this, 1.55D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, BREED_INGREDIENT, false));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.1D, STEER_INGREDIENT, false));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(6, new CapybaraWanderGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new CapybaraRestGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 7.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
    }

    /**
     * The f_22279_ value of 0.17 is also the base that m_245547_ and the water move control
     * multiply to get speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.17D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    // 自然生成或随区块生成的个体一开始处于休息状态。
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // Any other spawn reason stands the animal up, overriding the lying default from m_8097_.
        setLying(reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION);
        return super.m_6518_(level, difficulty, reason, groupData, tag);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Amphibious navigation lets paths cross both land and water, matching the control swap in
        // m_8107_.
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: no saddle, zero boost, lying true.
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
        this.f_19804_.m_135372_(DATA_LYING_ID, true);
    }

    public boolean isLying() {
        return this.f_19804_.m_135370_(DATA_LYING_ID);
    }

    public void setLying(boolean lying) {
        // Writes only on a real change. As a result, standTicks is reset only when a lying
        // capybara actually stands; calling setLying(false) while it is already standing leaves
        // standTicks counting.
        if (this.isLying() != lying) {
            this.f_19804_.m_135381_(DATA_LYING_ID, lying);
            if (!lying) {
                this.standTicks = 0;
            }
        }
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> accessor) {
        // The steering helper is told about a new boost value only on the side where f_46443_ is
        // true; there the value arrives through the synchronized entry rather than through the
        // helper.
        if (DATA_BOOST_TIME.equals(accessor) && this.m_9236_().f_46443_) {
            this.steering.m_20844_();
        }
        super.m_7350_(accessor);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The steering state and the "Lying" flag are stored; fleeTicks, standTicks and restTicks
        // are not, so they restart from 0 after loading.
        this.steering.m_20847_(tag);
        tag.m_128379_("Lying", isLying());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.steering.m_20852_(tag);
        // Goes through setLying, so a stored false also resets standTicks when the default lying
        // state is replaced.
        setLying(tag.m_128471_("Lying"));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Chosen before the f_46443_ check, so both sides switch move controls as the animal
        // enters or leaves water.
        MoveControl desiredControl = this.m_20069_() ? this.waterControl : this.landControl;
        if (this.f_21342_ != desiredControl) {
            this.f_21342_ = desiredControl;
        }
        // Everything below runs only where f_46443_ is false. Lying changes made here reach the
        // other side through DATA_LYING_ID.
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.fleeTicks > 0) {
            this.fleeTicks--;
        }
        // Entering water always ends lying, and the rest goal cannot start while m_20069_ is true.
        if (this.m_20069_() && this.isLying()) {
            setLying(false);
        }
        // While lying, navigation is cleared and m_21564_(0) is applied every tick, so the animal
        // stays put even if another goal set a path.
        if (this.isLying()) {
            this.standTicks = 0;
            this.m_21573_().m_26573_();
            this.m_21564_(0.0F);
            // A restTicks of 0 or less on a lying tick draws a new rest of 250 to 749 ticks. This
            // happens when lying came from spawning or loading rather than from the rest goal,
            // which draws its own value.
            if (this.restTicks <= 0) {
                this.restTicks = 250 + this.f_19796_.m_188503_(500);
            } else if (--this.restTicks <= 0) {
                setLying(false);
            }
        } else {
            this.standTicks++;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Only damage that was actually applied, and only where f_46443_ is false, starts fleeing.
        if (hurt && !this.m_9236_().f_46443_) {
            // 受伤后不再认为它正在安眠，而是进入短暂逃跑状态。
            this.fleeTicks = 100 + this.f_19796_.m_188503_(120);
            setLying(false);
        }
        return hurt;
    }

    // 在足够深的水中缓慢漂向水面下方 0.35 格处，垂直速度被限制在 ±0.035 以内。
    @Override
    public void m_7023_(Vec3 input) {
        // All three conditions are needed; in shallow water, or when m_21515_ is false, the normal
        // movement of the superclass is used.
        if (this.m_21515_() && this.m_20069_() && this.isDeepEnoughToFloat()) {
            this.m_19920_(0.05F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 movement = this.m_20184_();
            double desiredY = this.findWaterSurface() - 0.35D;
            // Example: at y 60 with the surface found at 63, desiredY is 62.65, so 2.65 × 0.12 =
            // 0.318 is clamped to an upward 0.035.
            double deltaY = Mth.m_14008_((desiredY - this.m_20186_()) * 0.12D, -0.035D, 0.035D);
            // Horizontal velocity is multiplied by 0.85 on every call, so drifting slows down
            // without fresh input.
            this.m_20334_(movement.f_82479_ * 0.85D, deltaY, movement.f_82481_ * 0.85D);
        } else {
            super.m_7023_(input);
        }
    }

    private boolean isDeepEnoughToFloat() {
        // Only the block below the entity's own block position is checked against the fluid tag
        // f_13131_.
        return this.m_9236_().m_6425_(this.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
    }

    /**
     * Scans 17 positions, from the entity's own block up to 16 blocks above. It returns the y of
     * the first position without f_13131_ fluid. For example, with fluid at y 60 to 62 and the
     * entity at 60, the result is 63.
     */
    private double findWaterSurface() {
        BlockPos origin = this.m_20183_();
        Level level = this.m_9236_();
        for (int i = 0; i <= 16; i++) {
            BlockPos surface = origin.m_6630_(i);
            if (!level.m_6425_(surface).m_205070_(FluidTags.f_13131_)) {
                return surface.m_123342_();
            }
        }
        // If all 17 positions hold the fluid, the target is simply 2 blocks above the current y,
        // so floating keeps rising at the clamped rate.
        return this.m_20186_() + 2.0D;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        // 基础掉落 1-2 份，抢夺附魔额外增加 0 到等级数份；着火时掉落熟肉。
        int count = 1 + this.f_19796_.m_188503_(2) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        this.m_19983_(new ItemStack(this.m_6060_()
                ? FantasticItems.COOKED_CAPYBARA_MEAT.get() : FantasticItems.RAW_CAPYBARA_MEAT.get(), count));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Also used by m_6071_: holding this item skips the mounting branch so the interaction can
        // go to breeding.
        return BREED_INGREDIENT.test(stack);
    }

    @Override
    public boolean m_6741_() {
        return this.m_6084_() && !this.m_6162_();
    }

    @Override
    public boolean m_6254_() {
        return this.steering.m_20851_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource category) {
        // The steering flag is set whatever the category; the sound plays only when a category is
        // given.
        this.steering.m_20849_(true);
        if (category != null) {
            this.m_9236_().m_6269_(null, this, SoundEvents.f_12034_, category, 0.5F, 1.0F);
        }
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // Checked after super, so exactly one Items.f_42450_ is dropped if m_6254_ was true.
        if (this.m_6254_()) {
            this.m_19998_(Items.f_42450_);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Mounting requires that the held item is not breed food, that m_6254_ is true, that
        // m_20160_ is false and that the player's m_36341_ is false. Anything else falls through
        // to the superclass interaction.
        if (!this.m_6898_(stack) && this.m_6254_() && !this.m_20160_() && !player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                // Mounting stands the animal up first, so the rest timer cannot pin it in place
                // under a rider.
                this.setLying(false);
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        InteractionResult result = super.m_6071_(player, hand);
        // If the superclass did not consume the interaction, a held Items.f_42450_ gets to act
        // through its own m_41647_; any other item passes.
        if (!result.m_19077_()) {
            ItemStack held = player.m_21120_(hand);
            return held.m_150930_(Items.f_42450_) ? held.m_41647_(player, this, hand) : InteractionResult.PASS;
        }
        return result;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // A controlling rider exists only when m_6254_ is true and the first passenger is a Player
        // holding Items.f_42684_ in either hand; otherwise this returns null.
        if (!this.m_6254_()) {
            return null;
        }
        Entity firstPassenger = this.m_146895_();
        if (firstPassenger instanceof Player player
                && (player.m_21205_().m_150930_(Items.f_42684_) || player.m_21206_().m_150930_(Items.f_42684_))) {
            return player;
        }
        return null;
    }

    @Override
    protected void m_274498_(Player rider, Vec3 input) {
        super.m_274498_(rider, input);
        // The rider's yaw is copied in full and the pitch at half. The three yaw fields are then
        // set to the same value so that body and head do not lag behind.
        this.m_19915_(rider.m_146908_(), rider.m_146909_() * 0.5F);
        this.f_19859_ = this.f_20883_ = this.f_20885_ = this.m_146908_();
        this.steering.m_274606_();
    }

    @Override
    protected Vec3 m_274312_(Player rider, Vec3 input) {
        // The rider's input is ignored and a fixed (0, 0, 1) vector is returned every time;
        // direction comes only from the yaw copied in m_274498_.
        return new Vec3(0.0D, 0.0D, 1.0D);
    }

    @Override
    protected float m_245547_(Player rider) {
        // Speed is the f_22279_ value (0.17 by default) times the steering helper's m_274439_
        // factor.
        return (float) this.m_21133_(Attributes.f_22279_) * this.steering.m_274439_();
    }

    @Override
    public boolean m_6746_() {
        return this.steering.m_217032_(this.m_217043_());
    }

    @Nullable
    public CapybaraEntity getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // The partner is not used; the child comes from the registered capybara type.
        return FantasticEntityTypes.CAPYBARA.get().m_20615_(level);
    }

    @Override
    public void m_6863_(boolean baby) {
        super.m_6863_(baby);
        // A capybara turned into a baby is always stood up, and it then follows the usual
        // standTicks rule before it can rest again.
        if (baby) {
            setLying(false);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        super.m_7355_(pos, state);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // No sound event is returned for this hook or the next.
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return this.getBreedOffspring(level, partner);
    }

    /**
     * Moves toward random land positions while fleeTicks lasts, holding move, jump and look so
     * that lower-priority goals using them cannot run alongside it.
     */
    private static class CapybaraFleeGoal extends Goal {
        private final CapybaraEntity capybara;
        private final double speed;
        private int retryTicks;

        CapybaraFleeGoal(CapybaraEntity capybara, double speed) {
            this.capybara = capybara;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Fleeing never starts while m_20160_ is true, which also covers being ridden after
            // mounting.
            return this.capybara.fleeTicks > 0 && !this.capybara.m_20160_();
        }

        @Override
        public void m_8056_() {
            this.capybara.setLying(false);
            // A retryTicks of 0 makes the first tick pick a target immediately.
            this.retryTicks = 0;
        }

        @Override
        public void m_8037_() {
            // A new target is picked every 4 to 11 ticks. If LandRandomPos returns null, the
            // previous path is kept until the next retry.
            if (--this.retryTicks <= 0) {
                this.retryTicks = 4 + this.capybara.m_217043_().m_188503_(8);
                Vec3 target = LandRandomPos.m_148488_(this.capybara, 16, 7);
                if (target != null) {
                    this.capybara.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, this.speed);
                }
            }
        }

        @Override
        public boolean m_8045_() {
            return this.capybara.fleeTicks > 0 && !this.capybara.m_20160_();
        }

        @Override
        public void m_8041_() {
            // Clearing navigation on stop keeps the animal from finishing the last flee path at
            // 1.55 speed.
            this.capybara.m_21573_().m_26573_();
        }
    }

    /**
     * Wanders toward a nearby land block or water surface, chosen once per start.
     */
    private static class CapybaraWanderGoal extends Goal {
        private final CapybaraEntity capybara;
        private final double speed;

        CapybaraWanderGoal(CapybaraEntity capybara, double speed) {
            this.capybara = capybara;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Starting requires standing, m_20160_ false and a 1-in-30 roll. A target must also be
            // found, which costs a full search even when the result is discarded.
            if (this.capybara.isLying() || this.capybara.m_20160_()
                    || this.capybara.m_217043_().m_188503_(30) != 0) {
                return false;
            }
            return this.pickTarget() != null;
        }

        @Override
        public void m_8056_() {
            // This is a fresh random search, not the target found in m_8036_. If it returns null,
            // no new path is set.
            Vec3 target = this.pickTarget();
            if (target != null) {
                this.capybara.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, this.speed);
            }
        }

        @Override
        public boolean m_8045_() {
            // Continues only while the animal is standing and m_26571_ reports false; lying down
            // from any source ends the walk.
            return !this.capybara.isLying() && !this.capybara.m_21573_().m_26571_();
        }

        @Override
        public void m_8041_() {
            this.capybara.m_21573_().m_26573_();
        }

        @Nullable
        private Vec3 pickTarget() {
            Level level = this.capybara.m_9236_();
            BlockPos origin = this.capybara.m_20183_();
            RandomSource random = this.capybara.m_217043_();
            // nextInt(100) < 35 means 35 of 100 outcomes look for water and the rest look for
            // land.
            boolean seekWater = random.m_188503_(100) < 35;
            // Larger radii come first, so distant targets are preferred. At most 7 radii × 3
            // angles × 7 heights = 147 positions are checked.
            for (int radius : new int[]{9, 8, 7, 6, 5, 4, 3}) {
                for (int attempt = 0; attempt < 3; attempt++) {
                    double angle = random.m_188500_() * Math.PI * 2.0D;
                    int x = (int) Math.round(Math.cos(angle) * radius);
                    // Example: radius 9 at angle 0 gives x 9, z 0; at angle π/2 it gives x 0, z 9.
                    int z = (int) Math.round(Math.sin(angle) * radius);
                    for (int y = -3; y <= 3; y++) {
                        BlockPos pos = origin.m_7918_(x, y, z);
                        if (seekWater) {
                            // A water target must hold f_13131_ fluid, have a fluid above that
                            // passes m_76178_, and have f_13131_ fluid below it.
                            if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                                    && level.m_6425_(pos.m_7494_()).m_76178_()
                                    && level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) {
                                // The block center is used horizontally and the block's bottom
                                // vertically.
                                return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                            }
                        } else if (level.m_8055_(pos).m_60795_()
                                && level.m_8055_(pos.m_7494_()).m_60795_()
                                && level.m_6425_(pos).m_76178_()
                                && level.m_8055_(pos.m_7495_()).m_280296_()) {
                            return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Lays the animal down after enough standing and keeps it down until restTicks runs out or
     * something interrupts.
     */
    private static class CapybaraRestGoal extends Goal {
        private final CapybaraEntity capybara;

        CapybaraRestGoal(CapybaraEntity capybara) {
            this.capybara = capybara;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (this.capybara.m_20160_() || this.capybara.fleeTicks > 0
                    || this.capybara.m_20069_()) {
                return false;
            }
            // An already lying animal can resume resting only with time left; a standing one needs
            // more than 40 standing ticks.
            return this.capybara.isLying() ? this.capybara.restTicks > 0 : this.capybara.standTicks > 40;
        }

        @Override
        public void m_8056_() {
            if (!this.capybara.isLying()) {
                this.capybara.setLying(true);
                // The rest length is drawn here, so m_8107_ then only counts it down.
                this.capybara.restTicks = 250 + this.capybara.m_217043_().m_188503_(500);
            }
            this.capybara.m_21573_().m_26573_();
        }

        @Override
        public boolean m_8045_() {
            // A rider, fleeing or water ends the rest early. m_8107_ reaching restTicks 0 ends it
            // as well.
            return this.capybara.isLying() && this.capybara.restTicks > 0
                    && !this.capybara.m_20160_() && this.capybara.fleeTicks <= 0
                    && !this.capybara.m_20069_();
        }

        @Override
        public void m_8037_() {
            // Navigation is cleared on every tick so that no path set by another goal moves a
            // resting animal.
            this.capybara.m_21573_().m_26573_();
        }

        @Override
        public void m_8041_() {
            // Standing up here resets standTicks through setLying; this has no effect if m_8107_
            // has already stood the animal up.
            this.capybara.setLying(false);
        }
    }

    // 水中使用的移动控制：平滑趋近目标速度，并按目标方向调整垂直速度与朝向。
    private static class CapybaraWaterMoveControl extends MoveControl {
        CapybaraWaterMoveControl(Mob mob) {
            super(mob);
        }

        @Override
        public void m_8126_() {
            // Without a MOVE_TO operation, or once m_26571_ reports true, the speed is set to 0 so
            // the animal stops paddling.
            if (this.f_24981_ != Operation.MOVE_TO || this.f_24974_.m_21573_().m_26571_()) {
                this.f_24974_.m_7910_(0.0F);
                return;
            }
            float targetSpeed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            // Speed moves 12.5 % of the way toward the target each call. For example, from 0
            // toward 0.17 it becomes 0.02125.
            this.f_24974_.m_7910_(Mth.m_14179_(0.125F, this.f_24974_.m_6113_(), targetSpeed));
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            if (dy != 0.0D) {
                // The vertical push is speed × (dy / distance) × 0.1. Since dy is non-zero here,
                // distance is never zero.
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D,
                        this.f_24974_.m_6113_() * (dy / distance) * 0.1D, 0.0D));
            }
            if (dx != 0.0D || dz != 0.0D) {
                // The atan2 angle in degrees minus 90 is the yaw facing the target. It is passed
                // through m_24991_ with a limit of 90, and the body yaw is then matched to it.
                float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0F / Math.PI)) - 90.0F;
                this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, 90.0F));
                this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
            }
        }
    }
}
