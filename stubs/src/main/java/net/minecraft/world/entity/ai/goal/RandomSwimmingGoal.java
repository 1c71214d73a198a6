// Stand-in for Minecraft's RandomSwimmingGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

// A stroll whose targets are random water positions within 10 blocks across and 7 up or down.
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) { super(mob, speedModifier, interval); }

    @Override
    protected Vec3 m_7037_() {
        PathfinderMob mob = this.f_25725_;
        for (int attempt = 0; attempt < 10; attempt++) {
            BlockPos pos = BlockPos.m_274561_(mob.m_20185_() + mob.m_217043_().m_188503_(21) - 10,
                    mob.m_20186_() + mob.m_217043_().m_188503_(15) - 7,
                    mob.m_20189_() + mob.m_217043_().m_188503_(21) - 10);
            if (mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            }
        }
        return null;
    }
}
