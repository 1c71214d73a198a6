// Stand-in for Minecraft's SpawnGroupData: only what the mod uses.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
