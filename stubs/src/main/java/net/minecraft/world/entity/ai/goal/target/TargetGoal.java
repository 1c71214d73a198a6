// Stand-in for Minecraft's TargetGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

// Keeps the mob's target while it stays attackable, within the follow range and (if it must see it)
// not out of sight for more than 60 ticks; clears it on stop.
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) target = this.targetMob;
        if (target == null || !canAttack(this.mob, target)) return false;
        double range = this.getFollowDistance();
        if (this.mob.m_20280_(target) > range * range) return false;
        if (this.mustSee) {
            if (canSee(this.mob, target)) this.unseenTicks = 0;
            else if (++this.unseenTicks > 60) return false;
        }
        this.mob.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        double range = this.mob.m_21133_(Attributes.f_22277_);
        return range > 0.0 ? range : 16.0;
    }

    static boolean canAttack(Mob mob, LivingEntity target) {
        if (target == mob || !target.m_6084_()) return false;
        return !(target instanceof Player p) || (!p.m_5833_() && !p.m_7500_());
    }

    // no block between the eyes of the two
    static boolean canSee(Mob mob, LivingEntity target) {
        if (target.m_9236_() != mob.m_9236_()) return false;
        ClipContext ray = new ClipContext(mob.m_146892_(), target.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob);
        return mob.m_9236_().m_45547_(ray).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public void m_8056_() { this.unseenTicks = 0; }

    @Override
    public void m_8041_() {
        this.mob.m_6710_(null);
        this.targetMob = null;
    }
}
