// Stand-in for Minecraft's TryFindWaterGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

// A mob on dry ground heads for water within 2 blocks around and below it.
public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) { this.mob = mob; }

    @Override
    public boolean m_8036_() {
        return this.mob.m_20096_() && !this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public void m_8056_() {
        BlockPos at = this.mob.m_20183_();
        for (int dy = -2; dy <= 0; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos pos = new BlockPos(at.m_123341_() + dx, at.m_123342_() + dy, at.m_123343_() + dz);
                    if (this.mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                        this.mob.m_21566_().m_6849_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.0);
                        return;
                    }
                }
            }
        }
    }
}
