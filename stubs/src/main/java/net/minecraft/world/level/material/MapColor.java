// Stand-in for Minecraft's MapColor: only what the mod uses.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7); // METAL
    public static final MapColor f_283947_ = new MapColor(11, 0x707070); // STONE
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF); // WATER
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748); // WOOD

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
