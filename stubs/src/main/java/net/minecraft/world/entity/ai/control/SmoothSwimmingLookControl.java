// Stand-in for Minecraft's SmoothSwimmingLookControl: only what the mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

// A LookControl whose head may turn at most maxYRotFromCenter degrees away from the body.
public class SmoothSwimmingLookControl extends LookControl {
    private final int maxYRotFromCenter;

    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    protected void clampHeadRotationToBody() {
        Mob mob = this.mob;
        // This snaps the head, while Minecraft turns the body.
        float diff = MoveControl.wrapDegrees(mob.f_20885_ - mob.f_20883_);
        if (diff > this.maxYRotFromCenter) mob.f_20885_ = mob.f_20883_ + this.maxYRotFromCenter;
        if (diff < -this.maxYRotFromCenter) mob.f_20885_ = mob.f_20883_ - this.maxYRotFromCenter;
    }
}
