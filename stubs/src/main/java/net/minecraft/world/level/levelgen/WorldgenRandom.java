// Stand-in for Minecraft's WorldgenRandom: only what the mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends RandomSource {
    /**
     * Minecraft's constructor takes a RandomSource, not a seed.
     */
    public WorldgenRandom(long seed) { super(seed); }
}
