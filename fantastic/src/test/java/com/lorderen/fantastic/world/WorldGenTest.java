/*
 * Checks the mod's world-generation features and the fisherman hut structure on small synthetic
 * levels from TestWorld. For each feature, the test snapshots every block, places the feature once
 * on a shore and once on dry ground, and compares the snapshots. The hut tests locate the
 * structure in one chunk and build its single piece into that shore. They then check blocks, loot
 * tables, the spawned villager, and item frames, which appear only when a server tick ends.
 * shore() builds a fresh level on each call, so no test sees another test's blocks.
 */
package com.lorderen.fantastic.world;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.entity.CoconutCrabEntity;
import com.lorderen.fantastic.registry.FantasticBlocks;
import com.lorderen.fantastic.registry.FantasticFeatures;
import com.lorderen.fantastic.registry.FantasticVillagerProfessions;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class WorldGenTest {
    /** Sea (z <= 8: dirt floor y=50, water 51..62), a low sand bank (z 9..10, y=62), dry sand land (z >= 11, y=64). */
    private static ServerLevel shore() {
        TestWorld.load();
        ServerLevel level = new ServerLevel();
        // Covers x -20..35 by z -16..62, which is 56 by 79 columns spanning chunks -2..2 in x and
        // -1..3 in z. Rows z -16..8 are sea, z 9..10 sit at y 62 level with the water surface, and
        // z 11 onward sit at y 64.
        for (int x = -20; x <= 35; x++)
            for (int z = -16; z <= 62; z++) {
                if (z <= 8) {
                    // Flag 3 is Minecraft's usual setBlock flag pair: update neighbours and notify
                    // clients.
                    level.m_7731_(new BlockPos(x, 50, z), Blocks.f_50493_.m_49966_(), 3);
                    TestWorld.fill(level, x, 51, z, x, 62, z, Blocks.f_49990_.m_49966_());
                } else level.m_7731_(new BlockPos(x, z <= 10 ? 62 : 64, z), Blocks.f_49992_.m_49966_(), 3);
            }
        return level;
    }

    /**
     * Copies the level's entries into a new map so that later placements cannot change this
     * snapshot; the caller compares states by identity.
     */
    private static Map<BlockPos, BlockState> blocks(ServerLevel level) {
        Map<BlockPos, BlockState> map = new HashMap<>();
        level.blockEntries().forEach(e -> map.put(e.getKey(), e.getValue()));
        return map;
    }

    /**
     * placed is a regex fragment for block ids without namespace; the matching placed block must
     * carry one of these ids.
     */
    private record Case(RegistryObject<?> feature, BlockPos site, String placed) {}

    @Test
    @SuppressWarnings("unchecked")
    void featuresPlaceWhereTheirChecksPassAndNothingElsewhere() {
        TestWorld.load();
        // The sites are chosen per feature: (8,51,-8) is the lowest water layer just above the sea
        // floor, (8,62,8) and (8,62,-8) are the top water layer, and (8,65,30) is one block above
        // dry land.
        for (Case c : List.of(new Case(FantasticFeatures.CORAL, new BlockPos(8, 51, -8), ".*coral.*"),
                new Case(FantasticFeatures.KELP, new BlockPos(8, 51, -8), "plant_kelp|plant_seaweed|coral_tall_plant"),
                new Case(FantasticFeatures.SMOKESTACK, new BlockPos(8, 51, -8), "smoke_block"),
                new Case(FantasticFeatures.WORM_PATCH, new BlockPos(8, 62, 8), "worm_block"),
                new Case(FantasticFeatures.LOACH_MUD_PATCH, new BlockPos(8, 62, -8), "loach_mud_block"),
                new Case(FantasticFeatures.COCONUT_TREE, new BlockPos(8, 65, 30), "coconut_log"))) {
            var feature = (net.minecraft.world.level.levelgen.feature.Feature<NoneFeatureConfiguration>) c.feature().get();
            ServerLevel level = shore();
            Map<BlockPos, BlockState> before = blocks(level);
            assertTrue(feature.place(NoneFeatureConfiguration.f_67816_, level, new ChunkGenerator(level), new WorldgenRandom(7), c.site()), c.placed());
            // A position counts if its state changed or is new (before.get gives null), and its id
            // fully matches fantastic:(...). The parentheses matter: without them, the
            // alternatives after the first bar in "plant_kelp|plant_seaweed|coral_tall_plant"
            // would have to match a whole id without the namespace, and they never could.
            assertTrue(blocks(level).entrySet().stream().anyMatch(e -> e.getValue() != before.get(e.getKey())
                    && ForgeRegistries.BLOCKS.getKey(e.getValue().m_60734_()).toString().matches("fantastic:(" + c.placed() + ")")), c.placed());
            ServerLevel dry = TestWorld.ground(40);
            Map<BlockPos, BlockState> dryBefore = blocks(dry);
            // The same feature at a dry site must report failure, and the next assertion demands
            // that not one block changed.
            assertFalse(feature.place(NoneFeatureConfiguration.f_67816_, dry, new ChunkGenerator(dry), new WorldgenRandom(7), new BlockPos(8, 70, 8)), c.placed());
            assertEquals(dryBefore, blocks(dry), c.placed());
        }
        var smokestack = (net.minecraft.world.level.levelgen.feature.Feature<NoneFeatureConfiguration>) FantasticFeatures.SMOKESTACK.get();
        var coconutTree = (net.minecraft.world.level.levelgen.feature.Feature<NoneFeatureConfiguration>) FantasticFeatures.COCONUT_TREE.get();
        int crabs = 0;
        // A crab is not required for each seed, only that the ten seeds 0..9 produce at least one
        // crab in total.
        for (int seed = 0; seed < 10; seed++) {
            ServerLevel level = shore();
            smokestack.place(NoneFeatureConfiguration.f_67816_, level, new ChunkGenerator(level), new WorldgenRandom(seed), new BlockPos(8, 51, -8));
            BlockPos smoke = level.blockEntries().stream().filter(e -> e.getValue().m_60713_(FantasticBlocks.SMOKE_BLOCK.get())).findFirst().orElseThrow().getKey();
            // The sea floor is at y 50, so y 51 or above means the smoke block is inside the water
            // column.
            assertTrue(smoke.m_123342_() >= 51, "the smoke sits in the shaft, not in the seabed: " + smoke);
            // The tree goes through region(level) rather than the level itself. Entities still
            // land in level because the proxy forwards every call to it.
            coconutTree.place(NoneFeatureConfiguration.f_67816_, region(level), new ChunkGenerator(level), new WorldgenRandom(seed), new BlockPos(8, 65, 30));
            crabs += TestWorld.all(level, CoconutCrabEntity.class).size();
        }
        assertTrue(crabs > 0, "a tree grown in a generation region brings a coconut crab now and then");
    }

    /** A generation region over the level: a WorldGenLevel that hands each call on to it but is not the ServerLevel. */
    private static WorldGenLevel region(ServerLevel level) {
        // Each interface method, default methods included, is invoked reflectively on the
        // ServerLevel. This only works while ServerLevel implements WorldGenLevel; otherwise
        // method.invoke fails at the first call.
        return (WorldGenLevel) Proxy.newProxyInstance(WorldGenLevel.class.getClassLoader(), new Class<?>[] {WorldGenLevel.class},
                (proxy, method, args) -> method.invoke(level, args));
    }

    private static Optional<List<StructurePiece>> findHut(ServerLevel level, int chunkZ) {
        Structure hut = new FishermanHutStructure(new Structure.StructureSettings());
        // The seed is fixed at 3 and the validity predicate accepts every biome. The result is
        // empty when generate finds no site in that chunk.
        return hut.generate(new Structure.GenerationContext(new ChunkGenerator(level), new RandomState(), new WorldgenRandom(3),
                new ChunkPos(0, chunkZ), level, b -> true)).map(b -> b.pieces());
    }

    /** Finds the hut in chunk (0, 1) of a shore and builds it; its origin is (4, 63, 20), facing the sea at -z. */
    private static ServerLevel builtHut() {
        ServerLevel level = shore();
        // These two placements make the dip under the deck that the hut test expects to find
        // filled at (10,60,26).
        level.m_7731_(new BlockPos(10, 64, 26), Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(new BlockPos(10, 58, 26), Blocks.f_49992_.m_49966_(), 3);
        List<StructurePiece> pieces = findHut(level, 1).orElseThrow();
        assertEquals(1, pieces.size());
        BlockPos origin = new BlockPos(4, 63, 20);
        // The box is chunk (0,1)'s full column, x 0..15 and z 16..31. ChunkPos(origin) gives the
        // same chunk, since 4>>4 is 0 and 20>>4 is 1.
        pieces.get(0).m_213694_(level, new StructureManager(), new ChunkGenerator(level), new WorldgenRandom(5),
                new BoundingBox(0, -64, 16, 15, 319, 31), new ChunkPos(origin), origin);
        return level;
    }

    private static void is(ServerLevel level, Block block, int x, int y, int z) {
        // The message supplier runs only on failure; it reports the coordinates and the state
        // actually found.
        assertTrue(level.m_8055_(new BlockPos(x, y, z)).m_60713_(block), () -> x + "," + y + "," + z + ": " + level.m_8055_(new BlockPos(x, y, z)));
    }

    private static void loot(ServerLevel level, String table, int x, int y, int z) {
        is(level, Blocks.f_50087_, x, y, z);
        assertEquals(new ResourceLocation(table), ((RandomizableContainerBlockEntity) level.m_7702_(new BlockPos(x, y, z))).lootTable());
    }

    @Test
    void fishermanHutIsFoundBesideWaterAndBuilt() {
        // Chunk 2 spans z 32..47, entirely land starting 24 blocks past the last sea row, so no
        // hut may be found there.
        assertTrue(findHut(shore(), 2).isEmpty(), "no water beside the site");
        ServerLevel level = builtHut();
        HutWood wood = HutWood.SPRUCE;
        // This confirms the dip made in builtHut was filled up to the deck.
        is(level, Blocks.f_49992_, 10, 60, 26); // stilt fill in the dip under the deck
        is(level, wood.planks(), 8, 63, 24);
        is(level, wood.log(), 4, 64, 20);
        is(level, wood.strippedLog(), 6, 64, 20);
        is(level, wood.stairs(), 4, 69, 22);
        is(level, wood.slab(), 8, 73, 22);
        is(level, wood.door(), 8, 64, 20);
        is(level, wood.door(), 8, 65, 20);
        loot(level, "minecraft:chests/village/village_fisher", 6, 64, 21);
        loot(level, "minecraft:chests/village/village_fisher", 9, 64, 27);
        // Unlike the two village fisher chests, this deck chest sits at z 5, over the sea rows.
        loot(level, "fantastic:chests/fisherman_deck", 8, 63, 5);
        is(level, FantasticBlocks.FISHERMANS_BARREL.get(), 11, 64, 24);
        is(level, Blocks.f_50082_, 5, 66, 21);
        is(level, Blocks.f_50681_, 5, 69, 19);
        assertTrue(level.m_8055_(new BlockPos(5, 69, 19)).m_61143_(BlockStateProperties.f_61435_));
        // The test expects four blocks stacked at (13, 64..67, 27).
        for (int y = 64; y <= 67; y++) is(level, Blocks.f_50155_, 13, y, 27);
        List<Villager> villagers = TestWorld.all(level, Villager.class);
        assertEquals(1, villagers.size());
        Villager fisher = villagers.get(0);
        assertSame(FantasticVillagerProfessions.FISHERMAN.get(), fisher.villagerData().profession());
        // The remembered position equals the barrel asserted above at (11,64,24), in this level's
        // dimension.
        assertEquals(GlobalPos.m_122643_(level.m_46472_(), new BlockPos(11, 64, 24)), fisher.m_6274_().memory(MemoryModuleType.f_26360_));
        assertTrue(fisher.m_21532_());
    }

    @Test
    void hutItemFramesArePlacedWhenTheServerTickEnds() {
        // An END tick on a separate throwaway server drains frames that huts from other tests left
        // queued, so only this hut's two frames are counted below.
        ServerLevel other = TestWorld.ground(0); // frames other tests' huts left queued
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, new MinecraftServer(other)));
        ServerLevel level = builtHut();
        MinecraftServer server = new MinecraftServer(level);
        // A START tick must leave the queue alone; frames appear only at END.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        assertTrue(TestWorld.all(level, ItemFrame.class).isEmpty());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        List<ItemFrame> frames = TestWorld.all(level, ItemFrame.class);
        assertEquals(2, frames.size());
        for (ItemFrame frame : frames) {
            assertSame(Items.f_42523_, frame.item().m_41720_());
            // Both frames must sit at z 27, y 66, on the same wall.
            assertEquals(27, frame.m_20183_().m_123343_());
            assertEquals(66, frame.m_20183_().m_123342_());
        }
    }
}
