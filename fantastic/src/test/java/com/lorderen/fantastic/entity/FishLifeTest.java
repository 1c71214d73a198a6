/*
 * Exercises how the mod's water mobs live in a test world built with TestWorld: first-spawn size
 * and texture, saving and loading, swimming and stranding, fleeing, drops on death, despawning,
 * and natural spawning per biome table. Each test builds its own level, spawns mobs through the
 * static helpers below and then advances time either with level ticks or with posted level tick
 * events. The helpers `sizesAt`, `flee`, `kill` and `spawnRun` each return a small summary that
 * the tests check against bounds, so random outcomes are sampled over many spawns or kills. No
 * state is shared between tests.
 */
package com.lorderen.fantastic.entity;

import static com.lorderen.fantastic.registry.FantasticEntityTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.event.FantasticEvents;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import org.junit.jupiter.api.Test;

class FishLifeTest {
    /**
     * Wraps a fresh Biome in a holder under the given key so a level's default biome can be set
     * without a registry.
     */
    private static Holder<Biome> biome(ResourceKey<Biome> key) {
        return new Holder.Reference<>(key, new Biome());
    }

    private static <T extends Entity> T at(ServerLevel level, Supplier<? extends EntityType<?>> type, double x, double y, double z) {
        return TestWorld.spawn(level, type, x, y, z);
    }

    /**
     * Spawns n basic fish and collects their render sizes, adding each texture to the caller's
     * set. Each fish is placed at (x, y, x), so x = 0.5 puts it above block column (0, 0) and x =
     * 1.5 above column (1, 1). The dimension checked on each fish must be 1.56 times its render
     * size, so a 0.5 fish reads 0.78.
     */
    private static Set<Float> sizesAt(ServerLevel level, double x, double y, int n, Set<Integer> textures) {
        Set<Float> sizes = new HashSet<>();
        for (int i = 0; i < n; i++) {
            BasicFishEntity fish = at(level, BASIC_FISH, x, y, x);
            assertFalse(fish.getHasNotSpawned());
            assertEquals(1.56F * fish.getRenderSize(), fish.m_20205_(), 1e-4F);
            sizes.add(fish.getRenderSize());
            textures.add(fish.getTexture());
        }
        return sizes;
    }

    @Test
    void firstSpawnGetsSizeFromDepthAndTextureFromBiome() {
        ServerLevel level = TestWorld.pool(2);
        // The biome set here decides the textures checked at the end; only 0, 1 and 4 may appear
        // across all 420 fish.
        level.defaultBiome = biome(Biomes.f_48208_);
        // Deepens only column (0, 0) from y=48 down, so a fish over that column sees more depth
        // than one over column (1, 1).
        TestWorld.fill(level, 0, 48, 0, 0, 60, 0, Blocks.f_49990_.m_49966_());
        Set<Integer> textures = new HashSet<>();
        // Near the floor at y=61.2 only the smallest size appears; at 64.2 over the shallow column
        // the sizes stop at 0.8, and only over the deep column do 1.0 and 1.3 show up, so size
        // grows with the depth below the fish.
        assertEquals(Set.of(0.25F), sizesAt(level, 1.5, 61.2, 40, textures));
        assertEquals(Set.of(0.25F, 0.5F, 0.8F), sizesAt(level, 1.5, 64.2, 80, textures));
        Set<Float> deep = sizesAt(level, 0.5, 64.2, 300, textures);
        assertTrue(deep.contains(1.0F) && deep.contains(1.3F), deep::toString);
        assertEquals(Set.of(0, 1, 4), textures);

        // These types ignore depth: each keeps a fixed render size, and its dimension is the
        // type's base value times that size.
        Object[][] fixed = {{TUNA, 0.8F}, {MANTA_RAY, 1.0F}, {NURSE_SHARK, 1.0F}, {SAILFISH, 1.0F}};
        for (Object[] f : fixed) {
            @SuppressWarnings("unchecked")
            AbstractFantasticFish fish = at(level, (Supplier<? extends EntityType<?>>) f[0], 1.5, 61.2, 1.5);
            assertEquals((float) f[1], fish.getRenderSize(), f[0]::toString);
            assertEquals(fish.m_6095_().m_20680_().f_20377_ * (float) f[1], fish.m_20205_(), 1e-4F);
        }
        // A fish set up before it is added keeps its setup instead of rolling on spawn: setup(3,
        // 5) gives texture 3 and render size 1.8.
        BasicFishEntity set = BASIC_FISH.get().m_20615_(level);
        set.setup(3, 5);
        set.m_7678_(1.5, 61.2, 1.5, 0, 0);
        level.m_7967_(set);
        assertEquals(1.8F, set.getRenderSize());
        assertEquals(3, set.getTexture());
    }

