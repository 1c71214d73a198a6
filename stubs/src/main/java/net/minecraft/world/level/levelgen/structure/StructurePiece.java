// Stand-in for Minecraft's StructurePiece: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected BoundingBox f_73383_; // boundingBox
    protected int genDepth;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    // Loads the box and depth that createTag wrote.
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), BoundingBox.f_162354_.parse(NbtOps.f_128958_, tag.m_128423_("BB"))
                .getOrThrow(false, error -> {}));
    }

    public StructurePieceType type() { return type; }

    /**
     * Writes only the box and the depth ahead of the subclass data, where Minecraft's createTag
     * also writes the piece type id and the orientation.
     */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("BB", BoundingBox.f_162354_.encodeStart(NbtOps.f_128958_, f_73383_).getOrThrow(false, error -> {}));
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag); // addAdditionalSaveData

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos origin); // postProcess
}
