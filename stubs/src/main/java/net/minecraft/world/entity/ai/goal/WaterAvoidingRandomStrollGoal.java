// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

// A stroll whose targets are always on dry land (farther away when the mob stands in water).
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 m_7037_() {
        if (this.f_25725_.m_20069_()) return LandRandomPos.m_148488_(this.f_25725_, 15, 7);
        return LandRandomPos.m_148488_(this.f_25725_, 10, 7);
    }
}
