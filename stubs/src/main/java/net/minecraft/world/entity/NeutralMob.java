// Stand-in for Minecraft's NeutralMob: only what the mod uses.
package net.minecraft.world.entity;

public interface NeutralMob {
}
