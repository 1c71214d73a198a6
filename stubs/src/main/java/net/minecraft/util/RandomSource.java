// Stand-in for Minecraft's RandomSource: only what the mod uses.
package net.minecraft.util;

import java.util.Random;

/** A seeded source of randomness backed by java.util.Random. */
public class RandomSource {
    private final Random random;

    protected RandomSource(long seed) { this.random = new Random(seed); }

    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); } // create

    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt
    public int m_216339_(int minInclusive, int maxInclusive) { return minInclusive + random.nextInt(maxInclusive - minInclusive + 1); } // nextIntBetweenInclusive
    public long m_188505_() { return random.nextLong(); } // nextLong
    public boolean m_188499_() { return random.nextBoolean(); } // nextBoolean
    public float m_188501_() { return random.nextFloat(); } // nextFloat
    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public double m_188583_() { return random.nextGaussian(); } // nextGaussian
    public double m_216328_(double mean, double deviation) { return mean + deviation * (2 * random.nextDouble() - 1); } // triangle
}
