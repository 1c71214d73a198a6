/*
 * A water mob that homes on players and boats and explodes. On the server, while m_20069_ holds,
 * m_8107_ works in order. It counts aliveTicks toward 600 and detonates on f_19862_. It then
 * steers toward the nearest qualifying player or wanders, lets a nearby boat add its own pull, and
 * adds a slight sink. m_8119_ separately detonates on overlap with other entities. Interaction and
 * death also explode it. The launcher is left out of player targeting, and its vehicle is left out
 * of boat targeting; both are skipped in collision checks.
 */
package com.lorderen.fantastic.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 鱼雷：追踪水中或乘船的玩家以及附近的船，靠近或碰撞时爆炸。 */
public class CreepedoEntity extends AbstractCatchableWaterMob {
    /**
     * Ticks spent in water on the server, saved as AliveTicks so a reloaded torpedo keeps its
     * remaining time.
     */
    private int aliveTicks;
    /**
     * Explosion strength passed to explode; saved and reloaded as Size.
     */
    private int size;
    /**
     * Null for the two-argument constructor and not saved, so a reloaded torpedo has no launcher
     * exclusions.
     */
    @Nullable
    private Player launcher;

    public CreepedoEntity(EntityType<? extends WaterAnimal> type, Level level) {
        // Default torpedo with size 1 and no launcher.
        this(type, level, 1, null);
    }

    public CreepedoEntity(EntityType<? extends WaterAnimal> type, Level level, int size,
                          @Nullable Player launcher) {
        super(type, level);
        this.size = size;
        this.launcher = launcher;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    public int getSize() {
        return this.size;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Size", this.size);
        tag.m_128405_("AliveTicks", this.aliveTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.size = tag.m_128451_("Size");
        this.aliveTicks = tag.m_128451_("AliveTicks");
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean allowDrops) {
        super.m_7472_(source, looting, allowDrops);
        if (allowDrops) {
            this.m_19983_(new ItemStack(Items.f_42403_, 1 + this.m_217043_().m_188503_(1)));
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Out of water the torpedo neither ages nor steers.
        if (this.m_9236_().f_46443_ || !this.m_20069_()) {
            return;
        }

        // aliveTicks rises before the check, so the 600th server tick spent in water detonates.
        this.aliveTicks++;
        // 超时直接引爆
        if (this.aliveTicks >= 600) {
            this.detonate();
            return;
        }

        // When f_19862_ is true the torpedo detonates at once, before any targeting.
        if (this.f_19862_) {
            this.detonate();
            return;
        }

        Player nearest = null;
        // Starting at 25 means only players closer than 25 are considered. The launcher is
        // skipped, as is any player for whom m_7500_ or m_5833_ holds.
        double nearestDistance = 25.0D;
        for (Player candidate : this.m_9236_().m_6907_()) {
            if (candidate == this.launcher || candidate.m_7500_() || candidate.m_5833_()) {
                continue;
            }
            double distance = this.m_20270_(candidate);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }

        if (nearest != null) {
            // Closer than 2 it detonates whatever the player is doing. From 2 up to 24 it seeks at
            // setting 3 only if the player is in water or riding a Boat. Otherwise it wanders.
            if (nearestDistance < 2.0D) {
                this.detonate();
                return;
            }
            boolean inWaterOrBoat = nearest.m_20069_() || nearest.m_20202_() instanceof Boat;
            // 玩家在水中或乘船时追踪, 否则随机游动
            if (inWaterOrBoat && nearestDistance < 24.0D) {
                this.seek(nearest.m_20182_(), 3);
            } else {
                this.wander();
            }
        } else {
            this.wander();
        }

        // This runs after the player step, so a found boat's seek at setting 4 is applied on top
        // of the motion already set this tick. A boat closer than 2 detonates the torpedo.
        Boat boat = this.findBoatTarget();
        if (boat != null) {
            if (this.m_20270_(boat) < 2.0F) {
                this.detonate();
                return;
            }
            this.seek(boat.m_20182_(), 4);
        }

        // Adds 0.0160829 downward when m_46859_ is false for both the block one above and the
        // block two above. During wandering this stacks with the 0.01 pull inside wander.
        if (!this.m_9236_().m_46859_(this.m_20183_().m_7494_())
                && !this.m_9236_().m_46859_(this.m_20183_().m_6630_(2))) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.0160829D, 0.0D));
        }
    }

