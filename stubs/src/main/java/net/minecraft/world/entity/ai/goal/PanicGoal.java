// Stand-in for Minecraft's PanicGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

// When hurt in the last 100 ticks, runs to a random spot away from the attacker.
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX;
    protected double posY;
    protected double posZ;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.m_21188_();
        // Only a recent attacker starts the panic here, while the game's PanicGoal also makes a
        // burning or freezing mob panic.
        if (attacker == null || this.mob.f_19797_ - this.mob.m_21213_() > 100) return false;
        Vec3 pos = LandRandomPos.getPosAway(this.mob, 5, 4, attacker.m_20182_());
        if (pos == null) return false;
        this.posX = pos.f_82479_;
        this.posY = pos.f_82480_;
        this.posZ = pos.f_82481_;
        return true;
    }

    @Override
    public void m_8056_() { this.mob.m_21573_().m_26519_(this.posX, this.posY, this.posZ, this.speedModifier); }

    @Override
    public boolean m_8045_() { return !this.mob.m_21573_().m_26571_(); }
}
