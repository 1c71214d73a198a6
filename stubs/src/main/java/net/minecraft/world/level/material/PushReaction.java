// Stand-in for Minecraft's PushReaction: only what the mod uses.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
