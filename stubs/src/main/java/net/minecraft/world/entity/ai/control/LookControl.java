// Stand-in for Minecraft's LookControl: only what the mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

// Holds a point to look at for a few ticks; tick turns the head (yaw) and pitch toward it, else the head follows the body.
public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt(Entity, ...)
        double eyeY = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0;
        this.m_24950_(entity.m_20185_(), eyeY, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /**
     * Fixed 10 and 40, where Minecraft asks the mob for its head turn speed and max pitch.
     */
    public void m_24946_(double x, double y, double z) { this.m_24950_(x, y, z, 10.0F, 40.0F); } // setLookAt

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /**
     * Keeps the last pitch, where Minecraft by default resets it to zero first.
     */
    public void m_8128_() { // tick
        Mob mob = this.mob;
        if (this.lookAtCooldown > 0) {
            this.lookAtCooldown--;
            double dx = this.wantedX - mob.m_20185_();
            double dy = this.wantedY - mob.m_20188_();
            double dz = this.wantedZ - mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dz) > 1.0E-5 || Math.abs(dx) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                mob.f_20885_ = this.rotateTowards(mob.f_20885_, yaw, this.yMaxRotSpeed);
            }
            float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
            mob.m_146926_(this.rotateTowards(mob.m_146909_(), pitch, this.xMaxRotAngle));
        } else {
            mob.f_20885_ = this.rotateTowards(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        this.clampHeadRotationToBody();
    }

    /**
     * Always clamps to a fixed 75, where Minecraft clamps only while navigating, to the mob's max
     * head yaw.
     */
    protected void clampHeadRotationToBody() {
        Mob mob = this.mob;
        float diff = MoveControl.wrapDegrees(mob.f_20885_ - mob.f_20883_);
        float max = 75.0F;
        if (diff > max) mob.f_20885_ = mob.f_20883_ + max;
        if (diff < -max) mob.f_20885_ = mob.f_20883_ - max;
    }

    protected float rotateTowards(float from, float to, float maxDelta) {
        float diff = MoveControl.wrapDegrees(to - from);
        return from + Math.max(-maxDelta, Math.min(maxDelta, diff));
    }
}