    @Nullable
    private Boat findBoatTarget() {
        Vec3 motion = this.m_20184_();
        // The radius is 8 plus 20 times m_82553_ of the motion, with the extra part capped at 20,
        // so it ranges from 8 to 28. For example, 0.3 gives 14.
        double grow = 8.0D + Math.min(motion.m_82553_() * 20.0D, 20.0D);
        AABB box = this.m_20191_().m_82377_(grow, grow, grow);
        // The launcher's current vehicle is skipped, and the remaining boat with the lowest
        // m_20280_ wins.
        Entity launcherVehicle = this.launcher != null ? this.launcher.m_20202_() : null;
        Boat nearest = null;
        double bestDist = Double.MAX_VALUE;
        for (Boat boat : this.m_9236_().m_45976_(Boat.class, box)) {
            if (boat == launcherVehicle) {
                continue;
            }
            double dist = this.m_20280_(boat);
            if (dist < bestDist) {
                bestDist = dist;
                nearest = boat;
            }
        }
        return nearest;
    }

    private void checkCollisionExplosion() {
        // Without a launcher this check does nothing, so default or reloaded torpedoes rely on
        // f_19862_ and proximity alone.
        if (this.launcher == null) {
            return;
        }
        Entity launcherVehicle = this.launcher.m_20202_();
        // The box is grown by 0.1. Any other entity intersecting it, apart from the launcher and
        // its vehicle, triggers detonation.
        AABB box = this.m_20191_().m_82400_(0.1D);
        for (Entity other : this.m_9236_().m_6249_(this, box, e -> e != this)) {
            if (other != this.launcher && other != launcherVehicle
                    && other.m_20191_().m_82381_(box)) {
                this.detonate();
                return;
            }
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Any interaction detonates on the server whatever the player holds, so captureWithNet is
        // never called here.
        if (!this.m_9236_().f_46443_) {
            this.detonate();
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs on every server tick while m_6084_ and m_20069_ hold, apart from the steering in
        // m_8107_.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.m_20069_()) {
            this.checkCollisionExplosion();
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // The explosion is skipped once m_213877_ holds, so it fires only for an entity that has
        // not been removed.
        if (!this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.explode();
        }
        super.m_6667_(cause);
    }

    /**
     * The blast is made before m_146870_, while the entity is still present.
     */
    private void detonate() {
        this.explode();
        this.m_146870_();
    }

    private void explode() {
        if (this.m_9236_().f_46443_) {
            return;
        }
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.size,
                Level.ExplosionInteraction.MOB);
    }

    private void seek(Vec3 target, int speedSetting) {
        // Velocity moves toward delta by 0.03 × speedSetting of the gap per call: 9% at setting 3,
        // 12% at setting 4. For example, from rest with delta (1,0,0), setting 3 gives x velocity
        // 0.09.
        Vec3 delta = target.m_82546_(this.m_20182_()).m_82541_();
        Vec3 motion = this.m_20184_();
        double factor = 0.03D * speedSetting;
        this.m_20334_(motion.f_82479_ + (delta.f_82479_ - motion.f_82479_) * factor,
                motion.f_82480_ + (delta.f_82480_ - motion.f_82480_) * factor,
                motion.f_82481_ + (delta.f_82481_ - motion.f_82481_) * factor);
        // Yaw follows the new velocity, taken from atan2(z, x) in degrees minus 90. It is applied
        // as the current yaw plus Mth.m_14177_ of the difference.
        float targetYaw = (float) (Math.atan2(this.m_20184_().f_82481_, this.m_20184_().f_82479_) * 180.0D
                / Math.PI) - 90.0F;
        this.m_146922_(this.m_146908_() + Mth.m_14177_(targetYaw - this.m_146908_()));
    }

    private void wander() {
        // When m_188501_ is below 0.02, a new point on a horizontal circle is sought at setting 1.
        // Its distance is 6 plus 8 times m_188500_, so a draw of 0.5 gives 10. On other ticks the
        // velocity is left as it is.
        if (this.m_217043_().m_188501_() < 0.02F) {
            double angle = this.m_217043_().m_188500_() * Math.PI * 2.0D;
            double dist = 6.0D + this.m_217043_().m_188500_() * 8.0D;
            this.seek(this.m_20182_().m_82520_(Math.cos(angle) * dist, 0.0D, Math.sin(angle) * dist), 1);
        }
        if (!this.m_9236_().m_46859_(this.m_20183_().m_6630_(2))) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
        }
    }

}
