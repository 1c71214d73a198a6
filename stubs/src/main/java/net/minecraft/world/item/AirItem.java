// Stand-in for Minecraft's AirItem: only what the mod uses.
package net.minecraft.world.item;

public class AirItem extends Item {
    public AirItem(Properties properties) { super(properties); }
}
