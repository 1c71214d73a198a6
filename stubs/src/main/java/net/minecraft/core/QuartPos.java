// Stand-in for Minecraft's QuartPos: only what the mod uses.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {}

    public static int m_175400_(int block) { return block >> 2; } // fromBlock
}
