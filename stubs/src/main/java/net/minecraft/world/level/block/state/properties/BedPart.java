// Stand-in for Minecraft's BedPart: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
