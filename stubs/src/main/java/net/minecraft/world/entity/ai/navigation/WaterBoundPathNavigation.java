// Stand-in for Minecraft's WaterBoundPathNavigation: only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Swimmers: only targets in water.
public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    protected boolean canReach(BlockPos pos) { return this.level.m_6425_(pos).m_205070_(FluidTags.f_13131_); }
}
