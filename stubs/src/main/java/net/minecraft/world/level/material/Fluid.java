// Stand-in for Minecraft's Fluid: only what the mod uses.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final String name;
    private final FluidState defaultState;
    private final int tickDelay;

    public Fluid(String name, int tickDelay) {
        this.name = name;
        this.tickDelay = tickDelay;
        this.defaultState = new FluidState(this, 0, false);
    }

    public FluidState m_76145_() { return defaultState; } // defaultFluidState
    /**
     * Gives the fixed constructor delay for any level, where Minecraft's Fluid leaves this
     * abstract.
     */
    public int m_6718_(LevelReader level) { return tickDelay; } // getTickDelay
    public boolean isEmptyFluid() { return this == Fluids.f_76191_; }

    @Override public String toString() { return "Fluid{" + name + "}"; }
}
