// Stand-in for Minecraft's MoveControl: only what the mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Holds the wanted position; tick turns the mob toward it and sets its forward speed (the mob's travel moves it).
public class MoveControl {
    protected final Mob f_24974_; // mob
    protected double f_24975_; // wantedX
    protected double f_24976_; // wantedY
    protected double f_24977_; // wantedZ
    protected double f_24978_; // speedModifier
    protected Operation f_24981_ = Operation.WAIT; // operation

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() { // tick
        Mob mob = this.f_24974_;
        mob.m_6862_(false);
        if (this.f_24981_ != Operation.MOVE_TO) {
            mob.m_21564_(0.0F);
            return;
        }
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - mob.m_20185_();
        double dy = this.f_24976_ - mob.m_20186_();
        double dz = this.f_24977_ - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            mob.m_21564_(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        mob.m_146922_(this.m_24991_(mob.m_146908_(), yaw, 90.0F));
        mob.m_7910_((float) (this.f_24978_ * mob.m_21133_(Attributes.f_22279_)));
        // a step up just ahead, or a wall in the way: jump
        boolean stepAhead = dy > 0.6 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_());
        if (!mob.m_20069_() && (stepAhead || mob.f_19862_ && mob.m_20096_())) mob.m_6862_(true);
    }

    protected float m_24991_(float current, float target, float maxStep) { // rotlerp
        float diff = wrapDegrees(target - current);
        if (diff > maxStep) diff = maxStep;
        if (diff < -maxStep) diff = -maxStep;
        float result = current + diff;
        if (result < 0.0F) result += 360.0F;
        else if (result > 360.0F) result -= 360.0F;
        return result;
    }

    static float wrapDegrees(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
