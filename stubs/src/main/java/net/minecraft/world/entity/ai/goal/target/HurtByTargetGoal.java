// Stand-in for Minecraft's HurtByTargetGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

// Targets whoever last hurt the mob (unless of an ignored class); optionally alerts mobs of its kind nearby.
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.m_21188_();
        if (attacker == null || this.mob.m_21213_() == this.timestamp) return false;
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) return false;
        }
        return canAttack(this.mob, attacker);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) { // setAlertOthers
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.targetMob = this.mob.m_21188_();
        this.mob.m_6710_(this.targetMob);
        this.timestamp = this.mob.m_21213_();
        if (this.alertSameType) this.alertOthers();
        super.m_8056_();
    }

    protected void alertOthers() {
        double range = this.getFollowDistance();
        // Unlike the game, the alert skips no mob allied to the attacker, and a tame mob also
        // alerts tame mobs with another owner.
        for (Mob other : this.mob.m_9236_().m_45976_(this.mob.getClass(), this.mob.m_20191_().m_82377_(range, 10.0, range))) {
            if (other == this.mob || other.m_5448_() != null || other == this.targetMob) continue;
            boolean ignored = false;
            for (Class<?> c : this.toIgnoreAlert) ignored |= c == other.getClass(); // the very class, not its subclasses
            if (!ignored) other.m_6710_(this.targetMob);
        }
    }
}
