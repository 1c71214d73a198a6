package com.lorderen.fantastic.world;

import com.mojang.serialization.Codec;
import com.lorderen.fantastic.registry.FantasticStructures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The fisherman's hut: a single piece placed on dry, fairly flat ground that
 * has water a short way off one of its sides.
 *
 * <p>All terrain decisions are made here at stub time from the
 * {@link GenerationContext}, including the wood type, which is read off the
 * biome.
 */
public class FishermanHutStructure extends Structure {

    public static final Codec<FishermanHutStructure> CODEC = m_226607_(FishermanHutStructure::new);

    /**
     * The order matters: the random pick indexes into the qualifying sides in this order, so
     * reordering changes which side a given seed chooses.
     */
    private static final Rotation[] ROTATIONS =
            {Rotation.NONE, Rotation.CLOCKWISE_90, Rotation.CLOCKWISE_180, Rotation.COUNTERCLOCKWISE_90};

    public FishermanHutStructure(StructureSettings settings) {
        super(settings);
    }

    /**
     * Offsets from the footprint corner (x, z). With the centre at +4, these sit one block outside
     * a 9 by 9 footprint (0 to 8), so the edges are checked too.
     */
    private static final int[][] CORNER_SAMPLES = {{-1, -1}, {-1, 9}, {9, -1}, {9, 9}};

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunk = context.f_226628_();
        int seaLevel = context.f_226622_().m_6337_();

        // Biome at the chunk center at sea level: decides whether the hut may
        // generate here and which wood it is built from.
        Holder<Biome> biome = context.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(chunk.m_151390_()),
                QuartPos.m_175400_(seaLevel), QuartPos.m_175400_(chunk.m_151393_()),
                context.f_226624_().m_224579_());
        if (!context.f_226630_().test(biome)) {
            return Optional.empty();
        }

        // The footprint starts at the chunk's min corner + 4.
        int x = chunk.m_45604_() + 4;
        int z = chunk.m_45605_() + 4;

        int center = ground(context, x + 4, z + 4);
        // Rejects early before sampling the corners.
        if (center < seaLevel) {
            return Optional.empty();
        }

        int lowest = center;
        int highest = center;
        for (int[] corner : CORNER_SAMPLES) {
            int groundY = ground(context, x + corner[0], z + corner[1]);
            // The whole footprint must be dry.
            if (groundY < seaLevel) {
                return Optional.empty();
            }
            lowest = Math.min(lowest, groundY);
            highest = Math.max(highest, groundY);
        }
        // All five samples must lie within 3 blocks of each other.
        if (highest - lowest > 3) {
            return Optional.empty();
        }

        // The origin is placed at highest - 2, so this keeps it at or above sea level. For
        // example, with sea level 63 and highest 65, the origin is at 63.
        if (highest < seaLevel + 2) {
            return Optional.empty();
        }

        // A side qualifies when the ground 12 and 17 blocks out lies under
        // water while the stretch 2 to 9 blocks in front of the hut is dry.
        List<Rotation> valid = new ArrayList<>(4);
        for (Rotation rotation : ROTATIONS) {
            // Before rotation, the offsets (4, d) follow column 4, the centre sample's column,
            // outward past the z = 0 edge. Only distances 12 and 17 are tested for water, not the
            // blocks between them.
            if (ground(context, x + FishermanHutPiece.rotX(rotation, 4, -12),
                    z + FishermanHutPiece.rotZ(rotation, 4, -12)) < seaLevel
                    && ground(context, x + FishermanHutPiece.rotX(rotation, 4, -17),
                    z + FishermanHutPiece.rotZ(rotation, 4, -17)) < seaLevel) {
                boolean landAhead = true;
                // Checks eight samples, d = -2 through -9, and stops at the first wet one.
                for (int d = -2; d >= -9; d--) {
                    if (ground(context,
                            x + FishermanHutPiece.rotX(rotation, 4, d),
                            z + FishermanHutPiece.rotZ(rotation, 4, d)) < seaLevel) {
                        landAhead = false;
                        break;
                    }
                }
                if (landAhead) {
                    valid.add(rotation);
                }
            }
        }
        if (valid.isEmpty()) {
            return Optional.empty();
        }

        // Pick one of the qualifying sides at random.
        Rotation chosen = valid.get(context.f_226626_().m_188503_(valid.size()));

        // The hut sits two blocks below the highest sampled ground.
        BlockPos origin = new BlockPos(x, highest - 2, z);
        HutWood wood = woodFor(biome);
        return Optional.of(new GenerationStub(origin, builder ->
                builder.m_142679_(new FishermanHutPiece(origin, wood, chosen))));
    }

    /**
     * Maps the biome to the wood the hut is built from; spruce when nothing
     * else matches.
     */
    private static HutWood woodFor(Holder<Biome> biome) {
        // The checks run in order and the first match wins, so a biome that matches more than one
        // check gets the earlier wood.
        if (biome.m_203565_(Biomes.f_271432_)) {
            return HutWood.CHERRY;
        }
        if (biome.m_203656_(BiomeTags.f_207610_)) {
            return HutWood.JUNGLE;
        }
        if (biome.m_203656_(BiomeTags.f_215816_)) {
            return HutWood.ACACIA;
        }
        if (biome.m_203565_(Biomes.f_220595_)) {
            return HutWood.MANGROVE;
        }
        if (biome.m_203565_(Biomes.f_48151_)) {
            return HutWood.DARK_OAK;
        }
        if (biome.m_203565_(Biomes.f_48149_) || biome.m_203565_(Biomes.f_186762_)) {
            return HutWood.BIRCH;
        }
        if (biome.m_203656_(BiomeTags.f_207609_)) {
            return HutWood.SPRUCE;
        }
        if (biome.m_203656_(BiomeTags.f_207611_) || biome.m_203565_(Biomes.f_48207_)) {
            return HutWood.OAK;
        }
        return HutWood.SPRUCE;
    }

    private static int ground(GenerationContext context, int x, int z) {
        // This heightmap ignores water, so a flooded column reports its bed, and a value below sea
        // level means the spot is under water.
        return context.f_226622_().m_214096_(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
                context.f_226629_(), context.f_226624_());
    }

    @Override
    public StructureType<?> m_213658_() {
        return FantasticStructures.FISHERMAN_HUT_TYPE.get();
    }
}
