// Stand-in for Minecraft's DoubleBlockHalf: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
