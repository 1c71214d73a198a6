// Stand-in for Minecraft's FlowingFluid: only what the mod uses.
package net.minecraft.world.level.material;

// A fluid with a source form (amount 8) and a falling form; the stand-in does not flow it.
public class FlowingFluid extends Fluid {
    private final FluidState source, fallingSource;

    public FlowingFluid(String name, int tickDelay) {
        super(name, tickDelay);
        this.source = new FluidState(this, 8, false);
        this.fallingSource = new FluidState(this, 8, true);
    }

    @Override public FluidState m_76145_() { return source; }
    public FluidState m_76068_(boolean falling) { return falling ? fallingSource : source; } // getSource
}
