// Stand-in for Minecraft's StructurePieceSerializationContext: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
