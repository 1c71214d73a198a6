// Stand-in for Minecraft's MoverType: only what the mod uses.
package net.minecraft.world.entity;

public enum MoverType { SELF }
