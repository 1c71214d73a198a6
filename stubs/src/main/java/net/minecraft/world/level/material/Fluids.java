// Stand-in for Minecraft's Fluids: only what the mod uses.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid("empty", 0); // EMPTY
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", 5); // WATER
    public static final FlowingFluid f_76195_ = new FlowingFluid("lava", 30); // LAVA

    static {
        // The tags are filled only once this class loads; in Minecraft, data packs fill them.
        FluidTags.f_13131_.add(f_76193_);
        FluidTags.f_13132_.add(f_76195_);
    }
}
