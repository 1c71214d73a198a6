// Stand-in for Minecraft's ItemParticleOption: only what the mod uses.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.itemStack = stack;
    }

    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
    @Override public String toString() { return type + " of " + itemStack; }
}
