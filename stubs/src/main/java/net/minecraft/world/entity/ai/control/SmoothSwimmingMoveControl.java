// Stand-in for Minecraft's SmoothSwimmingMoveControl: only what the mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// In water: turns toward the wanted position and swims along the straight line to it (forward and up/down input);
// on land it only turns and crawls at the outside-water speed. Optionally floats up slowly in water.
public class SmoothSwimmingMoveControl extends MoveControl {
    private final int maxTurnX;
    private final int maxTurnY;
    private final float inWaterSpeedModifier;
    private final float outsideWaterSpeedModifier;
    private final boolean applyGravity;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier, float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
        this.applyGravity = applyGravity;
    }

    @Override
    public void m_8126_() {
        Mob mob = this.f_24974_;
        if (this.applyGravity && mob.m_20069_()) {
            mob.m_20256_(mob.m_20184_().m_82520_(0.0, 0.005, 0.0));
        }
        if (this.f_24981_ != Operation.MOVE_TO || mob.m_21573_().m_26571_()) {
            mob.m_7910_(0.0F);
            mob.m_21570_(0.0F);
            mob.m_21567_(0.0F);
            mob.m_21564_(0.0F);
            return;
        }
        double dx = this.f_24975_ - mob.m_20185_();
        double dy = this.f_24976_ - mob.m_20186_();
        double dz = this.f_24977_ - mob.m_20189_();
        double distSqr = dx * dx + dy * dy + dz * dz;
        if (distSqr < 2.5E-7) {
            mob.m_21564_(0.0F);
            mob.m_21567_(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        mob.m_146922_(this.m_24991_(mob.m_146908_(), yaw, this.maxTurnY));
        mob.f_20883_ = mob.m_146908_();
        float speed = (float) (this.f_24978_ * mob.m_21133_(Attributes.f_22279_));
        if (mob.m_20069_()) {
            // swim along the straight line: forward and vertical input split by the line's slope
            mob.m_7910_(speed * this.inWaterSpeedModifier);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
            pitch = Math.max(-this.maxTurnX, Math.min(this.maxTurnX, pitch));
            mob.m_146926_(this.m_24991_(mob.m_146909_(), pitch, 5.0F));
            double dist = Math.sqrt(distSqr);
            mob.m_21564_((float) (speed * horizontal / dist));
            mob.m_21567_((float) (speed * dy / dist));
        } else {
            mob.m_21567_(0.0F);
            mob.m_7910_(speed * this.outsideWaterSpeedModifier);
        }
    }
}