    @Test
    void savedStateComesBackInAFreshEntity() {
        ServerLevel level = TestWorld.pool(3);
        BasicFishEntity fish = at(level, BASIC_FISH, 0.5, 62, 0.5);
        fish.setTexture(3);
        fish.setRenderSize(1.3F);
        // The copy comes from TestWorld.reload and is added again, so the asserts show the saved
        // texture, size and spawned flag survive and the dimension is rebuilt from the loaded
        // size: 1.56 × 1.3 = 2.028.
        BasicFishEntity fishCopy = TestWorld.reload(level, fish);
        level.m_7967_(fishCopy);
        assertEquals(3, fishCopy.getTexture());
        assertEquals(1.3F, fishCopy.getRenderSize());
        assertFalse(fishCopy.getHasNotSpawned());
        assertEquals(1.56F * 1.3F, fishCopy.m_20205_(), 1e-4F);

        StarfishEntity star = at(level, STARFISH, 1.5, 61, 0.5);
        star.setTexture(5);
        star.setHasNotSpawned(false);
        StarfishEntity starCopy = TestWorld.reload(level, star);
        assertEquals(5, starCopy.getTexture());
        assertFalse(starCopy.getHasNotSpawned());

        GarEntity gar = at(level, GAR, 0.5, 62, 1.5);
        gar.setSatiety(37);
        assertEquals(37, TestWorld.reload(level, gar).getSatiety());
        DuckEntity duck = at(level, DUCK, 0.5, 65, 3.5);
        duck.eggTime = 1234;
        assertEquals(1234, TestWorld.reload(level, duck).eggTime);
        ArapaimaEntity arapaima = at(level, ARAPAIMA, -1.5, 62, 0.5);
        arapaima.m_7870_(321);
        assertEquals(321, TestWorld.reload(level, arapaima).m_6784_());
        // The size passed to the constructor must round-trip too.
        assertEquals(3, TestWorld.reload(level, new CreepedoEntity(CREEPEDO.get(), level, 3, null)).getSize());
    }

