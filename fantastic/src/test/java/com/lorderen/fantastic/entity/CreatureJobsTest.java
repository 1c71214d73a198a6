/*
 * Drives the mod's larger water and land creatures through a real server level and checks their
 * jobs by ticking it: shark and gar hunting, arapaima and coconut crab grudges, creepedo throwing
 * and blasts, capybara riding and breeding, duck eggs and the grass turtle's shell. Each test
 * builds its own level from TestWorld (a water pool, an ocean-biome pool or dry ground), spawns
 * mobs and players at fixed spots, then either ticks a set count or waits with until for a
 * condition. Shared helpers put items in the main hand, build damage sources, collect dropped
 * stacks and measure horizontal travel, and none of them keep state between tests.
 */
package com.lorderen.fantastic.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

class CreatureJobsTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Same pool as TestWorld.pool, but the default biome is replaced with a holder of the Biomes
     * key that the shark test treats as ocean; a plain pool is the contrast case where sharks must
     * not hunt.
     */
    private static ServerLevel ocean(int r) {
        ServerLevel level = TestWorld.pool(r);
        level.defaultBiome = new Holder.Reference<>(Biomes.f_48174_, new Biome());
        return level;
    }

    /** Ticks the level until the condition holds (failing after max ticks); returns the ticks it took. */
    private static int until(Level level, int max, BooleanSupplier done) {
        // The condition is checked before each tick, so a condition that is already true returns 0
        // without ticking, and one that turns true after the 5th tick returns 5; callers use that
        // count to work out satiety, which drops once per 60 ticks.
        for (int t = 0; t < max; t++) {
            if (done.getAsBoolean()) return t;
            level.tick();
        }
        // Reached only when the loop has run out: the last tick is checked here, so a condition
        // met on exactly the final tick still passes and returns max, while any other case fails
        // the test.
        assertTrue(done.getAsBoolean(), "not reached in " + max + " ticks");
        return max;
    }

    /** A player on a stone block beside the water: keeps the mod's mobs from being culled as abandoned. */
    private static ServerPlayer ashore(ServerLevel level, int x, int z) {
        // The block goes at y=60 so the player stands on it at y=61 rather than in the water.
        level.m_7731_(new BlockPos(x, 60, z), Blocks.f_50069_.m_49966_(), 3);
        return TestWorld.player(level, x + 0.5, 61, z + 0.5);
    }

    private static DamageSource hitBy(LivingEntity attacker) {
        return attacker.m_269291_().m_269333_(attacker);
    }

    private static ItemStack hold(ServerPlayer player, ItemStack stack) {
        player.m_21008_(MAIN, stack);
        return stack;
    }

    private static List<ItemStack> drops(Level level, Item item) {
        // Each item entity in the level is mapped to its stack and kept only if that stack is of
        // the given item, so an entity carrying several items still counts as one entry.
        return TestWorld.all(level, ItemEntity.class).stream().map(ItemEntity::m_32055_).filter(s -> s.m_150930_(item)).toList();
    }

    private static double movedFrom(LivingEntity e, double x, double z) {
        // Horizontal distance only; height changes from swimming or jumping are ignored.
        return Math.hypot(e.m_20185_() - x, e.m_20189_() - z);
    }

    @Test
    void sharkBitesSwimmersInOceanAndHurtSharkCallsItsKind() {
        ServerLevel level = ocean(10);
        SharkEntity shark = TestWorld.spawn(level, FantasticEntityTypes.GREAT_WHITE_SHARK, 0.5, 62, 0.5);
        // Health is lowered before the hunt so that the heal after a bite shows in the checks
        // below.
        shark.m_21153_(10.0F);
        ServerPlayer swimmer = TestWorld.player(level, 3.5, 61, 0.5);
        // until returns on the first tick the swimmer has lost any health, so exactly one bite has
        // landed when the values are checked.
        until(level, 200, () -> swimmer.m_21223_() < 20.0F);
        assertSame(swimmer, shark.m_5448_());
        assertEquals(12.0F, swimmer.m_21223_(), 1e-4); // a great white bites for 8
        assertEquals(12.0F, shark.m_21223_(), 1e-4); // and heals 2

        // The same setup in a plain pool: here the shark must leave the diver alone until it is
        // struck.
        ServerLevel river = TestWorld.pool(10);
        SharkEntity hurt = TestWorld.spawn(river, FantasticEntityTypes.GREAT_WHITE_SHARK, 0.5, 62, 0.5);
        SharkEntity other = TestWorld.spawn(river, FantasticEntityTypes.GREAT_WHITE_SHARK, -5.5, 62, 0.5);
        ServerPlayer diver = TestWorld.player(river, 3.5, 61, 0.5);
        TestWorld.tick(river, 200);
        assertNull(hurt.m_5448_(), "no hunting outside the ocean");
        assertEquals(20.0F, diver.m_21223_());
        hurt.m_6469_(hitBy(diver), 1.0F);
        TestWorld.tick(river, 2); // the target goals start on the next full tick
        assertSame(diver, hurt.m_5448_());
        // other was never hit, so its target shows that a hurt shark draws others of its kind onto
        // the attacker.
        assertSame(diver, other.m_5448_());
    }

    @Test
    void garGrowsHungryThenHuntsCrittersAndSwimmersAndBitesFeedIt() {
        ServerLevel level = TestWorld.pool(8);
        GarEntity gar = TestWorld.spawn(level, FantasticEntityTypes.GAR, 0.5, 62, 0.5);
        SmallCrabEntity crab = TestWorld.spawn(level, FantasticEntityTypes.SMALL_CRAB, 3.5, 61, 0.5);
        ashore(level, 12, 0);
        TestWorld.tick(level, 600);
        assertEquals(GarEntity.MAX_SATIETY - 10, gar.getSatiety()); // one less each 60 ticks in water
        assertNull(gar.m_5448_(), "a fed gar leaves prey alone");

        gar.setSatiety(GarEntity.HUNGRY_AT);
        // t ticks pass from the reset to the first bite, so the satiety check subtracts t / 60
        // with integer division; for example, t = 130 takes off 2 and leaves HUNGRY_AT + 6.
        int t = until(level, 400, () -> crab.m_21223_() < 5.0F);
        assertSame(crab, gar.m_5448_());
        assertEquals(GarEntity.HUNGRY_AT + 8 - t / 60, gar.getSatiety()); // a bite feeds 8
        // t now counts every tick since the reset, through the kill, so the same t / 60 rule
        // covers the whole span.
        t += until(level, 400, () -> !crab.m_6084_());
        assertEquals(GarEntity.HUNGRY_AT + 8 + 34 - t / 60, gar.getSatiety()); // a kill feeds 34

        ServerPlayer swimmer = TestWorld.player(level, -3.5, 61, 0.5);
        swimmer.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1000)); // hurt by bites only, not by drowning
        TestWorld.tick(level, 100);
        // After the kill the gar is well above HUNGRY_AT and must not pick the swimmer; resetting
        // satiety then makes it turn on the swimmer within 400 ticks.
        assertNotSame(swimmer, gar.m_5448_(), "a satiated gar leaves swimmers alone");
        gar.setSatiety(GarEntity.HUNGRY_AT);
        until(level, 400, () -> swimmer.m_21223_() < 20.0F);
        assertSame(swimmer, gar.m_5448_());
        // 20 minus 17: a single gar bite costs the swimmer 3 health.
        assertEquals(17.0F, swimmer.m_21223_(), 1e-4);
    }

    @Test
    void arapaimaTurnsOnThePlayerWhoHitItUnlessCreative() {
        ServerLevel level = TestWorld.pool(8);
        ArapaimaEntity fish = TestWorld.spawn(level, FantasticEntityTypes.ARAPAIMA, 0.5, 62, 0.5);
        ArapaimaEntity calm = TestWorld.spawn(level, FantasticEntityTypes.ARAPAIMA, -7.5, 62, 0.5);
        ServerPlayer player = TestWorld.player(level, 2.5, 61, 0.5);
        // The second player stands ashore and has its flag set, so the hit on calm comes from a
        // player the arapaima is expected to ignore.
        ServerPlayer creative = ashore(level, -10, 0);
        creative.m_150110_().f_35937_ = true;
        // A few ticks first so the mobs have run their goals before they are hit.
        TestWorld.tick(level, 5);
        assertTrue(fish.m_6469_(hitBy(player), 1.0F));
        assertTrue(calm.m_6469_(hitBy(creative), 1.0F));
        assertSame(player, fish.m_5448_());
        assertEquals(player.m_20148_(), fish.m_6120_());
        int anger = fish.m_6784_();
        // The anger counter is random; the check allows any value from 400 to 780 inclusive.
        assertTrue(anger >= 400 && anger <= 780, "anger " + anger);
        until(level, 200, () -> player.m_21223_() < 20.0F);
        assertEquals(17.0F, player.m_21223_(), 1e-4);
        assertNull(calm.m_5448_());
        assertNull(calm.m_6120_());
        player.m_150110_().f_35937_ = true; // out of reach: its anger runs out and it forgets the player
        ashore(level, 10, 0);
        // Moving the player ashore at x=10 takes it out of the water; until then waits up to 800
        // ticks, longer than the top of the 780 anger range, for the remembered player to clear.
        player.m_6034_(10.5, 61, 0.5);
        until(level, 800, () -> fish.m_6120_() == null);
        assertNull(fish.m_5448_());
        player.m_150110_().f_35937_ = false;
        // Clearing the flag again shows the arapaima stays calm once it has forgotten, even toward
        // a player it can reach.
        TestWorld.tick(level, 100);
        assertNull(fish.m_5448_());
    }

    /**
     * Pitch 90 and a 2-item stack: using the item must take exactly one, and the helper takes the
     * last creepedo listed as the one just thrown.
     */
    private static CreepedoEntity launch(ServerLevel level, ServerPlayer player, int size, float yaw) {
        player.m_146922_(yaw);
        player.m_146926_(90.0F);
        // CREEPEDO_ITEMS is indexed from zero, so size 1 uses the first entry.
        ItemStack stack = hold(player, new ItemStack(FantasticItems.CREEPEDO_ITEMS.get(size - 1).get(), 2));
        stack.m_41720_().m_7203_(level, player, MAIN);
        assertEquals(1, stack.m_41613_());
        List<CreepedoEntity> all = TestWorld.all(level, CreepedoEntity.class);
        return all.get(all.size() - 1);
    }

    private static void assertBlast(ServerLevel level, CreepedoEntity creepedo, int size) {
        // Each blast leaves an entry in level.explosions; the loop checks every radius against
        // size, then the count must be exactly one.
        assertFalse(level.explosions.isEmpty(), "no explosion");
        for (Explosion e : level.explosions) assertEquals(size, e.radius());
        assertEquals(1, level.explosions.size());
        // Passes if the creepedo has been removed or is no longer alive.
        assertTrue(creepedo.m_213877_() || !creepedo.m_6084_());
        // Cleared so that the next assertBlast on this level sees only its own explosion.
        level.explosions.clear();
    }

    /** Speed toward +x three ticks after a creepedo meets a player 12 blocks off. */
    private static double pull(boolean inWater, boolean inBoat) {
        // A pool of radius 14 holds both the creepedo at x=0.5 and the player 12 blocks away at
        // x=12.5; the player is at y=61 when in water and otherwise at y=67, above the surface.
        ServerLevel level = TestWorld.pool(14);
        CreepedoEntity c = TestWorld.spawn(level, FantasticEntityTypes.CREEPEDO, 0.5, 62, 0.5);
        ServerPlayer p = TestWorld.player(level, 12.5, inWater ? 61 : 67, 0.5);
        if (inBoat) {
            // A boat entity type is built here, sized 1.375 by 0.5625, so the player can ride a
            // boat at y=67 above the water.
            Boat boat = new Boat(EntityType.Builder.<Boat>m_20710_(MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20712_("boat"), level);
            boat.m_6034_(12.5, 67, 0.5);
            level.m_7967_(boat);
            assertTrue(p.m_20329_(boat));
        }
        TestWorld.tick(level, 3);
        // Only the x part of the velocity, which is positive toward the player.
        return c.m_20184_().f_82479_;
    }

    @Test
    void creepedoLaunchesBySizeSteersAtSwimmersAndExplodes() {
        ServerLevel level = TestWorld.pool(8);
        ServerPlayer thrower = TestWorld.player(level, 0.5, 66, 0.5);
        for (int size = 1; size <= 3; size++) {
            // Yaws 100, 190 and 280 for sizes 1 to 3; the expected creepedo yaws are 0, 90 and
            // 180.
            CreepedoEntity c = launch(level, thrower, size, 90 * size + 10);
            assertEquals(size, c.getSize());
            assertEquals(90.0F * (size - 1), c.m_146908_(), 1e-4); // a quarter turn from the thrower's facing
            // The thrower stands at y=66, and the creepedo is expected two blocks lower, in block
            // (0, 64, 0).
            assertEquals(new BlockPos(0, 64, 0), c.m_20183_());
            c.m_146870_();
        }
        level.tick();

        // The creepedo speeds past 0.12 toward a swimmer and toward a player in a boat, but not
        // toward a player standing above the water.
        assertTrue(pull(true, false) > 0.12);
        assertTrue(pull(false, false) < 0.12);
        assertTrue(pull(false, true) > 0.12);

        CreepedoEntity clicked = launch(level, thrower, 1, 0);
        // Interacting with a thrown creepedo sets it off at once, with radius 1.
        assertTrue(thrower.m_36157_(clicked, MAIN).m_19077_());
        assertBlast(level, clicked, 1);
        level.tick();

        CreepedoEntity killed = launch(level, thrower, 2, 0);
        // 100 damage is far more than it can take; the radius-2 blast is checked after 30 ticks.
        killed.m_6469_(hitBy(thrower), 100.0F);
        TestWorld.tick(level, 30);
        assertBlast(level, killed, 2);
        // Removes the items left by the killed creepedo before the next launch.
        TestWorld.all(level, ItemEntity.class).forEach(ItemEntity::m_146870_);

        CreepedoEntity near = launch(level, thrower, 3, 0);
        // A player placed 1.5 blocks off in x at the creepedo's own height: one tick later the
        // size-3 creepedo has blown up with radius 3.
        ServerPlayer swimmer = TestWorld.player(level, near.m_20185_() + 1.5, near.m_20186_(), near.m_20189_());
        level.tick();
        assertBlast(level, near, 3);
        swimmer.m_146870_();

        ServerLevel walled = TestWorld.pool(8);
        // A stone wall at x=2, from y=61 to 64 and across z from -8 to 8, stands between the
        // creepedo at x=0.5 and the player at x=7.5.
        TestWorld.fill(walled, 2, 61, -8, 2, 64, 8, Blocks.f_50069_.m_49966_());
        CreepedoEntity blocked = TestWorld.spawn(walled, FantasticEntityTypes.CREEPEDO, 0.5, 62, 0.5);
        TestWorld.player(walled, 7.5, 61, 0.5);
        until(walled, 100, blocked::m_213877_);
        // It must blow up at the wall, not get past it; a creepedo spawned this way has size 1, so
        // the blast radius is 1.
        assertTrue(blocked.m_20185_() < 1.75);
        assertBlast(walled, blocked, 1);
    }

    @Test
    void capybaraIsSaddledRiddenSteeredRestsBreedsFleesAndDropsMeat() {
        ServerLevel level = TestWorld.ground(24);
        CapybaraEntity capy = TestWorld.spawn(level, FantasticEntityTypes.CAPYBARA, 0.5, 61, 0.5);
        ServerPlayer player = TestWorld.player(level, 2.5, 61, 0.5);
        // It spawns lying down; the two waits show it gets up and later lies down again on its
        // own.
        assertTrue(capy.isLying());
        until(level, 800, () -> !capy.isLying()); // rests, gets up
        until(level, 2000, capy::isLying); // and lies down again

        hold(player, new ItemStack(Items.f_42450_));
        // The first interaction with the held item must succeed and use it up, after which m_6254_
        // holds; the second interaction seats the player.
        assertTrue(player.m_36157_(capy, MAIN).m_19077_());
        assertTrue(capy.m_6254_());
        assertTrue(player.m_21205_().m_41619_());
        assertTrue(player.m_36157_(capy, MAIN).m_19077_());
        assertSame(capy, player.m_20202_());
        assertFalse(capy.isLying());

        // Yaw 90 faces toward -x, the side the capybara must move to once it is steered.
        player.m_146922_(90.0F);
        double x = capy.m_20185_(), z = capy.m_20189_();
        TestWorld.tick(level, 20);
        assertNull(capy.m_6688_());
        assertTrue(movedFrom(capy, x, z) < 0.2, "moved without a carrot on a stick");
        hold(player, new ItemStack(Items.f_42684_));
        // With the new item held, capy.m_6688_() returns the player, where it returned null
        // before.
        assertSame(player, capy.m_6688_());
        x = capy.m_20185_();
        TestWorld.tick(level, 20);
        assertEquals(90.0F, capy.m_146908_(), 1e-4);
        assertTrue(capy.m_20185_() < x - 1.0, "steered toward -x");

        player.m_8127_();
        // The mate is spawned 1.5 blocks off in x from the capybara's current spot, so the two
        // start side by side.
        CapybaraEntity mate = TestWorld.spawn(level, FantasticEntityTypes.CAPYBARA, capy.m_20185_() + 1.5, 61, capy.m_20189_());
        for (CapybaraEntity c : List.of(capy, mate)) {
            // A fresh two-item stack for each capybara, so the check can see that feeding takes
            // exactly one.
            ItemStack carrots = hold(player, new ItemStack(Items.f_42619_, 2));
            assertTrue(player.m_36157_(c, MAIN).m_19077_());
            assertEquals(1, carrots.m_41613_());
        }
        // Waits until some capybara in the level passes m_6162_, the same check the duck test
        // applies to hatchlings.
        until(level, 200, () -> TestWorld.all(level, CapybaraEntity.class).stream().anyMatch(CapybaraEntity::m_6162_));

        assertTrue(capy.m_6469_(hitBy(player), 1.0F));
        assertFalse(capy.isLying());
        x = capy.m_20185_();
        z = capy.m_20189_();
        double ran = 0;
        for (int t = 0; t < 90; t++) { // it scurries from spot to spot, never lying down
            level.tick();
            assertFalse(capy.isLying());
            ran = Math.max(ran, movedFrom(capy, x, z));
        }
        // ran keeps the furthest the capybara got from where it was hit, so a run out and back
        // still counts.
        assertTrue(ran > 2.0, "did not flee");

        // Only capy gets m_20254_(5) before both take the same 100 damage, so exactly one cooked
        // and one raw drop are expected.
        capy.m_20254_(5);
        capy.m_6469_(level.m_269111_().m_269325_(), 100.0F);
        mate.m_6469_(level.m_269111_().m_269325_(), 100.0F);
        assertEquals(1, drops(level, FantasticItems.COOKED_CAPYBARA_MEAT.get()).size());
        assertEquals(1, drops(level, FantasticItems.RAW_CAPYBARA_MEAT.get()).size());
    }

    @Test
    void duckLaysEggsAtItsIntervalAndThrownEggsHatchSomeDucklings() {
        ServerLevel level = TestWorld.ground(24);
        DuckEntity duck = TestWorld.spawn(level, FantasticEntityTypes.DUCK, 0.5, 61, 0.5);
        DuckEntity duckling = TestWorld.spawn(level, FantasticEntityTypes.DUCK, 2.5, 61, 0.5);
        duckling.m_146762_(-24000);
        // eggTime is random in [6000, 12000); it is read before ticking so the egg must appear on
        // exactly that tick.
        int interval = duck.eggTime;
        assertTrue(interval >= 6000 && interval < 12000);
        // After interval - 1 ticks no egg may exist yet; the next tick must produce exactly one.
        TestWorld.tick(level, interval - 1);
        assertTrue(drops(level, FantasticItems.DUCK_EGG.get()).isEmpty());
        level.tick();
        assertEquals(1, drops(level, FantasticItems.DUCK_EGG.get()).size()); // a duckling lays none
        // After laying, the timer has been drawn again from the same range.
        assertTrue(duck.eggTime >= 6000 && duck.eggTime < 12000);

        ServerLevel field = TestWorld.ground(24);
        ServerPlayer thrower = TestWorld.player(field, 0.5, 61, 0.5);
        thrower.m_146926_(60.0F);
        // 320 throws at pitch 60, each waiting up to 40 ticks for the egg entity to be gone before
        // the next throw.
        for (int i = 0; i < 320; i++) {
            ItemStack eggs = hold(thrower, new ItemStack(FantasticItems.DUCK_EGG.get(), 2));
            eggs.m_41720_().m_7203_(field, thrower, MAIN);
            assertEquals(1, eggs.m_41613_());
            until(field, 40, () -> TestWorld.all(field, DuckEggEntity.class).isEmpty());
        }
        List<DuckEntity> hatched = TestWorld.all(field, DuckEntity.class);
        assertTrue(hatched.stream().allMatch(DuckEntity::m_6162_));
        // At 1 in 8, 320 eggs give 40 hatchlings on average; the range 15 to 100 leaves room for
        // chance.
        assertTrue(hatched.size() >= 15 && hatched.size() <= 100, "1 in 8 eggs hatch: " + hatched.size());
    }

    @Test
    void grassTurtleSwimsAndRestsAndHidesInItsShellWhenHurt() {
        ServerLevel level = TestWorld.pool(10);
        // Each pass lays one wall along x and one along z, so the two passes close a square at ±11
        // around the pool.
        for (int side : new int[] {-11, 11}) { // banks it cannot swim over
            TestWorld.fill(level, side, 60, -11, side, 65, 11, Blocks.f_50069_.m_49966_());
            TestWorld.fill(level, -11, 60, side, 11, 65, side, Blocks.f_50069_.m_49966_());
        }
        GrassTurtleEntity turtle = TestWorld.spawn(level, FantasticEntityTypes.GRASS_TURTLE, 0.5, 62, 0.5);
        ServerPlayer player = ashore(level, 12, 0);
        double far = 0;
        int still = 0, resting = 0, rest = 0;
        // The loop ends after 6000 ticks or once all three goals are met: more than 3 blocks from
        // spawn, more than 20 still ticks, and a rest on the bottom longer than 100 ticks.
        for (int t = 0; t < 6000 && (rest <= 100 || far <= 3.0 || still <= 20); t++) { // until it has rested on the bottom
            level.tick();
            assertTrue(turtle.m_20069_(), "left the water");
            far = Math.max(far, movedFrom(turtle, 0.5, 0.5));
            if (turtle.m_21573_().m_26571_() && turtle.m_20184_().m_165924_() < 0.01) still++;
            // resting counts consecutive ticks where the first check holds and the turtle is below
            // y=61.3, and drops back to 0 on any miss; rest keeps the longest run.
            resting = turtle.m_21573_().m_26571_() && turtle.m_20186_() < 61.3 ? resting + 1 : 0;
            rest = Math.max(rest, resting);
        }
        assertTrue(far > 3.0, "never swam off");
        assertTrue(still > 20, "never hovered or rested");
        assertTrue(rest > 100, "longest rest on the bottom: " + rest);

        // Waits for the turtle to move again, so its speed is not zero and the 0.4 ratio below can
        // show.
        until(level, 400, () -> !turtle.m_21573_().m_26571_());
        double speed = turtle.m_20184_().m_165924_();
        assertTrue(turtle.m_6469_(hitBy(player), 4.0F));
        assertTrue(turtle.isRetracted());
        assertTrue(turtle.m_21573_().m_26571_(), "still navigating");
        assertEquals(0.4 * speed, turtle.m_20184_().m_165924_(), 1e-9); // slowed to 0.4
        for (int t = 0; t < 11; t++) {
            level.tick();
            assertTrue(turtle.m_21573_().m_26571_(), "swam on in its shell");
        }
        // Hit again 11 ticks after the first while still retracted: 4 damage is halved to 2, which
        // brings health to the 10 checked.
        turtle.m_6469_(hitBy(player), 4.0F);
        assertEquals(10.0F, turtle.m_21223_(), 1e-4); // halved in the shell
        TestWorld.tick(level, 11);
        turtle.m_6469_(level.m_269111_().m_269325_(), 4.0F);
        assertEquals(6.0F, turtle.m_21223_(), 1e-4); // not halved: no living attacker
        // The turtle comes out of its shell on its own within 200 ticks.
        until(level, 200, () -> !turtle.isRetracted());
    }

    @Test
    void coconutCrabHoldsAGrudgeAgainstPlayersAndCanBeNetted() {
        ServerLevel level = TestWorld.ground(20);
        CoconutCrabEntity crab = TestWorld.spawn(level, FantasticEntityTypes.COCONUT_CRAB, 0.5, 61, 0.5);
        CoconutCrabEntity other = TestWorld.spawn(level, FantasticEntityTypes.COCONUT_CRAB, -2.5, 61, 0.5);
        ServerPlayer player = TestWorld.player(level, 2.5, 61, 0.5);
        TestWorld.tick(level, 5);
        crab.m_6469_(hitBy(player), 1.0F);
        // other is hit by crab, not by a player; both targets are set after two ticks, but only
        // crab's grudge values change.
        other.m_6469_(hitBy(crab), 1.0F);
        TestWorld.tick(level, 2);
        assertSame(player, crab.m_5448_());
        assertSame(crab, other.m_5448_());
        TestWorld.tick(level, 100);
        // After 100 ticks m_6784_ reads exactly 400, and m_6120_ holds the player's m_20148_.
        assertEquals(400, crab.m_6784_());
        assertEquals(player.m_20148_(), crab.m_6120_());
        assertEquals(0, other.m_6784_(), "only players anger it");

        // A custom name set before netting must carry over to the caught item.
        crab.m_6593_(Component.m_237113_("Pinchy"));
        ItemStack net = hold(player, new ItemStack(FantasticItems.FISHING_NET.get()));
        assertTrue(player.m_36157_(crab, MAIN).m_19077_());
        assertTrue(crab.m_213877_());
        List<ItemStack> caught = drops(level, FantasticItems.COCONUT_CRAB.get());
        assertEquals(1, caught.size());
        assertEquals("Pinchy", caught.get(0).m_41786_().getString());
        // One use of the net adds 20 damage to it.
        assertEquals(20, net.m_41773_());
    }
}
