package com.lorderen.fantastic.world;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.registry.FantasticBlocks;
import com.lorderen.fantastic.registry.FantasticStructures;
import com.lorderen.fantastic.registry.FantasticVillagerProfessions;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBannerBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * A single-piece fisherman hut: a plank deck over filled stilts, log-framed
 * walls with shuttered windows, a pitched stair roof with a slab ridge, a
 * porch with lanterns, a path toward the water ending in a roofed fishing
 * deck where water is found, furniture with loot chests, a banner, item
 * frames and a fisherman villager.
 */
public class FishermanHutPiece extends StructurePiece {
    /**
     * Local coordinates run from 0 to SIZE inclusive, so the footprint is 9 by 9. The rotations
     * mirror with SIZE - x to keep it in that range.
     */
    static final int SIZE = 8;

    private static final int WALL_TOP = 4; // local y of the top wall course
    private static final int EAVE_Y = 5; // local y where both roof slopes start
    private static final int RIDGE_X = 4; // local x of the center ridge line
    private static final int ROOF_RISE = 5; // rows of stairs rising above the eave, each side
    /**
     * With EAVE_Y 5 and ROOF_RISE 5 the ridge sits at local y 10, which puts CHIMNEY_Y at 12.
     */
    private static final int RIDGE_Y = EAVE_Y + ROOF_RISE;
    private static final int CHIMNEY_Y = RIDGE_Y + 2; // top of the cleared volume above the deck
    private static final int MAX_STILT_DEPTH = 14; // deepest stilt fill below the deck
    private static final int PATH_MAX = 26; // longest path searched for water

    private static final int BOX_MARGIN = 2; // margin around the footprint in the bounding box

    /**
     * Static, so frames wait here across pieces and calls until a level reports their position
     * loaded. The concurrent queue lets itemFrame add while finishPendingFrames iterates and
     * removes.
     */
    private static final Queue<ItemFrame> PENDING_FRAMES = new ConcurrentLinkedQueue<>();

    /**
     * Item frames are only queued during generation; this gives each queued
     * frame its item and adds it to the level once its position is loaded.
     */
    public static void finishPendingFrames(ServerLevel level) {
        if (PENDING_FRAMES.isEmpty()) {
            return;
        }
        for (ItemFrame frame : PENDING_FRAMES) {
            // A successful remove claims the frame, so each frame is added at most once. Frames
            // whose spot is not yet loaded stay queued for a later call.
            if (level.m_46749_(frame.m_20183_()) && PENDING_FRAMES.remove(frame)) {
                frame.m_31805_(new ItemStack(Items.f_42523_));
                level.m_7967_(frame);
            }
        }
    }

    private BlockPos origin;
    private final HutWood wood;
    private final Rotation rotation;

    public FishermanHutPiece(BlockPos origin, HutWood wood, Rotation rotation) {
        super(FantasticStructures.FISHERMAN_HUT_PIECE.get(), 0, box(origin, rotation));
        this.origin = origin;
        this.wood = wood;
        this.rotation = rotation;
    }

    public FishermanHutPiece(CompoundTag tag) {
        super(FantasticStructures.FISHERMAN_HUT_PIECE.get(), tag);
        // Reads back the fields written by m_183620_, under the same keys.
        this.origin = new BlockPos(tag.m_128451_("HutX"), tag.m_128451_("HutY"), tag.m_128451_("HutZ"));
        this.wood = HutWood.byName(tag.m_128461_("Wood"));
        Rotation[] rotations = Rotation.values();
        int rot = tag.m_128451_("Rot");
        // Rotation is stored as its ordinal; a value outside the enum falls back to NONE.
        this.rotation = (rot >= 0 && rot < rotations.length) ? rotations[rot] : Rotation.NONE;
    }

