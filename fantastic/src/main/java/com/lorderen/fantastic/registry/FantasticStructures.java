/*
 * Registers the fisherman hut's structure type and its piece type in two separate deferred
 * registers. Both register under "fisherman_hut" without clashing because they target different
 * registries. The piece type rebuilds saved pieces, and the structure type supplies the
 * structure's codec.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.world.FishermanHutPiece;
import com.lorderen.fantastic.world.FishermanHutStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticStructures {
    /**
     * Both registers take keys from Registries instead of ForgeRegistries, and each must run
     * registration for its entry to exist.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.f_256938_, FantasticFish.MODID);
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES = DeferredRegister.create(Registries.f_256786_, FantasticFish.MODID);

    /**
     * Loads a piece from saved data; the context argument is ignored and the piece is rebuilt from
     * the tag alone.
     */
    public static final RegistryObject<StructurePieceType> FISHERMAN_HUT_PIECE = STRUCTURE_PIECE_TYPES.register("fisherman_hut",
            () -> (context, tag) -> new FishermanHutPiece(tag));
    /**
     * The cast gives the inner lambda its target type, so the lambda becomes a StructureType whose
     * only method returns FishermanHutStructure.CODEC.
     */
    public static final RegistryObject<StructureType<?>> FISHERMAN_HUT_TYPE = STRUCTURE_TYPES.register("fisherman_hut",
            () -> (StructureType<FishermanHutStructure>) () -> FishermanHutStructure.CODEC);

    private FantasticStructures() {
    }
}
