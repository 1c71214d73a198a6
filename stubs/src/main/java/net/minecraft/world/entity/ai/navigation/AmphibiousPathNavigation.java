// Stand-in for Minecraft's AmphibiousPathNavigation: only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Walks and swims: targets in water or not inside a solid block.
public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    protected boolean canReach(BlockPos pos) {
        return this.level.m_6425_(pos).m_205070_(FluidTags.f_13131_) || !this.level.m_8055_(pos).m_280296_();
    }
}