    /**
     * The bounding box covers the stilts below the deck, the roof above it,
     * a margin around the footprint and the path and fishing deck running
     * out from the front, rotated into world space.
     */
    private static BoundingBox box(BlockPos origin, Rotation rotation) {
        int minX = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        // In local space the corners span x -2 to 10 and z -33 to 11. The path ends at z -28 and
        // the fishing deck's far edge at -32. Rotation can swap or mirror the axes, so min and max
        // are taken after rotating.
        for (int[] corner : new int[][] {
                {-BOX_MARGIN, -7 - PATH_MAX},
                {-BOX_MARGIN, SIZE + 1 + BOX_MARGIN},
                {SIZE + BOX_MARGIN, -7 - PATH_MAX},
                {SIZE + BOX_MARGIN, SIZE + 1 + BOX_MARGIN}}) {
            int rx = rotX(rotation, corner[0], corner[1]);
            int rz = rotZ(rotation, corner[0], corner[1]);
            minX = Math.min(minX, rx);
            maxX = Math.max(maxX, rx);
            minZ = Math.min(minZ, rz);
            maxZ = Math.max(maxZ, rz);
        }
        // Height runs from 16 below the deck (stilt depth plus margin) to 16 above it (CHIMNEY_Y
        // plus 4).
        return new BoundingBox(origin.m_123341_() + minX, origin.m_123342_() - MAX_STILT_DEPTH - BOX_MARGIN, origin.m_123343_() + minZ,
                origin.m_123341_() + maxX, origin.m_123342_() + CHIMNEY_Y + 4, origin.m_123343_() + maxZ);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext serializationContext, CompoundTag tag) {
        tag.m_128405_("HutX", this.origin.m_123341_());
        tag.m_128405_("HutY", this.origin.m_123342_());
        tag.m_128405_("HutZ", this.origin.m_123343_());
        tag.m_128359_("Wood", this.wood.name());
        tag.m_128405_("Rot", this.rotation.ordinal());
        tag.m_128365_("BB", BoundingBox.f_162354_.encodeStart(NbtOps.f_128958_, this.f_73383_).getOrThrow(false, error -> {
        }));
    }

    /**
     * Maps a local (x, z) offset within the footprint to a world offset from
     * the origin for the given rotation.
     */
    static int rotX(Rotation rotation, int lx, int lz) {
        // Example for CLOCKWISE_90: local (0, 0) maps to (8, 0), and local (8, 0) maps to (8, 8).
        return switch (rotation) {
            case CLOCKWISE_180 -> SIZE - lx;
            case COUNTERCLOCKWISE_90 -> lz;
            case CLOCKWISE_90 -> SIZE - lz;
            default -> lx;
        };
    }

    static int rotZ(Rotation rotation, int lx, int lz) {
        return switch (rotation) {
            case CLOCKWISE_180 -> SIZE - lz;
            case CLOCKWISE_90 -> lx;
            case COUNTERCLOCKWISE_90 -> SIZE - lx;
            default -> lz;
        };
    }

    // Local (x, z) to a world position; y is passed through unchanged.
    private BlockPos at(int lx, int y, int lz) {
        return new BlockPos(this.origin.m_123341_() + rotX(this.rotation, lx, lz), y,
                this.origin.m_123343_() + rotZ(this.rotation, lx, lz));
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos structureOrigin) {
        if (!chunkPos.equals(new ChunkPos(this.origin))) {
            return; // whole-building piece; only drawn once, in its origin chunk
        }

        // This one call draws the whole building, including blocks outside the current chunk;
        // chunkBox does not clip it. Order matters: walls come before the roof's gables and before
        // the item frames that check the block behind them. The barrel is also placed before the
        // villager is pointed at it.
        int by = this.origin.m_123342_();
        buildStilts(level, by);
        clearVolume(level, by);
        buildDeck(level, by);
        buildWalls(level, by);
        buildRoof(level, by);
        buildPorch(level, by);
        buildPath(level, by);
        buildFurniture(level, random, by);
        buildFishBanner(level, by);
        addCornerTorches(level, by);
        decorate(level, by);
        spawnFisherman(level, random, by);
    }

