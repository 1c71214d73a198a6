// Stand-in for Minecraft's ParticleTypes: only what the mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item"); // ITEM
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke"); // LARGE_SMOKE
}
