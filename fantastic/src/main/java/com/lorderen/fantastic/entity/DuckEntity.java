/*
 * An animal that swaps between two movement controllers as m_20069_ changes, floats at the water
 * surface, wanders between land and water, and drops egg items on a timer. Each m_8107_ call first
 * picks the controller. Then, on the server for a live duck that is not m_6162_, it counts eggTime
 * down, and at zero it plays a sound, drops a DUCK_EGG and rearms the timer. While floating over
 * water, m_7023_ replaces the parent's travel and pulls the duck toward a height just below the
 * surface found by findWaterSurface. eggTime survives saving under the key "EggTime".
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;
import com.lorderen.fantastic.registry.FantasticSounds;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class DuckEntity extends Animal {
    /**
     * One list serves both m_6898_ and the tempt goal, so the same items breed and lure ducks.
     */
    public static final Ingredient BREED_INGREDIENT = Ingredient.m_43929_(FantasticItems.FILLET_RAW.get(), Items.f_42526_, Items.f_42527_, Items.f_42528_);
    /**
     * m_7515_ picks one of these five calls at random each time.
     */
    private static final SoundEvent[] DUCK_CALLS = {FantasticSounds.DUCK_SAY1.get(), FantasticSounds.DUCK_SAY2.get(), FantasticSounds.DUCK_SAY3.get(), FantasticSounds.DUCK_SAY4.get(), FantasticSounds.DUCK_SAY5.get()};
    public int eggTime;
    /**
     * Both controllers are built once per duck and swapped by reference, so each keeps its own
     * fields across switches.
     */
    private final MoveControl waterControl = new DuckWaterMoveControl(this);
    private final MoveControl landControl = new MoveControl(this);

    public DuckEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        this.f_21342_ = this.landControl;
        // Starts at 6000 plus a random draw bounded by 6000, so ducks from the same moment do not
        // lay in step.
        this.eggTime = this.f_19796_.m_188503_(6000) + 6000;
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, BREED_INGREDIENT, false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        // Priority 6 is left empty. The wander goal claims MOVE and LOOK, so it competes with the
        // look goals ranked below it.
        this.f_21345_.m_25352_(5, new DuckWanderGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    protected PathNavigation m_6037_(Level level) {
        return new AmphibiousPathNavigation(this, level);
    }

    public void m_8107_() {
        super.m_8107_();
        MoveControl desired = this.m_20069_() ? this.waterControl : this.landControl;
        // The switch happens on the first tick after m_20069_ changes, before any movement for
        // that tick.
        if (this.f_21342_ != desired) this.f_21342_ = desired;

        // The egg timer runs only on the server side, only while m_6084_ holds and never for
        // m_6162_ ducks.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_6162_()) {
            this.eggTime--;
            if (this.eggTime <= 0) {
                // Pitch is (a - b) * 0.2 + 1; for example, draws of 0.9 and 0.4 give 1.1.
                this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                this.m_19998_(FantasticItems.DUCK_EGG.get());
                this.eggTime = this.f_19796_.m_188503_(6000) + 6000;
            }
        }
    }

    /**
     * Scans 17 positions, from the duck's block up to 16 above, and returns the y of the first one
     * that holds no water. If all 17 hold water, it falls back to the duck's y plus 2.
     */
    private double findWaterSurface() {
        BlockPos base = this.m_20183_();
        Level level = this.m_9236_();
        for (int i = 0; i <= 16; i++) {
            BlockPos p = base.m_6630_(i);
            if (!level.m_6425_(p).m_205070_(FluidTags.f_13131_)) return p.m_123342_();
        }
        return this.m_20186_() + 2.0D;
    }

    public boolean m_6040_() {
        return true;
    }

    private boolean canFloat() {
        // Looks at the block under the duck's own block, so floating applies only with water
        // beneath.
        return this.m_9236_().m_6425_(this.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
    }

    public void m_7023_(Vec3 input) {
        // All three checks must hold; otherwise the parent's travel runs unchanged.
        if (this.m_21515_() && this.m_20069_() && this.canFloat()) {
            this.m_19920_(0.06F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 dv = this.m_20184_();
            // Example: the surface at y=64 gives a target of 63.55. A duck at 63.0 gets 0.55 *
            // 0.14 = 0.077, clamped to 0.04, while a duck at 63.5 gets 0.007.
            double target = this.findWaterSurface() - 0.45D;
            double vy = Mth.m_14008_((target - this.m_20186_()) * 0.14D, -0.04D, 0.04D);
            // Horizontal speed keeps 85% each tick, while vertical speed is replaced outright
            // rather than added to.
            this.m_20334_(dv.f_82479_ * 0.85D, vy, dv.f_82481_ * 0.85D);
        } else {
            super.m_7023_(input);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the Mob base builder with two attribute values, 10.0 and 0.25.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.25D);
    }

    public boolean m_6898_(ItemStack stack) {
        return BREED_INGREDIENT.test(stack);
    }

    @Nullable
    public DuckEntity getBreedOffspring(ServerLevel level, AgeableMob mob) {
        // The partner is ignored, and the result may be null, as the annotation allows.
        return FantasticEntityTypes.DUCK.get().m_20615_(level);
    }

    protected void m_7472_(DamageSource source, int lootingLevel, boolean killedByPlayer) {
        super.m_7472_(source, lootingLevel, killedByPlayer);
        // With lootingLevel 0 or less, 1 or 2 items drop. With looting 2 the count is 1 + (0..1) +
        // (0..2), that is 1 to 4.
        int count = 1 + this.f_19796_.m_188503_(2) + (lootingLevel > 0 ? this.f_19796_.m_188503_(lootingLevel + 1) : 0);
        // The meat is cooked when m_6060_ is true at the moment of death.
        Item meat = this.m_6060_() ? FantasticItems.COOKED_DUCK.get() : FantasticItems.RAW_DUCK.get();
        this.m_19983_(new ItemStack(meat, count));
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("EggTime", this.eggTime);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the key keeps the random value set in the constructor.
        if (tag.m_128441_("EggTime")) this.eggTime = tag.m_128451_("EggTime");
    }

    protected SoundEvent m_7515_() {
        return DUCK_CALLS[this.f_19796_.m_188503_(DUCK_CALLS.length)];
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return FantasticSounds.DUCK_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return FantasticSounds.DUCK_DEATH.get();
    }

    public int m_8100_() {
        return 300;
    }

    public float m_6121_() {
        return 0.55F;
    }

    public float m_6100_() {
        // Adds a spread of up to ±0.16 around the parent's value.
        return super.m_6100_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.16F;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }

    /**
     * Drives movement while the duck is in water. It zeroes speed when the operation is not
     * MOVE_TO or navigation m_26571_. Otherwise it eases speed toward the target, adds vertical
     * velocity in proportion to dy over distance, and turns at most 90 degrees per call.
     */
    private static class DuckWaterMoveControl extends MoveControl {
        DuckWaterMoveControl(Mob mob) {
            super(mob);
        }

        public void m_8126_() {
            if (this.f_24981_ != MoveControl.Operation.MOVE_TO || this.f_24974_.m_21573_().m_26571_()) {
                this.f_24974_.m_7910_(0.0F);
                return;
            }
            float targetSpeed = (float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            // Lerp factor 0.125; for example, from 0 toward 0.25 the first call gives about 0.031.
            this.f_24974_.m_7910_(Mth.m_14179_(0.125F, this.f_24974_.m_6113_(), targetSpeed));
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            if (dy != 0.0D) {
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, this.f_24974_.m_6113_() * (dy / dist) * 0.10D, 0.0D));
            }
            if (dx != 0.0D || dz != 0.0D) {
                // Converts the atan2 angle to degrees and subtracts 90 to match the entity's yaw
                // convention.
                float yaw = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
                this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), yaw, 90.0F));
                // Setting f_20883_ to the new yaw keeps the body facing the way the duck swims.
                this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
            }
        }
    }

    /**
     * Sends an adult duck to a nearby spot of water or land. The spot is chosen in m_8036_, handed
     * to navigation in m_8056_, and followed until navigation m_26571_.
     */
    private static class DuckWanderGoal extends Goal {
        private final DuckEntity duck;
        private final double speed;
        @Nullable
        private Vec3 wanted;

        DuckWanderGoal(DuckEntity duck, double speed) {
            this.duck = duck;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // m_6162_ ducks never start this goal; adults pass this gate on 1 in 40 checks.
            if (this.duck.m_6162_() || this.duck.m_217043_().m_188503_(40) != 0) return false;
            this.wanted = this.pickTarget();
            return this.wanted != null;
        }

        public boolean m_8045_() {
            return this.wanted != null && !this.duck.m_21573_().m_26571_();
        }

        public void m_8056_() {
            if (this.wanted != null) this.duck.m_21573_().m_26519_(this.wanted.f_82479_, this.wanted.f_82480_, this.wanted.f_82481_, this.speed);
        }

        public void m_8041_() {
            this.duck.m_21573_().m_26573_();
            // Clearing wanted keeps m_8045_ false until a new pick is made.
            this.wanted = null;
        }

        @Nullable
        private Vec3 pickTarget() {
            // 40% of picks give up at once, so with the 1-in-40 gate a start succeeds on at most
            // 0.6 in 40 checks.
            if (this.duck.m_217043_().m_188503_(100) < 40) return null;
            Level level = this.duck.m_9236_();
            RandomSource random = this.duck.m_217043_();
            boolean inWater = this.duck.m_20069_();
            // The wanted medium depends on where the duck is: in water it keeps water 65% of the
            // time, and on land it seeks water 35% of the time.
            boolean wantWater = inWater ? random.m_188503_(100) >= 35 : random.m_188503_(100) < 35;
            BlockPos base = this.duck.m_20183_();
            // Tries radii from 8 down to 1, with three random angles each and nine heights each,
            // up to 216 positions. The first match wins, so farther spots are tried first.
            for (int radius : new int[]{8, 7, 6, 5, 4, 3, 2, 1}) {
                for (int probe = 0; probe < 3; probe++) {
                    double angle = random.m_188500_() * Math.PI * 2.0D;
                    int dx = (int)Math.round(Math.cos(angle) * radius);
                    int dz = (int)Math.round(Math.sin(angle) * radius);
                    for (int dy = -4; dy <= 4; dy++) {
                        BlockPos p = base.m_7918_(dx, dy, dz);
                        if (wantWater) {
                            // A water target needs water at p and below it, with no fluid above
                            // it, which makes it a surface cell.
                            if (level.m_6425_(p).m_205070_(FluidTags.f_13131_) && level.m_6425_(p.m_7494_()).m_76178_() && level.m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_)) return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D);
                        } else if (level.m_8055_(p).m_60795_() && level.m_6425_(p).m_76178_() && level.m_8055_(p.m_7494_()).m_60795_() && level.m_8055_(p.m_7495_()).m_280296_()) {
                            // A land target needs p to be air with no fluid, air above it, and a
                            // block below that passes m_280296_. The returned point is centred in
                            // x and z.
                            return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D);
                        }
                    }
                }
            }
            return null;
        }
    }
}
