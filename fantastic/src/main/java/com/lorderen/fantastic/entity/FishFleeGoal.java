/*
 * A movement goal that sends a mob in water away from whatever m_21188_ returns. It starts only in
 * water with a live attacker, and never for an AbstractFantasticFish that is being retrieved or
 * biting a worm hook. fleeAway runs on start and again whenever navigation m_26571_, at most once
 * every 10 ticks and only before tick 60. It aims 7 to 11 blocks roughly opposite the attacker,
 * then falls back to any direction. The flight lasts at most 80 ticks, and m_8041_ stops
 * navigation.
 */
package com.lorderen.fantastic.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class FishFleeGoal extends Goal {
    /**
     * A hard cap on the flight; m_8045_ fails once fleeTicks reaches it.
     */
    private static final int MAX_FLEE_TICKS = 80;
    private final PathfinderMob mob;
    private final double speedModifier;
    private int fleeTicks;
    private int repickCooldown;

    public FishFleeGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob instanceof AbstractFantasticFish fish && (fish.isBeingRetrieved() || fish.isBitingWormHook())) return false;
        LivingEntity attacker = this.mob.m_21188_();
        return attacker != null && attacker.m_6084_() && this.mob.m_20069_();
    }

    @Override
    public void m_8056_() {
        this.fleeTicks = 0;
        this.repickCooldown = 0;
        this.fleeAway();
    }

    @Override
    public boolean m_8045_() {
        if (this.mob instanceof AbstractFantasticFish fish && (fish.isBeingRetrieved() || fish.isBitingWormHook())) return false;
        if (!this.mob.m_20069_() || this.fleeTicks >= MAX_FLEE_TICKS) return false;
        LivingEntity attacker = this.mob.m_21188_();
        // Without a live attacker, the flight ends at tick 30 or as soon as navigation m_26571_,
        // whichever comes first.
        if (attacker == null || !attacker.m_6084_()) return this.fleeTicks < 30 && !this.mob.m_21573_().m_26571_();
        // With a live attacker, the flight continues for the first 30 ticks, then only while the
        // squared distance is under 400, that is within 20 blocks.
        return this.fleeTicks < 30 || this.mob.m_20280_(attacker) < 400.0D;
    }

    @Override
    public void m_8037_() {
        this.fleeTicks++;
        if (this.repickCooldown > 0) {
            this.repickCooldown--;
        }
        // From tick 60 on, no new target is picked, and the last stretch just follows the current
        // path.
        if (this.mob.m_21573_().m_26571_() && this.repickCooldown <= 0 && this.fleeTicks < 60) {
            this.repickCooldown = 10;
            this.fleeAway();
        }
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }

    private void fleeAway() {
        LivingEntity attacker = this.mob.m_21188_();
        // The zero vector covers a missing attacker; the length check below then swaps in a random
        // direction.
        Vec3 away = Vec3.f_82478_;
        if (attacker != null) {
            Vec3 delta = this.mob.m_20182_().m_82546_(attacker.m_20182_());
            away = new Vec3(delta.f_82479_, 0.0D, delta.f_82481_);
        }
        // This also catches an attacker straight above or below, where the horizontal delta is
        // near zero.
        if (away.m_82556_() < 0.0001D) {
            double angle = this.mob.m_217043_().m_188500_() * Math.PI * 2.0D;
            away = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
        }
        away = away.m_82541_();

        for (int attempt = 0; attempt < 12; attempt++) {
            // Rotates the away direction by up to ±0.6 radians, so the mob does not flee along one
            // exact line.
            double yawNoise = (this.mob.m_217043_().m_188500_() - 0.5D) * 1.2D;
            double cos = Math.cos(yawNoise);
            double sin = Math.sin(yawNoise);
            double dx = away.f_82479_ * cos - away.f_82481_ * sin;
            double dz = away.f_82479_ * sin + away.f_82481_ * cos;
            // The distance falls between 7 and 11 blocks.
            double dist = 7.0D + this.mob.m_217043_().m_188500_() * 4.0D;
            // dy is -1, 0 or 1.
            int dy = this.mob.m_217043_().m_188503_(3) - 1;
            BlockPos pos = BlockPos.m_274561_(this.mob.m_20185_() + dx * dist, this.mob.m_20186_() + dy, this.mob.m_20189_() + dz * dist);
            if (this.isBasicSwimmable(pos)) {
                // Aims at the block's centre, 0.1 above its base.
                this.mob.m_21573_().m_26519_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.1D, pos.m_123343_() + 0.5D, this.speedModifier);
                return;
            }
        }

        // A fallback in any direction, 5 to 11 blocks, with 16 tries. If every try fails, no path
        // is set and the current navigation is left as it is.
        for (int attempt = 0; attempt < 16; attempt++) {
            double angle = this.mob.m_217043_().m_188500_() * Math.PI * 2.0D;
            double dist = 5.0D + this.mob.m_217043_().m_188500_() * 6.0D;
            int dy = this.mob.m_217043_().m_188503_(3) - 1;
            BlockPos pos = BlockPos.m_274561_(this.mob.m_20185_() + Math.cos(angle) * dist, this.mob.m_20186_() + dy, this.mob.m_20189_() + Math.sin(angle) * dist);
            if (this.isBasicSwimmable(pos)) {
                this.mob.m_21573_().m_26519_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.1D, pos.m_123343_() + 0.5D, this.speedModifier);
                return;
            }
        }
    }

    private boolean isBasicSwimmable(BlockPos pos) {
        // Requires water at pos and above it, so targets are never the top water cell.
        return this.mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_) && this.mob.m_9236_().m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_);
    }
}
