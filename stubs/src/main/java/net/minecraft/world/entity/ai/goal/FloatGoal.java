// Stand-in for Minecraft's FloatGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;

// Keeps the mob's head above water: while its eyes are under water it mostly pushes itself up.
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
    }

    @Override
    public boolean m_183429_() { return true; } // requiresUpdateEveryTick

    /**
     * Minecraft also floats in lava; this does not.
     */
    @Override
    public boolean m_8036_() { return this.mob.m_204029_(FluidTags.f_13131_); }

    @Override
    public void m_8037_() {
        if (this.mob.m_217043_().m_188501_() < 0.8F) {
            this.mob.m_20256_(this.mob.m_20184_().m_82520_(0.0, 0.04, 0.0));
        }
    }
}
