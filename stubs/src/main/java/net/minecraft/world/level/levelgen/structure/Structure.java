// Stand-in for Minecraft's Structure: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    // simpleCodec: builds the structure from its settings (the stand-in's settings carry nothing).
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return Codec.ofIntArray(s -> new int[0], a -> factory.apply(new StructureSettings()));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context); // findGenerationPoint

    public abstract StructureType<?> m_213658_(); // type

    // What the game does to try the structure in a chunk: the pieces it would place, if any.
    public Optional<StructurePiecesBuilder> generate(GenerationContext context) {
        return m_214086_(context).map(GenerationStub::getPiecesBuilder);
    }

    public record StructureSettings() {}

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, WorldgenRandom f_226626_,
                                    ChunkPos f_226628_, LevelHeightAccessor f_226629_, Predicate<Holder<Biome>> f_226630_) {
        // chunkGenerator, randomState, random, chunkPos, heightAccessor, validBiome
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
