// Stand-in for Minecraft's PathNavigation: only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// No pathfinding: stores a target and each tick hands it to the mob's move control (a straight line).
// Done when the mob is close enough, or when it moved much less than its speed allows over 100 ticks (stuck).
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected double speedModifier;
    private double targetX, targetY, targetZ;
    private boolean moving;
    private int progressTicks;
    private double progressX, progressY, progressZ;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    // whether a target at this position is acceptable for this kind of navigation
    protected abstract boolean canReach(BlockPos pos);

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo(x, y, z, speed)
        if (!this.canReach(BlockPos.m_274561_(x, y, z))) return false;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speedModifier = speed;
        this.moving = true;
        this.progressTicks = 0;
        this.progressX = this.mob.m_20185_();
        this.progressY = this.mob.m_20186_();
        this.progressZ = this.mob.m_20189_();
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { // moveTo(Entity, speed)
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() { return !this.moving; } // isDone

    public void m_26573_() { this.moving = false; } // stop

    public void m_7638_() { // tick
        if (!this.moving) return;
        Mob mob = this.mob;
        double dx = this.targetX - mob.m_20185_();
        double dy = this.targetY - mob.m_20186_();
        double dz = this.targetZ - mob.m_20189_();
        float width = mob.m_20205_();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.0) {
            this.moving = false;
            return;
        }
        if (++this.progressTicks >= 100) {
            double mx = mob.m_20185_() - this.progressX, my = mob.m_20186_() - this.progressY, mz = mob.m_20189_() - this.progressZ;
            float speed = mob.m_6113_() >= 1.0F ? mob.m_6113_() : mob.m_6113_() * mob.m_6113_();
            double expected = speed * 100.0F * 0.25F;
            if (mx * mx + my * my + mz * mz < expected * expected) {
                this.moving = false;
                return;
            }
            this.progressTicks = 0;
            this.progressX = mob.m_20185_();
            this.progressY = mob.m_20186_();
            this.progressZ = mob.m_20189_();
        }
        mob.m_21566_().m_6849_(this.targetX, this.targetY, this.targetZ, this.speedModifier);
    }
}
