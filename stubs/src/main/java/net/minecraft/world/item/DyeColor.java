// Stand-in for Minecraft's DyeColor: only what the mod uses.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0), ORANGE(1), CYAN(9), RED(14), BLACK(15);

    private final int id;

    DyeColor(int id) { this.id = id; }

    public int m_41060_() { return id; } // getId
}
