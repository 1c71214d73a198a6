// Stand-in for Minecraft's FluidState: only what the mod uses.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid m_76152_() { return type; } // getType
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(type); } // is
    public boolean m_192917_(Fluid fluid) { return type == fluid; } // is
    public boolean m_76178_() { return type.isEmptyFluid(); } // isEmpty
    public boolean m_76170_() { return amount == 8 && !m_76178_(); } // isSource

    @Override public String toString() { return type + (m_76178_() ? "" : "[amount=" + amount + (falling ? ",falling" : "") + "]"); }
}
