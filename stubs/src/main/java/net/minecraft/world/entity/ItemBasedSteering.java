// Stand-in for Minecraft's ItemBasedSteering: only what the mod uses.
package net.minecraft.world.entity;

public class ItemBasedSteering {
}
