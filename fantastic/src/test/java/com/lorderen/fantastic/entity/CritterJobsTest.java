/*
 * Checks the small water and shore critters one job at a time: clam pearls and shell, lobster
 * pinch, blooper jets, the squid-to-blooper and starfish-to-Patrick swaps, snail retreat, shrimp
 * movement control, fish flopping on land, worm drops, sand striker leaps and the harpoon's stick,
 * hook, reel and reload. Each test builds its own level with TestWorld, spawns entities at fixed
 * spots, ticks it and reads health, drops and entity state. The iron golem type is built once and
 * kept in a static field shared by every test in the class; the other helpers keep no state.
 */
package com.lorderen.fantastic.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CritterJobsTest {
    /**
     * Built by golem on its first call and reused after that, so its default attributes are
     * registered only once.
     */
    private static EntityType<IronGolem> golemType;

    private static long drops(Level level, Item item) {
        // Counts item entities, not items: a stack of several still counts as one.
        return TestWorld.all(level, ItemEntity.class).stream().filter(e -> e.m_32055_().m_150930_(item)).count();
    }

    private static ServerPlayer holding(ServerLevel level, double z, ItemStack stack) {
        // Every player made here stands at x=0.5, y=61; only z varies.
        ServerPlayer player = TestWorld.player(level, 0.5, 61, z);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    /** Health the mob loses from one hit; then lets its hurt cooldown run out. */
    private static float loss(LivingEntity mob, DamageSource source, float amount) {
        float before = mob.m_21223_();
        mob.m_6469_(source, amount);
        float lost = before - mob.m_21223_();
        // Lost health is read before the 11-tick wait, so the next call starts with the hurt
        // cooldown over.
        TestWorld.tick(mob.m_9236_(), 11);
        return lost;
    }

    /** Stone box around water from y=61 to top inside x,z in [-r, r], with a player at the rim. */
    private static ServerLevel tank(int r, int top) {
        ServerLevel level = TestWorld.ground(r + 1);
        // The stone is one block wider than the water on every side and starts at the same y=61,
        // so the water sits in a walled box.
        TestWorld.fill(level, -r - 1, 61, -r - 1, r + 1, top, r + 1, Blocks.f_50069_.m_49966_());
        TestWorld.fill(level, -r, 61, -r, r, top, r, Blocks.f_49990_.m_49966_());
        // The player stands one block above the outer corner of the wall, out of the water.
        TestWorld.player(level, r + 1.5, top + 1, r + 1.5);
        return level;
    }

    private static IronGolem golem(Level level, double x, double z) {
        if (golemType == null) {
            // The golem type is assembled from IronGolem::new with a 1.4 by 2.7 size, and its
            // attribute set, with 100 for f_22276_, is put into forgeSuppliers.
            golemType = EntityType.Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20712_("iron_golem");
            DefaultAttributes.forgeSuppliers().put(golemType, Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22265_());
        }
        IronGolem golem = golemType.m_20615_(level);
        // Every golem stands at y=61 with zero yaw and pitch.
        golem.m_7678_(x, 61, z, 0, 0);
        level.m_7967_(golem);
        return golem;
    }

    private static HarpoonEntity charge(ServerLevel level, ServerPlayer player, int ticks) {
        // Starts using the held harpoon, holds it for the given ticks, then calls m_21253_; the
        // result is the first harpoon not yet removed, or null when none was thrown.
        player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        TestWorld.tick(level, ticks);
        player.m_21253_();
        return TestWorld.all(level, HarpoonEntity.class).stream().filter(h -> !h.m_213877_()).findFirst().orElse(null);
    }

    @Test
    void clamGivesPearlClosesAndShieldsItself() {
        ServerLevel level = TestWorld.pool(6);
        ClamEntity withPearl = TestWorld.spawn(level, FantasticEntityTypes.CLAM, 0.5, 61, 0.5);
        ClamEntity poked = TestWorld.spawn(level, FantasticEntityTypes.CLAM, 3.5, 61, 0.5);
        // Both clams start with hasPearl 0: the first one gives a pearl when opened empty-handed
        // and reads 1 afterwards.
        withPearl.setHasPearl((byte) 0);
        poked.setHasPearl((byte) 0);
        ServerPlayer empty = holding(level, 2.5, ItemStack.f_41583_);
        ServerPlayer inky = holding(level, 2.5, new ItemStack(Items.f_42532_));
        TestWorld.tick(level, 1);
        assertFalse(withPearl.getIsClosed());
        // Interacting with the item inky holds closes the clam and leaves it at 19 health.
        inky.m_36157_(poked, InteractionHand.MAIN_HAND);
        assertTrue(poked.getIsClosed());
        assertEquals(19.0F, poked.m_21223_());
        // Once the clam is closed, an empty-hand interaction gives no pearl.
        empty.m_36157_(poked, InteractionHand.MAIN_HAND);
        assertEquals(0, drops(level, FantasticItems.PEARL.get()));
        empty.m_36157_(withPearl, InteractionHand.MAIN_HAND);
        assertEquals(1, drops(level, FantasticItems.PEARL.get()));
        assertEquals(1, withPearl.getHasPearl());

        ClamEntity open = TestWorld.spawn(level, FantasticEntityTypes.CLAM, -3.5, 61, 0.5);
        TestWorld.tick(level, 1);
        // The first 4 damage lands in full on an open clam and closes it.
        assertEquals(4.0F, loss(open, level.m_269111_().m_269325_(), 4.0F));
        assertTrue(open.getIsClosed());
        // When closed it takes half: 4 damage costs 2, with no attacker or with an empty-handed
        // one.
        assertEquals(2.0F, loss(open, level.m_269111_().m_269325_(), 4.0F));
        assertEquals(2.0F, loss(open, level.m_269111_().m_269333_(empty), 4.0F));
        inky.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties())));
        // An iron pickaxe in the attacker's hand gets the full 4 through the closed shell.
        assertEquals(4.0F, loss(open, level.m_269111_().m_269333_(inky), 4.0F));
    }

    @Test
    void lobsterPinchesThePlayerWhoHitsIt() {
        ServerLevel level = TestWorld.pool(4);
        LobsterEntity lobster = TestWorld.spawn(level, FantasticEntityTypes.LOBSTER, 0.5, 61, 0.5);
        ServerPlayer player = TestWorld.player(level, 1.5, 61, 0.5);
        Villager villager = TestWorld.spawn(level, () -> EntityType.f_20492_, 2.5, 61, 0.5);
        // When a villager strikes it, the lobster must not pinch anyone, and the player keeps 20
        // health.
        assertTrue(lobster.m_6469_(level.m_269111_().m_269333_(villager), 1.0F));
        assertEquals(20.0F, player.m_21223_());
        // 11 ticks let the hurt cooldown pass so that the next hit lands.
        TestWorld.tick(level, 11);
        assertTrue(lobster.m_6469_(level.m_269111_().m_269333_(player), 2.0F));
        // A hit from the player makes the lobster pinch back for 0.5.
        assertEquals(19.5F, player.m_21223_());
    }

    @Test
    void blooperJetsAndANamedSquidBecomesOne() {
        ServerLevel level = tank(6, 70);
        BlooperEntity blooper = TestWorld.spawn(level, FantasticEntityTypes.BLOOPER, 0.5, 65, 0.5);
        int bursts = 0;
        double prev = 0, path = 0;
        // Over 150 ticks, a burst counts whenever speed jumps above 1.5 times the last tick's;
        // since prev starts at 0, any movement on the first tick counts as one.
        for (int i = 0; i < 150; i++) {
            Vec3 at = blooper.m_20182_();
            level.tick();
            double speed = blooper.m_20184_().m_165924_();
            if (speed > prev * 1.5) bursts++;
            prev = speed;
            // path adds up each tick's step length, so it grows even if the blooper swims back and
            // forth.
            path += blooper.m_20182_().m_82546_(at).m_165924_();
            assertTrue(blooper.m_20069_());
        }
        assertTrue(bursts >= 2, "jets: " + bursts);
        assertTrue(path > 3.0, "path " + path);

        ServerLevel narrow = tank(3, 72);
        BlooperEntity walled = TestWorld.spawn(narrow, FantasticEntityTypes.BLOOPER, 0.5, 66, 0.5);
        int onWall = 0;
        // In a tank reaching only 3 blocks out from the middle, the number of ticks with f_19862_
        // set must stay at 40 or under out of 400.
        for (int i = 0; i < 400; i++) {
            narrow.tick();
            if (walled.f_19862_) onWall++;
        }
        assertTrue(onWall <= 40, "against a wall on " + onWall + " of 400 ticks");

        // Both squids go in the first tank; only the one named Blooper may be swapped.
        Squid named = TestWorld.spawn(level, () -> EntityType.f_20480_, 4.5, 62, 2.5);
        Squid plain = TestWorld.spawn(level, () -> EntityType.f_20480_, -4.5, 62, 2.5);
        named.m_6593_(Component.m_237113_("Blooper"));
        TestWorld.tick(level, 1);
        assertTrue(named.m_213877_());
        assertFalse(plain.m_213877_());
        // The replacement is the BlooperEntity other than the first one, and it must share the
        // squid's position and name.
        BlooperEntity made = TestWorld.all(level, BlooperEntity.class).stream().filter(b -> b != blooper).findFirst().orElseThrow();
        assertEquals(named.m_20182_(), made.m_20182_());
        assertEquals("Blooper", made.m_7770_().getString());
    }

    @Test
    void starfishNamedPatrickWithTextureSixBecomesPatrick() {
        ServerLevel level = TestWorld.pool(4);
        StarfishEntity six = TestWorld.spawn(level, FantasticEntityTypes.STARFISH, 0.5, 61, 0.5);
        StarfishEntity five = TestWorld.spawn(level, FantasticEntityTypes.STARFISH, 2.5, 61, 0.5);
        // Both get the name tag, but only texture 6 triggers the swap; texture 5 stays a starfish.
        six.setTexture(6);
        five.setTexture(5);
        for (StarfishEntity star : new StarfishEntity[] {six, five}) {
            ItemStack tag = new ItemStack(Items.f_42656_).m_41714_(Component.m_237113_("Patrick"));
            holding(level, 1.5, tag).m_36157_(star, InteractionHand.MAIN_HAND);
            // The tag is used up on both, whatever the starfish's texture.
            assertTrue(tag.m_41619_());
        }
        TestWorld.tick(level, 1);
        assertTrue(six.m_213877_());
        assertFalse(five.m_213877_());
        PatrickEntity patrick = TestWorld.all(level, PatrickEntity.class).get(0);
        assertEquals("Patrick", patrick.m_7770_().getString());
        // The Patrick takes the old starfish's x position.
        assertEquals(six.m_20185_(), patrick.m_20185_());
    }

    @Test
    void hurtSnailRetractsThenComesOut() {
        ServerLevel level = tank(4, 64);
        ChineseMysterySnailEntity snail = TestWorld.spawn(level, FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 0.5, 61, 0.5);
        TestWorld.tick(level, 1);
        assertFalse(snail.isRetracted());
        // Damage with no living attacker is enough to make it retract.
        snail.m_6469_(level.m_269111_().m_269325_(), 1.0F);
        assertTrue(snail.isRetracted());
        TestWorld.tick(level, 25);
        // After 25 ticks the retract amount has reached its full 1.0; after 25 more it is out
        // again.
        assertEquals(1.0F, snail.getRetractAmount());
        assertTrue(snail.m_21573_().m_26571_());
        TestWorld.tick(level, 25);
        assertFalse(snail.isRetracted());
    }

    @Test
    void riverShrimpWalksOnLandAndSwimsInWater() {
        ServerLevel level = tank(4, 64);
        // A stone floor at y=60 from x=8 to 24, outside the tank, for the walker.
        TestWorld.fill(level, 8, 60, -8, 24, 60, 8, Blocks.f_50069_.m_49966_());
        RiverShrimpEntity swimmer = TestWorld.spawn(level, FantasticEntityTypes.RIVER_SHRIMP, 0.5, 62, 0.5);
        RiverShrimpEntity walker = TestWorld.spawn(level, FantasticEntityTypes.RIVER_SHRIMP, 16.5, 61, 0.5);
        Vec3 start = walker.m_20182_();
        // Ticks until m_82557_ from the start reaches 1, for up to 1500 ticks.
        for (int i = 0; i < 1500 && walker.m_20182_().m_82557_(start) < 1.0; i++) level.tick();
        assertEquals(MoveControl.class, walker.m_21566_().getClass());
        assertTrue(walker.m_20182_().m_82557_(start) >= 1.0, "walked on land");
        // Full health shows it takes no harm while out of water.
        assertEquals(walker.m_21233_(), walker.m_21223_());
        assertInstanceOf(FantasticSwimMoveControl.class, swimmer.m_21566_());
        // Once moved into the tank's water, the walker switches to FantasticSwimMoveControl after
        // one tick.
        walker.m_6034_(-2.5, 62, 0.5);
        TestWorld.tick(level, 1);
        assertInstanceOf(FantasticSwimMoveControl.class, walker.m_21566_());
    }

    @Test
    void eelsAndLoachesFlopAndChokeOnLand() {
        ServerLevel level = TestWorld.ground(6);
        TestWorld.player(level, -3.5, 61, 0.5);
        AbstractCatchableWaterMob eel = TestWorld.spawn(level, FantasticEntityTypes.SWAMP_EEL, 0.5, 61, 0.5);
        AbstractCatchableWaterMob loach = TestWorld.spawn(level, FantasticEntityTypes.LOACH, 3.5, 61, 0.5);
        double eelTop = 0, loachTop = 0;
        for (int i = 0; i < 340; i++) {
            level.tick();
            // Tracks the highest y each fish reaches; anything above 61.2 means it left the ground
            // at y=61.
            eelTop = Math.max(eelTop, eel.m_20186_());
            loachTop = Math.max(loachTop, loach.m_20186_());
        }
        assertTrue(eelTop > 61.2 && loachTop > 61.2, eelTop + " " + loachTop);
        // Both must have lost health after 340 ticks out of water.
        assertTrue(eel.m_21223_() < eel.m_21233_() && loach.m_21223_() < loach.m_21233_());
    }

    @Test
    void wormKilledByPlayerDropsAWorm() {
        ServerLevel level = TestWorld.ground(4);
        ServerPlayer player = TestWorld.player(level, 2.5, 61, 0.5);
        WormEntity byPlayer = TestWorld.spawn(level, FantasticEntityTypes.WORM, 0.5, 61, 0.5);
        WormEntity byCactus = TestWorld.spawn(level, FantasticEntityTypes.WORM, -2.5, 61, 0.5);
        // A source with no living attacker kills the worm without a drop.
        byCactus.m_6469_(level.m_269111_().m_269325_(), 10.0F);
        assertTrue(byCactus.m_21224_());
        assertEquals(0, drops(level, FantasticItems.WORM.get()));
        byPlayer.m_6469_(level.m_269111_().m_269333_(player), 10.0F);
        assertEquals(1, drops(level, FantasticItems.WORM.get()));
    }

    @Test
    void sandStrikerLeapsAtPlayersAndIronGolems() {
        ServerLevel peaceful = TestWorld.ground(8);
        // On PEACEFUL the striker must not target even a golem 1.5 blocks away.
        peaceful.difficulty = Difficulty.PEACEFUL;
        golem(peaceful, 2.0, 0.5);
        SandStrikerEntity idle = TestWorld.spawn(peaceful, FantasticEntityTypes.SAND_STRIKER, 0.5, 61, 0.5);
        TestWorld.tick(peaceful, 100);
        assertNull(idle.m_5448_());
        for (boolean player : new boolean[] {true, false}) {
            ServerLevel level = TestWorld.ground(8);
            // A second golem at x=-6.5 stands on the far side in both runs, while the target must
            // be the prey at x=2.0.
            golem(level, -6.5, 0.5);
            LivingEntity prey = player ? TestWorld.player(level, 2.0, 61, 0.5) : golem(level, 2.0, 0.5);
            SandStrikerEntity striker = TestWorld.spawn(level, FantasticEntityTypes.SAND_STRIKER, 0.5, 61, 0.5);
            double rise = 0;
            // Runs until the prey first loses health or 200 ticks pass; rise holds only the height
            // change of that last tick, so the 0.3 check applies to the tick on which the hit
            // landed.
            for (int i = 0; i < 200 && prey.m_21223_() == prey.m_21233_(); i++) {
                double y = striker.m_20186_();
                level.tick();
                rise = striker.m_20186_() - y;
            }
            assertSame(prey, striker.m_5448_(), "player " + player);
            assertTrue(prey.m_21223_() < prey.m_21233_());
            assertTrue(rise > 0.3, "leapt " + rise);
        }
    }

    @Test
    void harpoonSticksOrHooksAndReels() {
        ServerLevel level = TestWorld.ground(8);
        // A stone wall at z=6, from x=-2 to 2 and y=61 to 64, in front of the player at z=0.5.
        TestWorld.fill(level, -2, 61, 6, 2, 64, 6, Blocks.f_50069_.m_49966_());
        ItemStack stack = new ItemStack(FantasticItems.HARPOON.get());
        ServerPlayer player = holding(level, 0.5, stack);
        // A 1-tick hold throws nothing; a 20-tick hold throws and costs the harpoon 1 damage.
        assertNull(charge(level, player, 1));
        HarpoonEntity stuck = charge(level, player, 20);
        assertEquals(1, stack.m_41773_());
        TestWorld.tick(level, 10);
        Vec3 at = stuck.m_20182_();
        // After 10 ticks the harpoon sits at z=6.0, the wall's face, and it does not move over the
        // next 5.
        assertEquals(6.0, at.f_82481_, 0.01);
        TestWorld.tick(level, 5);
        assertEquals(at, stuck.m_20182_());
        assertNull(stuck.getHookedEntity());
        // Using the item again pulls in a stuck harpoon, removing it and ending the use.
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(stuck.m_213877_());
        assertFalse(player.m_6117_());

        Villager villager = TestWorld.spawn(level, () -> EntityType.f_20492_, 0.5, 61, 4.0);
        HarpoonEntity hook = charge(level, player, 20);
        // The villager is spawned at z=4.0, in the throw's path before the wall; this throw adds 2
        // damage, taking it from 1 to 3.
        assertEquals(3, stack.m_41773_());
        TestWorld.tick(level, 10);
        assertSame(villager, hook.getHookedEntity());
        // The hit costs the villager 2 of its 20 health.
        assertEquals(18.0F, villager.m_21223_());
        villager.m_6034_(1.5, 61, 3.0);
        TestWorld.tick(level, 1);
        // Moving the villager to x=1.5 drags the hook along within one tick.
        assertEquals(1.5, hook.m_20185_(), 1e-9);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Reeling gives the villager velocity toward the player at z=0.5 (negative z) and upward,
        // removes the hook and adds 1 more damage.
        assertTrue(villager.m_20184_().f_82481_ < 0 && villager.m_20184_().f_82480_ > 0);
        assertTrue(hook.m_213877_());
        assertEquals(4, stack.m_41773_());

        // A fresh harpoon is hooked to the villager, then both are reloaded through
        // TestWorld.reload; the old villager is removed before the copies are added, so the link
        // must find the reloaded one.
        HarpoonEntity saved = new HarpoonEntity(level, player, 1F);
        saved.setHookedEntity(villager);
        HarpoonEntity harpoonBack = TestWorld.reload(level, saved);
        Villager villagerBack = TestWorld.reload(level, villager);
        villager.m_146870_();
        level.m_7967_(villagerBack);
        level.m_7967_(harpoonBack);
        TestWorld.tick(level, 1);
        assertSame(villagerBack, harpoonBack.getHookedEntity(), "saved and loaded, the harpoon holds the same mob");
    }
}
