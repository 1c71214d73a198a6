// Stand-in for Minecraft's LandRandomPos: only what the mod uses.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

// Random dry standing spots near a mob: not inside a solid block, no fluid, solid block below.
public class LandRandomPos {
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int horizontal, int vertical) { // getPos
        return find(mob, horizontal, vertical, null);
    }

    @Nullable
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        return find(mob, horizontal, vertical, awayFrom);
    }

    @Nullable
    private static Vec3 find(PathfinderMob mob, int horizontal, int vertical, @Nullable Vec3 awayFrom) {
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            int dy = mob.m_217043_().m_188503_(2 * vertical + 1) - vertical;
            int dz = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            if (awayFrom != null) {
                double ax = mob.m_20185_() - awayFrom.f_82479_, az = mob.m_20189_() - awayFrom.f_82481_;
                if (dx * ax + dz * az < 0) { dx = -dx; dz = -dz; }
            }
            BlockPos pos = BlockPos.m_274561_(mob.m_20185_() + dx, mob.m_20186_() + dy, mob.m_20189_() + dz);
            Level level = mob.m_9236_();
            for (int up = 0; up < vertical && level.m_8055_(pos).m_280296_(); up++) pos = pos.m_7494_();
            // Returns the first standable spot out of ten random tries; Minecraft's LandRandomPos
            // instead scores its candidates by the mob's walk target value, keeps the best one,
            // and also rejects spots the mob is restricted from or cannot path to.
            if (isStandable(level, pos)) return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        }
        return null;
    }

    private static boolean isStandable(Level level, BlockPos pos) {
        BlockState at = level.m_8055_(pos);
        return !at.m_280296_() && at.m_60819_().m_76178_() && level.m_8055_(pos.m_7495_()).m_280296_();
    }
}
