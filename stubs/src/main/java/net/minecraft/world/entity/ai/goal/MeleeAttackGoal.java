// Stand-in for Minecraft's MeleeAttackGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

// Moves to the mob's target and hits it (doHurtTarget) whenever it is in reach and the attack interval has passed.
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_183429_() { return true; } // requiresUpdateEveryTick

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && !isUntouchable(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_() || isUntouchable(target)) return false;
        return this.followingTargetEvenIfNotSeen || !this.mob.m_21573_().m_26571_();
    }

    private static boolean isUntouchable(LivingEntity target) {
        return target instanceof Player p && (p.m_5833_() || p.m_7500_());
    }

    @Override
    public void m_8056_() {
        // Minecraft also sets the mob aggressive here, and clears that again in stop.
        this.mob.m_21573_().m_5624_(this.mob.m_5448_(), this.speedModifier);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() { this.mob.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--this.ticksUntilNextPathRecalculation <= 0) {
            // Minecraft adds delay for a distant target and waits for line of sight.
            this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.m_6739_(target, this.mob.m_20280_(target));
    }

    protected void m_6739_(LivingEntity target, double distanceSqr) { // checkAndPerformAttack
        if (this.ticksUntilNextAttack <= 0 && distanceSqr <= this.m_6639_(target)) {
            this.ticksUntilNextAttack = this.m_25566_();
            this.mob.m_7327_(target);
        }
    }

    protected int m_25566_() { return 20; } // getAttackInterval

    protected double m_6639_(LivingEntity target) { // getAttackReachSqr
        float w = this.mob.m_20205_() * 2.0F;
        return w * w + target.m_20205_();
    }
}
