// Stand-in for Minecraft's UseAnim: only what the mod uses.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, BLOCK, BOW }