    /**
     * Fills the ground up to the deck under the footprint and a one-block rim
     * around it, using the block found at the ground (dirt when that is air or
     * fluid), at most MAX_STILT_DEPTH deep.
     */
    private void buildStilts(WorldGenLevel level, int by) {
        for (int x = -1; x <= SIZE + 1; x++) {
            for (int z = -1; z <= SIZE + 1; z++) {
                BlockPos spot = at(x, 0, z);
                int gx = spot.m_123341_();
                int gz = spot.m_123343_();
                // OCEAN_FLOOR_WG ignores water and gives the first free block above the floor, so
                // submerged tiles count as below the deck and get stilts.
                int groundY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, gx, gz);
                if (groundY >= by) {
                    continue; // dry land tile, no stilt needed
                }

                BlockState fill = level.m_8055_(new BlockPos(gx, groundY - 1, gz));
                if (fill.m_60795_() || !fill.m_60819_().m_76178_()) {
                    fill = Blocks.f_50493_.m_49966_();
                }
                // Example: a deck at 64 over a floor at 45 gives bottom max(44, 50) = 50. Rows 50
                // to 63 are filled and rows 45 to 49 are left as they are.
                int bottom = Math.max(groundY - 1, by - MAX_STILT_DEPTH);
                for (int y = bottom; y < by; y++) {
                    set(level, x, y, z, fill);
                }
            }
        }
    }

    /** Clears everything inside the footprint from just above the deck up to CHIMNEY_Y. */
    private void clearVolume(WorldGenLevel level, int by) {
        for (int x = 0; x <= SIZE; x++) {
            for (int z = 0; z <= SIZE; z++) {
                for (int y = 1; y <= CHIMNEY_Y; y++) {
                    BlockPos spot = at(x, by + y, z);
                    // Skipping air avoids a write for every empty block.
                    if (!level.m_8055_(spot).m_60795_()) {
                        level.m_7731_(spot, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /** Plank floor over the whole footprint, in the hut's wood. */
    private void buildDeck(WorldGenLevel level, int by) {
        for (int x = 0; x <= SIZE; x++) {
            for (int z = 0; z <= SIZE; z++) {
                set(level, x, by, z, this.wood.planks().m_49966_());
            }
        }
    }

    /**
     * Log-framed walls: logs at the corners, stripped logs along the rest of
     * the perimeter. Windows with a trapdoor shutter on each side, a door in
     * the front wall and a stair on either side of it.
     */
    private void buildWalls(WorldGenLevel level, int by) {
        for (int x = 0; x <= SIZE; x++) {
            for (int z = 0; z <= SIZE; z++) {
                boolean perimeter = x == 0 || x == SIZE || z == 0 || z == SIZE;
                if (!perimeter) {
                    continue;
                }
                boolean corner = (x == 0 || x == SIZE) && (z == 0 || z == SIZE);
                BlockState wall = corner ? this.wood.log().m_49966_() : this.wood.strippedLog().m_49966_();
                for (int y = 1; y <= WALL_TOP; y++) {
                    // Leaves a gap at x 4 for the door, which is placed afterwards at by+1 and
                    // by+2.
                    if (x == 4 && z == 0 && y <= 2) {
                        continue; // 2-block doorway
                    }
                    set(level, x, by + y, z, wall);
                }
            }
        }

        // Front and back windows, each with an open shutter on both sides
        // just outside the wall.
        for (int wx : new int[] {2, 6}) {
            // Windows sit at x 2 and 6 on the front and back walls. Their shutters go one block
            // outside the wall, at the upper pane row, on both sides of each column.
            window(level, wx, by, 0);
            window(level, wx, by, SIZE);
            shutter(level, wx - 1, by + 3, -1, Direction.NORTH);
            shutter(level, wx + 1, by + 3, -1, Direction.NORTH);
            shutter(level, wx - 1, by + 3, SIZE + 1, Direction.SOUTH);
            shutter(level, wx + 1, by + 3, SIZE + 1, Direction.SOUTH);
        }

        // Side windows and shutters.
        for (int z : new int[] {3, 5}) {
            window(level, 0, by, z);
            window(level, SIZE, by, z);
        }
        shutter(level, -1, by + 3, 2, Direction.WEST);
        shutter(level, -1, by + 3, 6, Direction.WEST);
        shutter(level, SIZE + 1, by + 3, 2, Direction.EAST);
        shutter(level, SIZE + 1, by + 3, 6, Direction.EAST);

        // Front door, with a stair on each side of it outside the wall.
        door(level, 4, by + 1, 0);
        set(level, SIZE / 2 - 1, by + 1, -1,
                Blocks.f_50157_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST)
                        .m_61124_(StairBlock.f_56842_, Half.BOTTOM));
        set(level, SIZE / 2 + 1, by + 1, -1,
                Blocks.f_50157_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST)
                        .m_61124_(StairBlock.f_56842_, Half.BOTTOM));
    }

    /** Closed two-block door facing north, hinged on the left, in the hut's wood. */
    private void door(WorldGenLevel level, int x, int y, int z) {
        // The upper half copies the lower state and flips only the half, so both halves agree on
        // facing, hinge and open state.
        BlockState lower = this.wood.door().m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                .m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT)
                .m_61124_(DoorBlock.f_52727_, false);
        set(level, x, y, z, lower);
        set(level, x, y + 1, z, lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
    }

    /** A two-high window column at local heights 2 and 3 above the deck. */
    private void window(WorldGenLevel level, int x, int by, int z) {
        for (int y = 2; y <= 3; y++) {
            setShaped(level, x, by + y, z, Blocks.f_50185_.m_49966_());
        }
    }

    /** An open trapdoor shutter in the top half, in the hut's wood. */
    private void shutter(WorldGenLevel level, int x, int y, int z, Direction facing) {
        setShaped(level, x, y, z, this.wood.trapdoor().m_49966_()
                .m_61124_(TrapDoorBlock.f_54117_, facing)
                .m_61124_(TrapDoorBlock.f_57515_, Half.TOP)
                .m_61124_(TrapDoorBlock.f_57514_, true));
    }

    /** Height of the roof at a given local x: rises from the eave to the ridge at RIDGE_X. */
    private static int roofY(int by, int x) {
        // Example: x 4 gives by+10 (the ridge), x 0 gives by+6, and x -1 or 9 gives by+5 (the
        // eave).
        return by + EAVE_Y + Math.max(0, ROOF_RISE - Math.abs(x - RIDGE_X));
    }

    /**
     * Pitched roof of stairs over the footprint plus a one-block overhang,
     * plank-filled gables at both ends and a slab ridge course.
     */
    private void buildRoof(WorldGenLevel level, int by) {
        for (int x = -1; x <= SIZE + 1; x++) {
            int y = roofY(by, x);
            // No stair goes in the ridge column; the slab course at RIDGE_Y covers it.
            if (x != RIDGE_X) {
                // Stairs west of the ridge face east and those east of it face west, so both
                // slopes rise toward the ridge.
                Direction facing = x < RIDGE_X ? Direction.EAST : Direction.WEST;
                BlockState stair = this.wood.stairs().m_49966_()
                        .m_61124_(StairBlock.f_56841_, facing)
                        .m_61124_(StairBlock.f_56842_, Half.BOTTOM);
                for (int z = -1; z <= SIZE + 1; z++) {
                    setShaped(level, x, y, z, stair);
                }
            }

            // Gable ends: planks from the eave up to the roof line.
            for (int z : new int[] {0, SIZE}) {
                // Example: at x 2 the roof is at by+8, so planks go from by+5 to by+7, above the
                // wall top at by+4. At x -1 and 9 nothing is placed.
                for (int topY = by + EAVE_Y; topY < y; topY++) {
                    set(level, x, topY, z, this.wood.planks().m_49966_());
                }
            }
        }
        for (int z = -1; z <= SIZE + 1; z++) {
            set(level, RIDGE_X, by + RIDGE_Y, z, this.wood.slab().m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM));
        }
    }

    /** Fence posts at the outer corners, front steps down to the ground, and hanging lanterns. */
    private void buildPorch(WorldGenLevel level, int by) {
        // fence posts at each outer corner, wherever there is air
        for (int[] post : new int[][] {{-1, -1}, {-1, SIZE + 1}, {SIZE + 1, -1}, {SIZE + 1, SIZE + 1}}) {
            // Posts fill only air, so they never cut into terrain at the corners.
            for (int y = by; y <= by + 4; y++) {
                if (level.m_8055_(at(post[0], y, post[1])).m_60795_()) {
                    setShaped(level, post[0], y, post[1], this.wood.fence().m_49966_());
                }
            }
        }

        // front steps where there is air, made of the block below them
        // (dirt when that is air or fluid): one row at deck level, one below
        for (int x = SIZE / 2 - 1; x <= SIZE / 2 + 1; x++) {
            BlockPos step1 = at(x, by, -1);
            if (level.m_8055_(step1).m_60795_()) {
                BlockState steps = level.m_8055_(step1.m_7495_());
                if (steps.m_60795_() || !steps.m_60819_().m_76178_()) {
                    steps = Blocks.f_50493_.m_49966_();
                }
                set(level, x, by, -1, steps);
            }
        }
        for (int x = SIZE / 2 - 1; x <= SIZE / 2 + 1; x++) {
            BlockPos step2 = at(x, by - 1, -2);
            if (level.m_8055_(step2).m_60795_()) {
                BlockState steps = level.m_8055_(step2.m_7495_());
                if (steps.m_60795_() || !steps.m_60819_().m_76178_()) {
                    steps = Blocks.f_50493_.m_49966_();
                }
                set(level, x, by - 1, -2, steps);
            }
        }

        // supports under the middle of the steps
        set(level, SIZE / 2, by - 1, -1, Blocks.f_50652_.m_49966_());
        set(level, SIZE / 2, by - 2, -2, Blocks.f_50652_.m_49966_());
        // lanterns outside the front and side walls
        set(level, 1, by + 6, -1, hangingLantern());
        set(level, SIZE - 1, by + 6, -1, hangingLantern());
        set(level, -1, by + 4, 1, hangingLantern());
        set(level, -1, by + 4, SIZE - 1, hangingLantern());
        set(level, SIZE + 1, by + 4, 1, hangingLantern());
        set(level, SIZE + 1, by + 4, SIZE - 1, hangingLantern());
        // lanterns hanging just below the ridge
        set(level, RIDGE_X, roofY(by, RIDGE_X) - 1, 2, hangingLantern());
        set(level, RIDGE_X, roofY(by, RIDGE_X) - 1, 4, hangingLantern());
        set(level, RIDGE_X, roofY(by, RIDGE_X) - 1, 6, hangingLantern());
    }

    /**
     * A two-wide path running out from the front door for up to PATH_MAX
     * blocks. When water is found at sea level on the way, a fishing deck is
     * built there and the path ends.
     */
    private void buildPath(WorldGenLevel level, int by) {
        // The path columns x 4 and 5 start at the door (x 4) and run toward negative local z.
        int seaLevel = level.m_5736_();
        int x0 = 4;
        int x1 = 5;
        // dist 0 to PATH_MAX covers rows z -2 to -28. When no water is found, the path just stops
        // and no fishing deck is built.
        for (int dist = 0; dist <= PATH_MAX; dist++) {
            int z = -2 - dist;
            // Water is tested only at seaLevel - 1, the row the deck floor will occupy, so water
            // at other heights does not end the path.
            boolean waterAhead = level.m_6425_(at(x0, seaLevel - 1, z)).m_205070_(FluidTags.f_13131_)
                    || level.m_6425_(at(x1, seaLevel - 1, z)).m_205070_(FluidTags.f_13131_);

            if (waterAhead) {
                buildFishingDeck(level, x0, x1, z, seaLevel);
                return;
            }

            // path block at the ground, two blocks of air above it, and dirt
            // filling up to two air blocks below it
            for (int x = x0; x <= x1; x++) {
                BlockPos surface = at(x, 0, z);
                // The path block replaces the top surface block at ground - 1, and the two blocks
                // above it are cleared for headroom.
                int ground = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, surface.m_123341_(), surface.m_123343_());
                set(level, x, ground, z, Blocks.f_50016_.m_49966_());
                set(level, x, ground + 1, z, Blocks.f_50016_.m_49966_());
                set(level, x, ground - 1, z, Blocks.f_152481_.m_49966_());
                // Fills at most two air blocks under the path, stopping at the first block that is
                // not air.
                for (int y = ground - 2; y >= ground - 3 && level.m_8055_(at(x, y, z)).m_60795_(); y--) {
                    set(level, x, y, z, Blocks.f_50493_.m_49966_());
                }
            }
        }
    }

    /**
     * A roofed plank deck at sea level where the path meets the water: log
     * legs down to the floor, corner posts, a slab roof, a lantern, a loot
     * chest and fence rails, open toward the path.
     */
    private void buildFishingDeck(WorldGenLevel level, int x0, int x1, int z, int seaLevel) {
        // The floor sits one below sea level, in the top water layer.
        int deckY = seaLevel - 1;
        int shoreZ = z;
        // Example: with x0 4 and x1 5 the deck covers x 3 to 7 and z shoreZ to shoreZ - 4, 5 by 5.
        int farZ = z - 4;
        int minX = x0 - 1;
        int maxX = x1 + 2;

        // plank floor with three blocks of air cleared above it
        for (int x = minX; x <= maxX; x++) {
            for (int deckZ = shoreZ; deckZ >= farZ; deckZ--) {
                for (int capY = deckY + 1; capY <= deckY + 3; capY++) {
                    set(level, x, capY, deckZ, Blocks.f_50016_.m_49966_());
                }
                set(level, x, deckY, deckZ, this.wood.planks().m_49966_());
            }
        }

        // log legs under the four corners, down to the ocean floor
        for (int x : new int[] {minX, maxX}) {
            for (int deckZ : new int[] {shoreZ, farZ}) {
                BlockPos surface = at(x, 0, deckZ);
                int ground = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, surface.m_123341_(), surface.m_123343_());
                // Starting at min(ground, deckY - 1) puts at least one log under the floor, even
                // where the ground is at or above the deck.
                for (int y = Math.min(ground, deckY - 1); y < deckY; y++) {
                    set(level, x, y, deckZ, this.wood.log().m_49966_());
                }
            }
        }

        // log corner posts holding up the roof
        for (int x : new int[] {minX, maxX}) {
            for (int deckZ : new int[] {shoreZ, farZ}) {
                for (int cy = deckY + 1; cy <= deckY + 3; cy++) {
                    set(level, x, cy, deckZ, this.wood.log().m_49966_());
                }
            }
        }

        // slab roof over the whole deck
        for (int x = minX; x <= maxX; x++) {
            for (int deckZ = shoreZ; deckZ >= farZ; deckZ--) {
                set(level, x, deckY + 4, deckZ, this.wood.slab().m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM));
            }
        }
        set(level, (minX + maxX) / 2, deckY + 3, shoreZ - 2, hangingLantern());

        // loot chest near the far end
        BlockPos deckChest = at((minX + maxX) / 2 - 1, deckY + 1, farZ + 1);
        set(level, (minX + maxX) / 2 - 1, deckY + 1, farZ + 1,
                Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        if (level.m_7702_(deckChest) instanceof RandomizableContainerBlockEntity container) {
            // Seeded from the chest's position, so a deck chest at the same spot always rolls the
            // same loot.
            container.m_59626_(new ResourceLocation(FantasticFish.MODID, "chests/fisherman_deck"), deckChest.m_121878_());
        }

        // log legs under both long sides, down to the ocean floor
        for (int deckZ = shoreZ; deckZ >= farZ; deckZ--) {
            for (int x : new int[] {minX, maxX}) {
                BlockPos surface = at(x, 0, deckZ);
                int ground = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, surface.m_123341_(), surface.m_123343_());
                for (int y = Math.min(ground, deckY - 1); y < deckY; y++) {
                    set(level, x, y, deckZ, this.wood.log().m_49966_());
                }
            }
        }

        // fence rails along both sides between the corner posts; two passes
        // so the fence shapes settle against each other
        for (int pass = 0; pass < 2; pass++) {
            // The end rows are skipped because the corner posts already stand there.
            for (int deckZ = shoreZ - 1; deckZ > farZ; deckZ--) {
                setShaped(level, minX, deckY + 1, deckZ, this.wood.fence().m_49966_());
                setShaped(level, maxX, deckY + 1, deckZ, this.wood.fence().m_49966_());
            }
        }
        // shore-side rail, leaving a gap where the path comes in
        for (int x = minX + 1; x <= maxX - 1; x++) {
            // With x0 4 and x1 5 only x 6 gets a rail. No rail is placed along farZ between the
            // posts.
            if (x != x0 && x != x1) {
                setShaped(level, x, deckY + 1, shoreZ, this.wood.fence().m_49966_());
            }
        }

        // path blocks joining the deck to the shore
        for (int x = x0; x <= x1; x++) {
            set(level, x, deckY, shoreZ + 1, Blocks.f_152481_.m_49966_());
        }
    }

    /** Bed, loot chests, the fisherman's job-site barrel and other furniture along the walls. */
    private void buildFurniture(WorldGenLevel level, RandomSource random, int by) {
        // Bed foot at (1, 1), head at (1, 2).
        setBed(level, 1, by + 1, 1);

        set(level, 2, by + 1, 1, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.SOUTH));
        BlockPos chest = at(2, by + 1, 1);
        if (level.m_7702_(chest) instanceof RandomizableContainerBlockEntity container) {
            // Each fisher chest takes a fresh seed from the generation random, unlike the deck
            // chest.
            container.m_59626_(new ResourceLocation("chests/village/village_fisher"), random.m_188505_());
        }

        set(level, 3, by + 1, 1, Blocks.f_50091_.m_49966_());
        // furnace facing into the room
        set(level, 5, by + 1, 1, Blocks.f_50094_.m_49966_().m_61124_(FurnaceBlock.f_48683_, Direction.SOUTH));
        set(level, 6, by + 1, 1, Blocks.f_50078_.m_49966_());

        // the fisherman's job-site barrel against the side wall
        set(level, 7, by + 1, 4, FantasticBlocks.FISHERMANS_BARREL.get().m_49966_());

        set(level, 7, by + 1, 6, Blocks.f_50248_.m_49966_());

        // second loot chest against the back wall
        set(level, 5, by + 1, 7, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        BlockPos backChest = at(5, by + 1, 7);
        if (level.m_7702_(backChest) instanceof RandomizableContainerBlockEntity container) {
            container.m_59626_(new ResourceLocation("chests/village/village_fisher"), random.m_188505_());
        }
    }

    /**
     * A wall banner on the inside of the back wall: a cyan gradient with fish
     * patterns in orange, white and black.
     */
    private void buildFishBanner(WorldGenLevel level, int by) {
        BlockPos pos = at(3, by + 2, 7);
        set(level, 3, by + 2, 7, Blocks.f_50389_.m_49966_().m_61124_(WallBannerBlock.f_57916_, Direction.NORTH));
        if (level.m_7702_(pos) instanceof BannerBlockEntity banner) {
            ListTag patterns = new ListTag();
            // Patterns apply in list order, so the gradient lies under the fish layers.
            patterns.add(bannerPattern("gra", DyeColor.CYAN));
            patterns.add(bannerPattern("fish_body", DyeColor.ORANGE));
            patterns.add(bannerPattern("fish_belly", DyeColor.WHITE));
            patterns.add(bannerPattern("fish_eye", DyeColor.BLACK));
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("Patterns", patterns);
            // Loads the patterns into the block entity through the same keys as saved data:
            // "Patterns", "Pattern" and "Color".
            banner.m_142466_(tag);
        }
    }

    private static CompoundTag bannerPattern(String hashname, DyeColor color) {
        CompoundTag pattern = new CompoundTag();
        pattern.m_128359_("Pattern", hashname);
        // Color is stored as the dye's numeric id.
        pattern.m_128405_("Color", color.m_41060_());
        return pattern;
    }

    /** Wall torches in the four inside corners. */
    private void addCornerTorches(WorldGenLevel level, int by) {
        for (int[] corner : new int[][] {{1, 1}, {1, SIZE - 1}, {SIZE - 1, 1}, {SIZE - 1, SIZE - 1}}) {
            // Facing points away from the wall the torch hangs on: east on the x 1 side, west on
            // the x 7 side.
            Direction facing = corner[0] == 1 ? Direction.EAST : Direction.WEST;
            set(level, corner[0], by + 3, corner[1], Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, facing));
        }
    }

    /**
     * Outside details on the x = -1 side, a ladder up the outside at
     * x = SIZE + 1, and two item frames on the back wall.
     */
    private void decorate(WorldGenLevel level, int by) {
        for (int dy = 3; dy <= 4; dy++) {
            set(level, -1, by + dy, SIZE - 1, Blocks.f_50033_.m_49966_());
        }
        set(level, -1, by + 4, SIZE - 2, Blocks.f_50033_.m_49966_());
        for (int dy = 3; dy <= 4; dy++) {
            set(level, -1, by + dy, 1, Blocks.f_50033_.m_49966_());
        }

        // ladder up the outside
        for (int dy = 1; dy <= WALL_TOP; dy++) {
            // The ladder sits at x 9, outside the side wall at x 8, one block in from the back
            // corner, and runs up to the wall top.
            setShaped(level, SIZE + 1, by + dy, SIZE - 1, Blocks.f_50155_.m_49966_()
                    .m_61124_(LadderBlock.f_54337_, Direction.EAST));
        }

        // item frames on the back wall
        itemFrame(level, 3, by + 3, SIZE - 1, Direction.NORTH);
        // Frames at local z 7 face north, so the block checked behind them is the back wall at z
        // 8.
        itemFrame(level, 5, by + 3, SIZE - 1, Direction.NORTH);
    }

    /**
     * Queues an item frame at the given spot, to be spawned later by
     * {@link #finishPendingFrames}, unless the block behind it cannot hold it.
     */
    private void itemFrame(WorldGenLevel level, int x, int y, int z, Direction facing) {
        BlockPos pos = at(x, y, z);
        // The local facing is rotated with the hut so it matches the rotated wall.
        Direction worldFacing = this.rotation.m_55954_(facing);
        if (!level.m_8055_(pos.m_121945_(worldFacing.m_122424_())).m_60815_()) {
            return; // nothing to hang on
        }
        // The frame is only built here; finishPendingFrames gives it its item and adds it to the
        // level.
        PENDING_FRAMES.add(new ItemFrame(level.m_6018_(), pos, worldFacing));
    }

    /** A bed facing south, foot at (x, y, z) and head at z + 1. */
    private void setBed(WorldGenLevel level, int x, int y, int z) {
        set(level, x, y, z, Blocks.f_50028_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.FOOT));
        set(level, x, y, z + 1, Blocks.f_50028_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.HEAD));
    }

    private static BlockState hangingLantern() {
        return Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true);
    }

    /** Places a state rotated with the hut at local (x, z) and world height y, if it differs from what is there. */
    private void set(WorldGenLevel level, int x, int y, int z, BlockState state) {
        BlockPos pos = at(x, y, z);
        // Rotating the state turns its facings with the hut, so callers give directions as if
        // unrotated.
        BlockState rotated = state.m_60717_(this.rotation);
        // Block states are shared instances, so != catches an identical state and skips the write.
        if (level.m_8055_(pos) != rotated) {
            level.m_7731_(pos, rotated, 2); // UPDATE_CLIENTS only
        }
    }

    /** Same as {@link #set}, but the rotated state is also updated from its neighbours' shapes through {@link Block#m_49931_}. */
    private void setShaped(WorldGenLevel level, int x, int y, int z, BlockState state) {
        BlockPos pos = at(x, y, z);
        // Used for panes, fences, trapdoors and ladders, so their shape matches the neighbours
        // already placed.
        BlockState shaped = Block.m_49931_(state.m_60717_(this.rotation), level, pos);
        if (level.m_8055_(pos) != shaped) {
            level.m_7731_(pos, shaped, 2);
        }
    }

    private void spawnFisherman(WorldGenLevel level, RandomSource random, int by) {
        // No villager is spawned if the entity cannot be created.
        Villager villager = EntityType.f_20492_.m_20615_(level.m_6018_());
        if (villager == null) {
            return;
        }
        BlockPos spawnSpot = at(4, by + 1, 3); // inside, behind the door
        // Must match the barrel's spot (7, 4) in buildFurniture, or the job-site memory points at
        // some other block.
        BlockPos barrel = at(7, by + 1, 4);
        villager.m_7678_(spawnSpot.m_123341_() + 0.5, spawnSpot.m_123342_(), spawnSpot.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        villager.m_34375_(new VillagerData(VillagerType.f_35821_, FantasticVillagerProfessions.FISHERMAN.get(), 1));
        // Sets the job site directly to the barrel in this level's dimension, so the villager does
        // not have to find it.
        villager.m_6274_().m_21879_(MemoryModuleType.f_26360_, GlobalPos.m_122643_(level.m_6018_().m_46472_(), barrel));
        villager.m_21530_();
        level.m_7967_(villager);
    }
}
