// Stand-in for Minecraft's Inventory: only what the mod uses.
package net.minecraft.world.entity.player;

public class Inventory {
}
