// Stand-in for Minecraft's Saddleable: only what the mod uses.
package net.minecraft.world.entity;

public interface Saddleable {
}
