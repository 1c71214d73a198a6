// Stand-in for Minecraft's GroundPathNavigation: only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Walkers: any target that is not inside a solid block.
public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    protected boolean canReach(BlockPos pos) { return !this.level.m_8055_(pos).m_280296_(); }
}
