/*
 * Tests how players catch and release the mod's water mobs: the fishing net on mod fish, critters
 * and vanilla water mobs, name tags, spawn items used in water or on a block, and the worm rod and
 * vanilla bobber. Mobs are built with `add`, which runs a setup callback before adding them, and
 * players come from `holding`, which gives them a stack and sets creative mode. `net` is the
 * shared check for a catch: the mob is gone, exactly one named drop of the expected item exists,
 * and the net has the expected wear; it then clears drops and the player so the same level can be
 * reused. `released` builds on `net` to prove a released mob nets back to the same item.
 */
package com.lorderen.fantastic.item;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.entity.WormFishingHook;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CatchingTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * The callback runs before m_7967_, so setup such as variant or size is already in place when
     * the mob enters the level.
     */
    private static <T extends Entity> T add(Level level, EntityType<T> type, double x, double y, double z, Consumer<T> init) {
        T e = type.m_20615_(level);
        e.m_7678_(x, y, z, 0.0F, 0.0F);
        init.accept(e);
        level.m_7967_(e);
        return e;
    }

    private static ServerPlayer holding(ServerLevel level, ItemStack stack, boolean creative) {
        // Every holder stands at (0.5, 65, -3.5), which puts block (0, 64, -4) under it.
        ServerPlayer p = TestWorld.player(level, 0.5, 65, -3.5);
        p.m_21008_(MAIN, stack);
        p.m_150110_().f_35937_ = creative;
        return p;
    }

    private static <T extends Entity> List<T> live(Level level, Class<T> type) {
        return TestWorld.all(level, type).stream().filter(e -> !e.m_213877_()).toList();
    }

    private static List<ItemStack> drops(Level level) {
        return live(level, ItemEntity.class).stream().map(ItemEntity::m_32055_).toList();
    }

    /**
     * Expects exactly one live drop of the item, with a custom name equal to name or no custom
     * name when name is null.
     */
    private static void assertDrop(Level level, Item item, String name) {
        List<ItemStack> d = drops(level);
        assertEquals(1, d.size(), "drops " + d);
        assertSame(item, d.get(0).m_41720_(), "drops " + d);
        assertEquals(name, d.get(0).m_41788_() ? d.get(0).m_41786_().getString() : null);
    }

    /** Nets the mob with a fresh net; checks it went, dropped item (named), and the net's wear. */
    private static void net(ServerLevel level, Entity mob, Item expected, int cost, boolean creative) {
        ItemStack net = new ItemStack(FantasticItems.FISHING_NET.get());
        ServerPlayer p = holding(level, net, creative);
        p.m_36157_(mob, MAIN);
        assertTrue(mob.m_213877_(), mob + " still there");
        assertDrop(level, expected, mob.m_8077_() ? mob.m_7770_().getString() : null);
        // Creative leaves the net unworn; a cost under 64 shows as exactly that much wear, and a
        // cost of 64 or more must use the net up.
        if (creative || cost < 64) assertEquals(creative ? 0 : cost, net.m_41773_(), "net wear for " + mob);
        else assertTrue(net.m_41619_(), "net should break on " + mob);
        TestWorld.all(level, ItemEntity.class).forEach(Entity::m_146870_);
        p.m_146870_();
        level.tick();
    }

    @Test
    void netCatchesEveryFishAsItsTierAndVariantItem() {
        ServerLevel level = TestWorld.pool(8);
        for (int v = 0; v < FantasticItems.FISH_VARIANTS.length; v++) {
            // Tier is v mod 6, so v = 7 gives tier 1 and a net cost of 2; the local variant passed
            // to setup is v minus the type's base.
            int variant = v, tier = v % 6;
            AbstractFantasticFish fish = add(level, FantasticEntityTypes.fishForVariant(v), 0.5, 62, 0.5,
                    f -> f.setup(variant - f.getVariantBase(), tier));
            // Every third variant is named, so the drop must carry names such as Fin0 and Fin3
            // while the others come back unnamed.
            if (v % 3 == 0) fish.m_6593_(Component.m_237113_("Fin" + v));
            // Only variant 19 is netted in creative, checking that creative costs no wear.
            net(level, fish, FantasticItems.fishItem(tier, v).get(), tier + 1, v == 19);
        }
        for (int r = 0; r < 5; r++) {
            // Texture r-1 clamped at 0 maps r = 0 to a sailfish, r = 1..3 to nurse sharks with
            // textures 0..2, and r = 4 to a manta ray with texture 3, each at tier 3 with cost 4.
            int tex = r - 1;
            EntityType<? extends AbstractFantasticFish> type = r == 0 ? FantasticEntityTypes.SAILFISH.get()
                    : r == 4 ? FantasticEntityTypes.MANTA_RAY.get() : FantasticEntityTypes.NURSE_SHARK.get();
            AbstractFantasticFish fish = add(level, type, 0.5, 62, 0.5, f -> f.setup(Math.max(tex, 0), 3));
            net(level, fish, FantasticItems.RANDOM_FISH_ITEMS.get(r).get(), 4, false);
        }
    }

    /**
     * One netting case: the mob type, its texture index, the item it must net into and the
     * expected net wear; a cost of 100 means the net breaks and a cost of 10 is run in creative.
     */
    private record Critter(EntityType<? extends Mob> type, int variant, Item item, int cost) {
    }

    private static List<Critter> critters() {
        List<Critter> list = new ArrayList<>();
        List<Item> lobsters = List.of(FantasticItems.LOBSTER_BLUE.get(), FantasticItems.LOBSTER_RED.get(), FantasticItems.LOBSTER_BLACK.get());
        for (int v = 0; v < 3; v++) list.add(new Critter(FantasticEntityTypes.LOBSTER.get(), v, lobsters.get(v), 100));
        for (int v = 0; v < 4; v++) list.add(new Critter(FantasticEntityTypes.CLAM.get(), v, FantasticItems.LIVE_CLAM_ITEMS.get(v).get(), 5));
        for (int v = 0; v < 7; v++) list.add(new Critter(FantasticEntityTypes.STARFISH.get(), v, FantasticItems.STARFISH_ITEMS.get(v).get(), 5));
        for (int v = 0; v < 4; v++) list.add(new Critter(FantasticEntityTypes.SMALL_CRAB.get(), v, FantasticItems.SMALL_CRAB_ITEMS.get(v).get(), 5));
        list.add(new Critter(FantasticEntityTypes.RIVER_SHRIMP.get(), 0, FantasticItems.RIVER_SHRIMP.get(), 10));
        list.add(new Critter(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL.get(), 0, FantasticItems.CHINESE_MYSTERY_SNAIL.get(), 20));
        list.add(new Critter(FantasticEntityTypes.SWAMP_EEL.get(), 0, FantasticItems.SWAMP_EEL.get(), 20));
        list.add(new Critter(FantasticEntityTypes.LOACH.get(), 0, FantasticItems.LOACH.get(), 20));
        list.add(new Critter(FantasticEntityTypes.GRASS_TURTLE.get(), 0, FantasticItems.GRASS_TURTLE.get(), 15));
        list.add(new Critter(FantasticEntityTypes.BLOOPER.get(), 0, FantasticItems.BLOOPER.get(), 100));
        list.add(new Critter(FantasticEntityTypes.PATRICK.get(), 0, FantasticItems.PATRICH.get(), 10));
        list.add(new Critter(FantasticEntityTypes.COCONUT_CRAB.get(), 0, FantasticItems.COCONUT_CRAB.get(), 20));
        return list;
    }

    private static Mob critter(ServerLevel level, Critter c) {
        return add(level, c.type(), 0.5, 62, 0.5, m -> {
            // Only water mobs from the catchable family take a texture; the others ignore the
            // variant.
            if (m instanceof AbstractCatchableWaterMob w) w.setTexture(c.variant());
        });
    }

    @Test
    void netCatchesEveryCritterAsItsVariantItem() {
        ServerLevel level = TestWorld.pool(8);
        int i = 0;
        for (Critter c : critters()) {
            Mob mob = critter(level, c);
            // An empty hand must neither remove the critter nor produce its item.
            ServerPlayer bare = holding(level, ItemStack.f_41583_, false);
            bare.m_36157_(mob, MAIN);
            assertFalse(mob.m_213877_(), "empty hand caught " + mob);
            assertTrue(drops(level).stream().noneMatch(s -> s.m_150930_(c.item())), "empty hand caught " + mob);
            TestWorld.all(level, ItemEntity.class).forEach(Entity::m_146870_);
            bare.m_146870_();
            // i is incremented before the name is built, so the first critter becomes Critter1,
            // the third Critter3, and every second one stays unnamed.
            if (i++ % 2 == 0) mob.m_6593_(Component.m_237113_("Critter" + i));
            net(level, mob, c.item(), c.cost(), c.cost() == 10);
        }
    }

    /** A vanilla fish type the stand-in does not hold, with the plain mob attributes the game gives it. */
    private static <T extends Mob> EntityType<T> vanillaType(EntityType.EntityFactory<T> factory, String id) {
        // Builds a 0.5 × 0.3 water-creature type for the factory and registers plain mob
        // attributes so it can be spawned in the test level.
        EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.WATER_CREATURE).m_20699_(0.5F, 0.3F).m_20712_(id);
        DefaultAttributes.forgeSuppliers().put(type, Mob.m_21552_().m_22265_());
        return type;
    }

    @Test
    void netCatchesVanillaWaterMobs() {
        ServerLevel level = TestWorld.pool(8);
        Map<EntityType<? extends Mob>, Item> cases = Map.of(
                EntityType.f_20480_, FantasticItems.SQUID.get(),
                EntityType.f_147034_, FantasticItems.GLOW_SQUID.get(),
                vanillaType(Cod::new, "cod"), Items.f_42526_,
                vanillaType(Salmon::new, "salmon"), Items.f_42527_,
                vanillaType(TropicalFish::new, "tropical_fish"), Items.f_42528_,
                vanillaType(Pufferfish::new, "pufferfish"), Items.f_42529_);
        cases.forEach((type, item) -> {
            // Every vanilla mob is named Vanilla, so each drop must keep that name; the two squid
            // types cost 5 wear and the fish 2.
            Mob mob = add(level, type, 0.5, 62, 0.5, m -> m.m_6593_(Component.m_237113_("Vanilla")));
            net(level, mob, item, type == EntityType.f_20480_ || type == EntityType.f_147034_ ? 5 : 2, false);
        });
        // A villager is not a catch: it stays, nothing drops and the net has no wear.
        Mob villager = add(level, EntityType.f_20492_, 0.5, 62, 0.5, m -> {});
        ItemStack net = new ItemStack(FantasticItems.FISHING_NET.get());
        holding(level, net, false).m_36157_(villager, MAIN);
        assertFalse(villager.m_213877_());
        assertTrue(drops(level).isEmpty());
        assertEquals(0, net.m_41773_());
    }

    @Test
    void namedTagRenamesModMobsAndIsUsedUp() {
        ServerLevel level = TestWorld.pool(8);
        // Uses variant 0 of each critter type plus one basic fish set up with (1, 2).
        List<Mob> mobs = new ArrayList<>(critters().stream().filter(c -> c.variant() == 0).map(c -> critter(level, c)).toList());
        mobs.add(add(level, FantasticEntityTypes.BASIC_FISH.get(), 0.5, 62, 0.5, f -> f.setup(1, 2)));
        for (Mob mob : mobs) {
            // An unnamed tag must neither name the mob nor be used up; a tag named Nemo must name
            // it, be used up and leave the mob in place.
            ItemStack plain = new ItemStack(Items.f_42656_);
            mob.m_6593_(null);
            holding(level, plain, false).m_36157_(mob, MAIN);
            assertFalse(mob.m_8077_(), "unnamed tag named " + mob);
            assertEquals(1, plain.m_41613_());
            ItemStack tag = new ItemStack(Items.f_42656_).m_41714_(Component.m_237113_("Nemo"));
            holding(level, tag, false).m_36157_(mob, MAIN);
            assertEquals("Nemo", mob.m_8077_() ? mob.m_7770_().getString() : null, "tag on " + mob);
            assertTrue(tag.m_41619_(), "tag kept on " + mob);
            assertFalse(mob.m_213877_());
        }
    }

    /**
     * Every item that should release a mob, in the order the release test walks them.
     */
    private static List<Item> releaseItems() {
        List<Item> items = new ArrayList<>();
        FantasticItems.FISH_ITEMS.forEach(r -> items.add(r.get()));
        FantasticItems.RANDOM_FISH_ITEMS.forEach(r -> items.add(r.get()));
        critters().forEach(c -> items.add(c.item()));
        items.add(FantasticItems.SQUID.get());
        items.add(FantasticItems.GLOW_SQUID.get());
        return items;
    }

    /** The one mob a release added, netted back in creative: it must give the released item again. */
    private static Mob released(ServerLevel level, List<Entity> before, Item item, String name, BlockPos at) {
        List<Mob> added = live(level, Mob.class).stream().filter(m -> !before.contains(m)).toList();
        assertEquals(1, added.size(), "release of " + item);
        Mob mob = added.get(0);
        assertEquals(at, mob.m_20183_(), "release of " + item);
        assertEquals(name, mob.m_7770_().getString());
        net(level, mob, item, 0, true);
        return mob;
    }

    @Test
    void spawnItemsReleaseTheirMobIntoWaterOrOntoABlock() {
        ServerLevel level = TestWorld.pool(8);
        ServerLevel dry = TestWorld.ground(8);
        TestWorld.fill(dry, 0, 61, -4, 0, 64, -4, Blocks.f_50069_.m_49966_());
        int i = 0;
        for (Item item : releaseItems()) {
            // creative is read before i is incremented, so items 0, 5, 10, ... are used in
            // creative while their name is built from the incremented i, starting at Rel1.
            boolean creative = i++ % 5 == 0;
            ItemStack stack = new ItemStack(item).m_41714_(Component.m_237113_("Rel" + i));
            if (FantasticItems.LIVE_CLAM_ITEMS.stream().anyMatch(r -> r.get() == item))
                stack.m_41784_().m_128344_("HasPearl", (byte) (i % 2));
            ServerPlayer aim = holding(dry, stack, creative);
            // Pitch 90 makes the player look straight down at the block under it.
            aim.m_146926_(90.0F);
            List<Entity> before = new ArrayList<>(dry.entities());
            // The coconut crab item skips the use-in-air path and is only tested on a block.
            if (!(item instanceof CoconutCrabItem)) {
                // On dry ground, use in the air adds no entity and keeps the stack.
                item.m_7203_(dry, aim, MAIN);
                assertEquals(before, dry.entities(), item + " released onto dry ground");
                assertEquals(1, stack.m_41613_());
                ServerPlayer p = holding(level, stack, creative);
                p.m_146926_(90.0F);
                before = new ArrayList<>(level.entities());
                item.m_7203_(level, p, MAIN);
                // In the pool the same use releases the mob at (0, 64, -4), the block the player
                // looks down at.
                Mob mob = released(level, before, item, "Rel" + i, new BlockPos(0, 64, -4));
                if (item instanceof FishSpawnItem) assertTrue(mob.m_21532_(), item + " released a fish that may despawn");
                if (mob instanceof ClamEntity clam) assertEquals((byte) (i % 2), clam.getHasPearl());
                assertEquals(creative ? 1 : 0, stack.m_41613_(), item + " use count");
                p.m_146870_();
                // The count is reset to 1 so the same stack can be used again on a block below.
                stack.m_41764_(1);
            }
            before = new ArrayList<>(dry.entities());
            // Using the item on the top face of block (3, 60, 3) must release the mob one block
            // up, at (3, 61, 3).
            item.m_6225_(new UseOnContext(aim, MAIN, new BlockHitResult(new Vec3(3.5, 61, 3.5), Direction.UP, new BlockPos(3, 60, 3), false)));
            released(dry, before, item, "Rel" + i, new BlockPos(3, 61, 3));
            assertEquals(creative ? 1 : 0, stack.m_41613_(), item + " useOn count");
            aim.m_146870_();
        }
    }

    @Test
    void wormRodCastsLuresAndReelsAFishIn() {
        ServerLevel level = TestWorld.pool(14);
        // The bank at z = -14..-10 gives the player stone to stand on at z=-11.5 beside the water.
        TestWorld.fill(level, -1, 61, -14, 1, 64, -10, Blocks.f_50069_.m_49966_()); // a bank level with the water
        ItemStack rod = new ItemStack(FantasticItems.WORM_ROD.get());
        ServerPlayer p = TestWorld.player(level, 0.5, 65, -11.5);
        p.m_21008_(MAIN, rod);
        rod.m_41720_().m_7203_(level, p, MAIN);
        assertInstanceOf(WormFishingHook.class, p.f_36083_);
        // Reeling in an empty cast after 20 ticks clears the hook and costs no wear.
        TestWorld.tick(level, 20);
        rod.m_41720_().m_7203_(level, p, MAIN);
        assertNull(p.f_36083_);
        assertEquals(0, rod.m_41773_());
        assertTrue(live(level, WormFishingHook.class).isEmpty());

        AbstractFantasticFish fish = add(level, FantasticEntityTypes.BASIC_FISH.get(), 4.5, 62, 2.5, f -> f.setup(2, 1));
        rod.m_41720_().m_7203_(level, p, MAIN);
        WormFishingHook hook = (WormFishingHook) p.f_36083_;
        // Waits up to 400 ticks for the fish to take this hook as its bobber.
        for (int t = 0; t < 400 && fish.getBobber() != hook; t++) level.tick();
        assertSame(hook, fish.getBobber(), "fish never bit; hook at " + hook.m_20182_() + " fish at " + fish.m_20182_());
        assertTrue(hook.m_20088_().m_135370_(FishingHook.f_37102_));
        // Reeling a hooked fish costs 1 wear and clears the player's hook.
        rod.m_41720_().m_7203_(level, p, MAIN);
        assertEquals(1, rod.m_41773_());
        assertNull(p.f_36083_);
        int reeled = 0;
        // The loop runs to 110 ticks but the fish must be gone within 100, so the catch comes from
        // reeling and not a later fallback.
        for (; reeled < 110 && !fish.m_213877_(); reeled++) level.tick();
        assertTrue(reeled < 100, "reeled in only by the fallback");
        // Tier 1 with texture 2 nets to fishItem(1, 2), and the drop must land within 1.5 blocks
        // of the player.
        assertDrop(level, FantasticItems.fishItem(1, 2).get(), null);
        assertTrue(live(level, ItemEntity.class).get(0).m_20270_(p) < 1.5F, "caught fish not at the player");
    }

    @Test
    void fishTakesAVanillaBobberOnceItsIgnoreTimerRunsOut() {
        ServerLevel level = TestWorld.pool(14);
        ServerPlayer p = TestWorld.player(level, 0.5, 65, -12.5);
        AbstractFantasticFish fish = add(level, FantasticEntityTypes.BASIC_FISH.get(), 0.5, 62, 0.5, f -> f.setup(0, 3));
        // Builds a bobber type so a plain vanilla hook can be placed without the game's registry.
        EntityType<FishingHook> bobberType = EntityType.Builder.<FishingHook>m_20704_(FishingHook::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("fishing_bobber");
        FishingHook hook = add(level, bobberType, 2.5, 64, 0.5, h -> h.m_5602_(p));
        // For the first 50 ticks the fish must ignore the bobber; within the next 100 ticks it
        // must be hooked.
        TestWorld.tick(level, 50);
        assertNull(hook.f_37094_, "bit before its ignore timer ran out");
        for (int t = 0; t < 100 && hook.f_37094_ == null; t++) level.tick();
        assertSame(fish, hook.f_37094_);
        assertSame(hook, p.f_36083_);
        // After 40 more ticks the hooked fish must be at least a block closer to the player than
        // when the bite was checked.
        double d0 = fish.m_20270_(p);
        TestWorld.tick(level, 40);
        assertTrue(fish.m_20270_(p) < d0 - 1.0, "not pulled toward the angler: " + d0 + " -> " + fish.m_20270_(p));
    }
}
