// Stand-in for Minecraft's UniformInt: only what the mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) { // of
        if (maxInclusive < minInclusive) throw new IllegalArgumentException("Max must be at least min");
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override public int m_214085_(RandomSource random) { return random.m_216339_(minInclusive, maxInclusive); }
    @Override public String toString() { return "[" + minInclusive + "-" + maxInclusive + "]"; }
}