    /**
     * Checks the fluid at the entity's block position against a fluid tag; used to prove fish stay
     * inside the pool.
     */
    private static boolean inWater(Entity e) {
        return e.m_9236_().m_6425_(e.m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
    }

    @Test
    void swimsInWaterAndSuffocatesOnLand() {
        ServerLevel pool = TestWorld.pool(8);
        BasicFishEntity fish = at(pool, BASIC_FISH, 0.5, 62.5, 0.5);
        double swum = 0;
        // Over 300 ticks the fish must stay in the fluid every tick and its summed horizontal
        // moves must exceed one block, so it is not just hovering.
        for (int i = 0; i < 300; i++) {
            double x = fish.m_20185_(), z = fish.m_20189_();
            pool.tick();
            assertTrue(inWater(fish), fish::toString);
            swum += Math.hypot(fish.m_20185_() - x, fish.m_20189_() - z);
        }
        assertTrue(swum > 1.0, "swam " + swum);
        assertEquals(fish.m_21233_(), fish.m_21223_());

        // On dry ground the value read into max stays untouched for 119 ticks, drops by 2 at tick
        // 120, holds through tick 139 and drops by 2 again at tick 140, so loss starts at tick 120
        // and repeats every 20 ticks.
        ServerLevel land = TestWorld.ground(8);
        BasicFishEntity flop = at(land, BASIC_FISH, 0.5, 61, 0.5);
        float max = flop.m_21233_();
        TestWorld.tick(land, 119);
        assertEquals(max, flop.m_21223_());
        // By then the stranded fish must also have moved more than 0.01 blocks and turned, showing
        // it flops.
        assertTrue(flop.m_146909_() > 0 && Math.hypot(flop.m_20185_() - 0.5, flop.m_20189_() - 0.5) > 0.01, flop::toString);
        TestWorld.tick(land, 1);
        assertEquals(max - 2, flop.m_21223_());
        TestWorld.tick(land, 19);
        assertEquals(max - 2, flop.m_21223_());
        TestWorld.tick(land, 1);
        assertEquals(max - 4, flop.m_21223_());
    }

    /** Fish at the pool's middle, a player standing dist blocks west of it; returns {distance gained, top speed, top speed in the last 20 ticks}. */
    private static double[] flee(Supplier<? extends EntityType<?>> type, double dist, boolean hurt, int ticks) {
        ServerLevel level = TestWorld.pool(16);
        AbstractFantasticFish fish = at(level, type, 0.5, 62.5, 0.5);
        // A block under the player's feet at y=64 gives the player something to stand on at y=65.
        level.m_7731_(BlockPos.m_274561_(0.5 - dist, 64, 0.5), Blocks.f_50069_.m_49966_(), 3);
        ServerPlayer player = TestWorld.player(level, 0.5 - dist, 65, 0.5);
        // The 1.0 damage carries the player as its source, which is what the hurt case flees from.
        if (hurt) fish.m_6469_(level.m_269111_().m_269333_(player), 1.0F);
        double start = Math.hypot(fish.m_20185_() - player.m_20185_(), fish.m_20189_() - player.m_20189_()), top = 0, late = 0;
        for (int i = 0; i < ticks; i++) {
            level.tick();
            // Only the last 20 ticks feed the late peak, which shows whether fleeing has ended.
            top = Math.max(top, fish.m_6113_());
            if (i >= ticks - 20) late = Math.max(late, fish.m_6113_());
        }
        return new double[]{Math.hypot(fish.m_20185_() - player.m_20185_(), fish.m_20189_() - player.m_20189_()) - start, top, late};
    }

    @Test
    void fleesFromAttackerAndKeepsAwayFromPlayers() {
        // A 12-block player in a 20-tick run serves as the no-avoidance baseline, its top speed
        // staying under 0.601.
        double[] hurt = flee(BASIC_FISH, 10, true, 100), near = flee(BASIC_FISH, 5, false, 100);
        double[] far = flee(BASIC_FISH, 12, false, 20), cave = flee(CAVE_FISH, 12, false, 100);
        assertTrue(hurt[0] > 4 && hurt[1] > 0.68, () -> hurt[0] + " " + hurt[1]);
        // At 5 blocks the fish avoids without being hurt, peaking between 0.62 and 0.661, lower
        // than the hurt flee above 0.68.
        assertTrue(near[0] > 4 && near[1] > 0.62 && near[1] < 0.661, () -> near[0] + " " + near[1]);
        assertTrue(far[1] < 0.601, () -> "no avoidance at 12 blocks: " + far[1]);
        assertTrue(cave[0] > 4 && cave[1] > 0.8, () -> cave[0] + " " + cave[1]);
        // After 300 ticks the hurt fish must be back under the baseline speed, so its fleeing has
        // a time limit.
        double calm = flee(BASIC_FISH, 12, true, 300)[2];
        assertTrue(calm < 0.601, () -> "still fleeing 300 ticks after the hurt: " + calm);
    }

    /**
     * Kills one mob with 1000 damage and returns its drops summed per item. Item entities are
     * discarded and the level ticked so the next kill in the same level starts with no drops. A
     * size of 0 or less keeps the spawned size; the nurse shark is always given 3 fish first.
     */
    private static Map<Item, Integer> kill(ServerLevel level, DamageSource source, Supplier<? extends EntityType<?>> type, float size) {
        LivingEntity mob = at(level, type, 0.5, 62, 0.5);
        if (mob instanceof AbstractFantasticFish fish && size > 0) fish.setRenderSize(size);
        if (mob instanceof NurseSharkEntity shark) shark.setFish(3);
        mob.m_6469_(source, 1000.0F);
        assertTrue(mob.m_21224_());
        Map<Item, Integer> drops = new HashMap<>();
        for (ItemEntity item : TestWorld.all(level, ItemEntity.class)) {
            drops.merge(item.m_32055_().m_41720_(), item.m_32055_().m_41613_(), Integer::sum);
            item.m_146870_();
        }
        level.tick();
        return drops;
    }

    @Test
    void killedFishDropByKindAndSize() {
        ServerLevel level = TestWorld.pool(3);
        DamageSource hit = level.m_269111_().m_269333_(TestWorld.player(level, 0.5, 65, 3.5));
        Item fillet = FantasticItems.FILLET_RAW.get();
        assertEquals(Map.of(fillet, 1), kill(level, hit, BASIC_FISH, 0.25F));
        // A source built without the player gives no drops at all, even for the largest fish.
        assertEquals(Map.of(), kill(level, level.m_269111_().m_269318_(), BASIC_FISH, 1.8F));
        int most = 0;
        // Twenty kills of a 1.8 fish drop only fillets, and the best roll must land between 6 and
        // 10, above the single fillet of a 0.25 fish.
        for (int i = 0; i < 20; i++) {
            Map<Item, Integer> d = kill(level, hit, BASIC_FISH, 1.8F);
            assertEquals(Set.of(fillet), d.keySet());
            most = Math.max(most, d.get(fillet));
        }
        assertTrue(most > 5 && most <= 10, "most fillets " + most);
        assertEquals(5, kill(level, hit, ARAPAIMA, 1.3F).get(FantasticItems.ARAPAIMA_SCALE.get()));
        int gar = kill(level, hit, GAR, 0).get(FantasticItems.RAW_GAR.get());
        int carp = kill(level, hit, CARP, 0).get(FantasticItems.RAW_CARP_MEAT.get());
        assertTrue(gar >= 2 && gar <= 3 && carp >= 1 && carp <= 2, gar + " " + carp);
        // Three of this item come back because setFish(3) was called in kill.
        assertEquals(3, kill(level, hit, NURSE_SHARK, 0).get(Items.f_42526_));
        Item fin = FantasticItems.SHARKFIN.get(), tooth = FantasticItems.SHARKTOOTH.get();
        Set<Item> sharkDrops = new HashSet<>();
        // Per kill a great white drops at most one fin and two teeth, yet both items must turn up
        // across the 100 kills.
        for (int i = 0; i < 100; i++) {
            Map<Item, Integer> d = kill(level, hit, GREAT_WHITE_SHARK, 0);
            assertTrue(d.getOrDefault(fin, 0) <= 1 && d.getOrDefault(tooth, 0) <= 2, d::toString);
            sharkDrops.addAll(d.keySet());
        }
        assertEquals(Set.of(fin, tooth), sharkDrops);
        Set<Item> crabDrops = new HashSet<>();
        for (int i = 0; i < 40; i++) crabDrops.addAll(kill(level, hit, SMALL_CRAB, 0).keySet());
        assertEquals(Set.of(FantasticItems.CRABLEG.get(), FantasticItems.SMALL_CLAW.get()), crabDrops);
    }

    @Test
    void abandonedCrittersAreCulled() {
        ServerLevel level = TestWorld.pool(3);
        // Builds a small water patch around z=100 so the watched shrimp has water 100 blocks from
        // the player.
        TestWorld.fill(level, -1, 60, 99, 1, 60, 101, Blocks.f_50069_.m_49966_());
        TestWorld.fill(level, -1, 61, 99, 1, 64, 101, Blocks.f_49990_.m_49966_());
        level.m_7731_(new BlockPos(0, 64, 200), Blocks.f_50069_.m_49966_(), 3);
        // The player stands at z=200.5, 100 blocks from the watched shrimp and about 200 from the
        // others.
        ServerPlayer player = TestWorld.player(level, 0.5, 65, 200.5);
        RiverShrimpEntity lone = at(level, RIVER_SHRIMP, 0.5, 61, 0.5), named = at(level, RIVER_SHRIMP, -1.5, 61, 0.5),
                kept = at(level, RIVER_SHRIMP, 1.5, 61, 0.5), watched = at(level, RIVER_SHRIMP, 0.5, 61, 100.5);
        named.m_6593_(Component.m_237113_("Bob"));
        kept.m_21530_();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FantasticItems.RIVER_SHRIMP.get()));
        // One shrimp is released from the item and one from the spawn egg; both are found below as
        // the two new entities.
        FantasticItems.RIVER_SHRIMP.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 61, -1.5), Direction.UP, new BlockPos(0, 61, -2), false)));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FantasticItems.RIVER_SHRIMP_SPAWN_EGG.get()));
        FantasticItems.RIVER_SHRIMP_SPAWN_EGG.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(2.5, 61, 2.5), Direction.UP, new BlockPos(2, 60, 2), false)));
        Set<RiverShrimpEntity> released = new HashSet<>(TestWorld.all(level, RiverShrimpEntity.class));
        released.removeAll(Set.of(lone, named, kept, watched));
        assertEquals(2, released.size());
        // After 256 ticks only the lone shrimp far from the player is gone: the named one, the one
        // given m_21530_, the watched one and the two released ones remain, and the released ones
        // report m_21532_.
        TestWorld.tick(level, 256);
        assertTrue(lone.m_213877_());
        for (RiverShrimpEntity e : released) assertTrue(e.m_21532_() && !e.m_213877_());
        assertFalse(named.m_213877_() || kept.m_213877_() || watched.m_213877_());
    }

    /** A level of the biome: stone banks to y=64, and (with water) channels 2 wide at y=61..64 and a cave lake y=40..41 under them. */
    private static Set<EntityType<?>> spawnRun(ResourceKey<Biome> key, boolean water, Set<Supplier<? extends EntityType<?>>> table) {
        ServerLevel level = TestWorld.ground(36);
        level.defaultBiome = biome(key);
        TestWorld.fill(level, -36, 61, -36, 36, 64, 36, Blocks.f_50069_.m_49966_());
        if (water) {
            // Channels run at z = -27, -22, ... up to 23, each z and z+1, so 11 strips of two rows
            // across x = -28..28.
            for (int z = -27; z < 28; z += 5) TestWorld.fill(level, -28, 61, z, 28, 64, z + 1, Blocks.f_49990_.m_49966_());
            TestWorld.fill(level, -28, 40, -28, 28, 41, 28, Blocks.f_49990_.m_49966_());
        }
        ServerPlayer player = TestWorld.player(level, 35.5, 65, 0.5);
        // Posting a tick event every 100 game ticks up to 72000 gives 720 spawn passes with the
        // game time advanced so timers can fire.
        for (long t = 100; t <= 72000; t += 100) {
            level.gameTime = t;
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        // Cave fish and capybara are allowed in every biome besides the given table.
        Set<EntityType<?>> allowed = new HashSet<>(Set.of(CAVE_FISH.get(), CAPYBARA.get()));
        table.forEach(ro -> allowed.add(ro.get()));
        Map<EntityType<?>, Integer> counts = new HashMap<>();
        int all = 0, tabled = 0;
        for (Mob mob : TestWorld.all(level, Mob.class)) {
            counts.merge(mob.m_6095_(), 1, Integer::sum);
            assertTrue(allowed.contains(mob.m_6095_()), mob::toString);
            if (mob instanceof AbstractFantasticFish) assertTrue(inWater(mob), mob::toString);
            if (mob instanceof AbstractFantasticFish || mob instanceof AbstractCatchableWaterMob) all++;
            // Cave fish, grass turtles and mobs outside the two water-mob families are not counted
            // toward the table cap or the player distance.
            if (mob instanceof CaveFishEntity || mob instanceof GrassTurtleEntity || !(mob instanceof AbstractFantasticFish
                    || mob instanceof AbstractCatchableWaterMob)) continue;
            tabled++;
            if (mob instanceof AbstractFantasticFish) assertTrue(mob.m_20270_(player) > 15, mob::toString);
        }
        // The tabled cap is 38; with water at least 32 water mobs must exist, which shows spawning
        // actually ran.
        assertTrue(tabled <= 38 && (!water || all >= 32), all + " " + tabled);
        assertTrue(counts.getOrDefault(CAVE_FISH.get(), 0) <= 4 && counts.getOrDefault(CAPYBARA.get(), 0) <= 6, counts::toString);
        counts.values().forEach(n -> assertTrue(n <= 18, counts::toString));
        return counts.keySet();
    }

    @Test
    void turtlesAndDucksSpawnInTheWaterOrOnTheBankBesideIt() {
        ServerLevel level = TestWorld.ground(30);
        // A checkerboard makes every water column border stone: (0, 0) is water, (1, 0) and (0, 1)
        // are stone.
        for (int x = -30; x <= 30; x++) // water columns in a checkerboard of stone banks
            for (int z = -30; z <= 30; z++)
                TestWorld.fill(level, x, 61, z, x, 64, z, ((x + z) & 1) == 0 ? Blocks.f_49990_.m_49966_() : Blocks.f_50069_.m_49966_());
        for (int i = 0; i < 20; i++) {
            FantasticEvents.trySpawnTurtle(level, new BlockPos(0, 64, 0), level.f_46441_);
            FantasticEvents.spawnDuckGroup(level, new BlockPos(0, 64, 0), level.f_46441_, 1);
        }
        int banked = 0;
        for (Mob mob : TestWorld.all(level, Mob.class)) {
            // Mobs below y=65 are taken as being in the water; the others must stand on a block
            // that passes m_280296_.
            if (mob.m_20186_() < 65) continue; // in the water
            banked++;
            assertTrue(level.m_8055_(mob.m_20183_().m_7495_()).m_280296_(), mob + " not on the bank");
        }
        assertTrue(banked > 0, "none on the bank");
    }

    @Test
    void naturalSpawningFollowsBiomeTablesTimersAndCaps() {
        // The biome run with the ocean table must get cave fish but never capybara.
        Set<EntityType<?>> ocean = spawnRun(Biomes.f_48174_, true, Set.of(BASIC_FISH, SALMON, TUNA, SAILFISH, FEEDER, MOSSY, FUNGUS, LOBSTER,
                CLAM, STARFISH, SMALL_CRAB, PATRICK, NURSE_SHARK, MANTA_RAY, BLOOPER, GREAT_WHITE_SHARK, BULL_SHARK, TIGER_SHARK,
                HAMMERHEAD_SHARK, CHUM_SALMON));
        assertTrue(ocean.contains(CAVE_FISH.get()) && !ocean.contains(CAPYBARA.get()));
        Set<Supplier<? extends EntityType<?>>> river = Set.of(BASIC_FISH, SALMON, CATFISH, FEEDER, MOSSY, SMALL_CRAB, BIGHEAD_CARP,
                GRASS_CARP, CHUM_SALMON, CHINESE_MYSTERY_SNAIL, RIVER_SHRIMP, SWAMP_EEL, LOACH, GRASS_TURTLE, DUCK, CARP, GAR);
        Set<Supplier<? extends EntityType<?>>> swamp = Set.of(BASIC_FISH, FEEDER, MOSSY, FUNGUS, SMALL_CRAB, BIGHEAD_CARP, GRASS_CARP,
                CHINESE_MYSTERY_SNAIL, RIVER_SHRIMP, SWAMP_EEL, LOACH, GRASS_TURTLE, DUCK, GAR, CARP);
        Set<EntityType<?>> timed = Set.of(CAVE_FISH.get(), GRASS_TURTLE.get(), DUCK.get(), CAPYBARA.get());
        // Both biomes run with river or swamp tables must get every timed type, while the river
        // biome with no water gets nothing at all.
        assertTrue(spawnRun(Biomes.f_48208_, true, river).containsAll(timed));
        assertTrue(spawnRun(Biomes.f_48207_, true, swamp).containsAll(timed));
        assertEquals(Set.of(), spawnRun(Biomes.f_48208_, false, river));
    }
}
