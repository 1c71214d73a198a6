// Stand-in for Minecraft's NearestAttackableTargetGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

// About once per randomInterval ticks targets the nearest attackable entity of a class within the follow range
// that passes the predicate (and can be seen, if it must be).
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, null); }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        // mustReach is dropped here; in the game, a goal built with it set only takes targets that
        // the mob can path to.
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.randomInterval > 0 && this.mob.m_217043_().m_188503_(this.randomInterval) != 0) return false;
        this.findTarget();
        return this.target != null;
    }

    protected void findTarget() {
        double range = this.getFollowDistance();
        T nearest = null;
        double best = range * range;
        for (T e : this.mob.m_9236_().m_45976_(this.targetType, this.mob.m_20191_().m_82377_(range, 4.0, range))) {
            if (!canAttack(this.mob, e) || (this.selector != null && !this.selector.test(e))) continue;
            if (this.mustSee && !canSee(this.mob, e)) continue;
            double d = this.mob.m_20280_(e);
            if (d <= best) { best = d; nearest = e; }
        }
        this.target = nearest;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.target);
        this.targetMob = this.target;
        super.m_8056_();
    }
}
