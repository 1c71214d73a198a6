/*
 * A movement controller for swimmers that steers toward the move target in three dimensions. Each
 * call first adds 0.005 upward velocity while m_204029_ holds for water. It then zeroes speed when
 * there is no MOVE_TO or navigation m_26571_. Otherwise it eases speed toward the target, nudges
 * vertical velocity toward the target's height and turns the body.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

public class FantasticSwimMoveControl extends MoveControl {
    private final Mob swimmer;

    public FantasticSwimMoveControl(Mob swimmer) {
        super(swimmer);
        this.swimmer = swimmer;
    }

    @Override
    public void m_8126_() {
        if (swimmer.m_204029_(FluidTags.f_13131_)) {
            // This runs before the early return, so the lift applies even while the mob has no
            // move target.
            swimmer.m_20256_(swimmer.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
        }
        if (this.f_24981_ != MoveControl.Operation.MOVE_TO || swimmer.m_21573_().m_26571_()) {
            swimmer.m_7910_(0.0F);
            return;
        }
        float targetSpeed = (float) (this.f_24978_ * swimmer.m_21133_(Attributes.f_22279_));
        // Lerp factor 0.125; for example, from 0 toward 0.2 the first call gives 0.025.
        swimmer.m_7910_(Mth.m_14179_(0.125F, swimmer.m_6113_(), targetSpeed));

        double dx = this.f_24975_ - swimmer.m_20185_();
        double dy = this.f_24976_ - swimmer.m_20186_();
        double dz = this.f_24977_ - swimmer.m_20189_();
        if (dy != 0.0D) {
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Example: at speed 0.2, with a target straight above (dy equal to dist), 0.02 is
            // added upward.
            swimmer.m_20256_(swimmer.m_20184_().m_82520_(0.0D, swimmer.m_6113_() * (dy / dist) * 0.1D, 0.0D));
        }
        if (dx != 0.0D || dz != 0.0D) {
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            // The turn is capped at 90 degrees per call.
            swimmer.m_146922_(this.m_24991_(swimmer.m_146908_(), yaw, 90.0F));
            swimmer.f_20883_ = swimmer.m_146908_();
        }
    }
}
