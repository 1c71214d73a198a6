// Stand-in for Minecraft's LookAtPlayerGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

// Now and then looks at the nearest entity of a type (or its target) within a distance, for 40-80 ticks.
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected Entity lookAt;
    protected final float lookDistance;
    private final float probability;
    private int lookTime;
    protected final Class<? extends LivingEntity> lookAtType;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob.m_217043_().m_188501_() >= this.probability) return false;
        if (this.mob.m_5448_() != null) {
            this.lookAt = this.mob.m_5448_();
        } else {
            double range = this.lookDistance;
            LivingEntity nearest = null;
            double best = range * range;
            for (LivingEntity e : this.mob.m_9236_().m_45976_(this.lookAtType, this.mob.m_20191_().m_82377_(range, 3.0, range))) {
                if (e == this.mob || !e.m_6084_()) continue;
                double d = this.mob.m_20280_(e);
                if (d <= best) { best = d; nearest = e; }
            }
            this.lookAt = nearest;
        }
        return this.lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (!this.lookAt.m_6084_()) return false;
        if (this.mob.m_20280_(this.lookAt) > (double) (this.lookDistance * this.lookDistance)) return false;
        return this.lookTime > 0;
    }

    /**
     * Minecraft passes this duration through adjustedTickDelay, which halves it for goals not
     * ticked every tick.
     */
    @Override
    public void m_8056_() { this.lookTime = 40 + this.mob.m_217043_().m_188503_(40); }

    @Override
    public void m_8041_() { this.lookAt = null; }

    @Override
    public void m_8037_() {
        if (this.lookAt.m_6084_()) {
            this.mob.m_21563_().m_24950_(this.lookAt.m_20185_(), this.lookAt.m_20188_(), this.lookAt.m_20189_(), 10.0F, 40.0F);
            this.lookTime--;
        }
    }
}
