// Stand-in for Minecraft's DoorHingeSide: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide { LEFT, RIGHT }
