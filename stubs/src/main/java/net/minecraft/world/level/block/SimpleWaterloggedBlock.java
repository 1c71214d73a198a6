// Stand-in for Minecraft's SimpleWaterloggedBlock: only what the mod uses.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
