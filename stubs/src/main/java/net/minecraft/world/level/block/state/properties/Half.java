// Stand-in for Minecraft's Half: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

public enum Half { TOP, BOTTOM }
