// Stand-in for Minecraft's ItemDisplayContext: only what the mod uses.
package net.minecraft.world.item;

public enum ItemDisplayContext { GROUND }
