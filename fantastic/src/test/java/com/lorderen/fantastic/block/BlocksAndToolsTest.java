/*
 * Exercises the mod's blocks, tools and network messages against small in-memory worlds built by
 * TestWorld. Static helpers stand in for player actions: hold puts a stack in the main hand, place
 * uses the held item on the top face of a block, use activates the block at a position, breakBlock
 * clears a block and then runs the old block's own hook, and send hands a message to the mod's
 * channel as if it came from a given server player. Each test builds its own level. The one test
 * that installs a player on the shared Minecraft instance clears it in a finally block. Results
 * are read back from block states, block entities, dropped item entities, attributes and player
 * motion.
 */
package com.lorderen.fantastic.block;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;
import com.lorderen.fantastic.entity.LoachEntity;
import com.lorderen.fantastic.entity.SeatEntity;
import com.lorderen.fantastic.entity.WormEntity;
import com.lorderen.fantastic.network.ACMessage;
import com.lorderen.fantastic.network.DecideMessage;
import com.lorderen.fantastic.network.FantasticNetwork;
import com.lorderen.fantastic.network.MoveMessage;
import com.lorderen.fantastic.registry.FantasticBlocks;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

class BlocksAndToolsTest {
    /**
     * The position most tests work at; the block beneath it, at y 60, is the surface that items
     * are placed on, so a placed block lands at AT.
     */
    private static final BlockPos AT = new BlockPos(0, 61, 0);

    /**
     * Replaces whatever the main hand held and returns the very stack now held, so a test can
     * check afterwards whether a use emptied it or left it as it was.
     */
    private static ItemStack hold(Player p, Supplier<? extends Item> item, int damage) {
        ItemStack stack = new ItemStack(item.get());
        stack.m_41721_(damage);
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Aims at the centre of the block on the given face, with the flag saying the hit did not
     * start inside the block.
     */
    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
    }

    /**
     * Calls the block's own activation method directly, always with an upward-facing hit and the
     * main hand, rather than going through the player's interaction path.
     */
    private static InteractionResult use(Level level, Player p, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, p, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
    }

    /**
     * The held stack is always fresh and undamaged, and the hit is on the top face of on, so a
     * block placed this way appears one above on. The returned result is what tests compare with
     * FAIL to show that placement was refused.
     */
    private static InteractionResult place(Player p, Supplier<? extends Item> item, BlockPos on) {
        hold(p, item, 0);
        return p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit(on, Direction.UP)));
    }

    private static boolean is(Level level, BlockPos pos, Supplier<Block> block) {
        return level.m_8055_(pos).m_60713_(block.get());
    }

    /**
     * Entities already marked removed are skipped. The stacks returned are the ones the entities
     * hold, so emptying one hides it from later filtered checks.
     */
    private static List<ItemStack> drops(Level level) {
        return TestWorld.all(level, ItemEntity.class).stream().filter(e -> !e.m_213877_()).map(ItemEntity::m_32055_).toList();
    }

    /**
     * The old state is read before the position is replaced, so the hook receives the block that
     * was there even though the world now holds air.
     */
    private static void breakBlock(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        state.m_60734_().m_6786_(level, pos, state);
    }

    /**
     * Returns whatever the channel reports for delivery. Tests pass a null sender for messages
     * whose handling happens on the client side.
     */
    private static boolean send(Object msg, ServerPlayer sender) {
        return FantasticNetwork.CHANNEL.deliver(msg, new NetworkEvent.Context(sender));
    }

    /**
     * The cast throws ClassCastException if the placed block does not create an
     * AirCompressorBlockEntity.
     */
    private static AirCompressorBlockEntity compressor(ServerLevel level) {
        level.m_7731_(AT, FantasticBlocks.AIR_COMPRESSOR.get().m_49966_(), 3);
        return (AirCompressorBlockEntity) level.m_7702_(AT);
    }

    /**
     * Trace: a single tank at damage 100 goes in and the hand empties; a scuba tank is then
     * refused because one tank is already inside. Ten ticks bring the damage from 100 to 90, one
     * point per tick. Using the block with a non-tank item ejects the tank with damage 90. A scuba
     * tank at damage 7 then drops when the block is replaced.
     */
    @Test
    void airCompressorTakesPumpsAndDropsTanks() {
        ServerLevel level = TestWorld.ground(3);
        AirCompressorBlockEntity ac = compressor(level);
        ServerPlayer p = TestWorld.player(level, 1.5, 61, 0.5);
        ItemStack single = hold(p, FantasticItems.SINGLE_TANK, 100);
        use(level, p, AT);
        assertTrue(ac.getSingleTank());
        assertEquals(100, ac.getTankDamage());
        assertTrue(single.m_41619_(), "the held tank goes in");
        // The returned stack is kept so the test can see that its count stays at 1 after the
        // refused use.
        ItemStack scuba = hold(p, FantasticItems.SCUBA_TANK, 0);
        use(level, p, AT);
        assertEquals(1, scuba.m_41613_(), "a second tank is refused");
        assertFalse(ac.getDoubleTank());
        TestWorld.tick(level, 10);
        assertEquals(90, ac.getTankDamage());
        // Any item that is not a tank takes the stored tank out as a dropped item entity.
        hold(p, FantasticItems.PEARL, 0);
        use(level, p, AT);
        List<ItemStack> out = drops(level);
        assertEquals(1, out.size());
        assertTrue(out.get(0).m_150930_(FantasticItems.SINGLE_TANK.get()));
        assertEquals(90, out.get(0).m_41773_());
        assertFalse(ac.getSingleTank());
        // Empties the ejected stack so that the drop check after the block is replaced counts only
        // the newly dropped tank.
        out.forEach(s -> s.m_41764_(0));

        hold(p, FantasticItems.SCUBA_TANK, 7);
        use(level, p, AT);
        assertTrue(ac.getDoubleTank());
        // The block is replaced directly, not through breakBlock, and the tank still drops.
        level.m_7731_(AT, Blocks.f_50016_.m_49966_(), 3);
        out = drops(level).stream().filter(s -> !s.m_41619_()).toList();
        assertEquals(1, out.size(), "breaking drops the tank");
        assertTrue(out.get(0).m_150930_(FantasticItems.SCUBA_TANK.get()));
        assertEquals(7, out.get(0).m_41773_());
    }

    /**
     * The float in ACMessage chooses the tank: 1.0 sets the single tank, 0.0 clears both, and 2.0
     * sets the double tank. Each time, the damage is copied from the sender's chest slot.
     */
    @Test
    void acMessageSetsTanksFromTheChestOfAPlayerInReach() {
        ServerLevel level = TestWorld.ground(3);
        AirCompressorBlockEntity ac = compressor(level);
        ServerPlayer near = TestWorld.player(level, 1.5, 61, 0.5), far = TestWorld.player(level, 20.5, 61, 0.5);
        ItemStack worn = new ItemStack(FantasticItems.SINGLE_TANK.get());
        worn.m_41721_(30);
        near.m_8061_(EquipmentSlot.CHEST, worn);
        // Flippers at damage 3 sit in the feet slot, so a tank damage of 30 rather than 3 shows
        // that only the chest slot is read.
        ItemStack flippers = new ItemStack(FantasticItems.FLIPPERS.get());
        flippers.m_41721_(3);
        near.m_8061_(EquipmentSlot.FEET, flippers);
        assertTrue(send(new ACMessage(ac, 1.0F), near));
        assertTrue(ac.getSingleTank());
        assertEquals(30, ac.getTankDamage());
        send(new ACMessage(ac, 0.0F), near);
        assertFalse(ac.getSingleTank() || ac.getDoubleTank());
        assertEquals(0, ac.getTankDamage());
        send(new ACMessage(ac, 2.0F), near);
        assertTrue(ac.getDoubleTank());
        assertEquals(30, ac.getTankDamage());
        // The far player stands twenty blocks from the compressor at x 0, and the double tank set
        // before is left unchanged.
        send(new ACMessage(ac, 0.0F), far);
        assertTrue(ac.getDoubleTank(), "out of reach: nothing happens");
    }

    /**
     * The chair is placed on the block under AT, so it occupies AT. Using it mounts the player on
     * a SeatEntity, which survives a tick while the chair stands and is gone one tick after the
     * chair is replaced.
     */
    @Test
    void coconutChairSeatsThePlayerAndTableFacesThePlacer() {
        ServerLevel level = TestWorld.ground(3);
        ServerPlayer p = TestWorld.player(level, 0.5, 61, -2.5);
        place(p, FantasticItems.COCONUT_CHAIR, AT.m_7495_());
        use(level, p, AT);
        assertInstanceOf(SeatEntity.class, p.m_20202_());
        TestWorld.tick(level, 1);
        assertInstanceOf(SeatEntity.class, p.m_20202_(), "the seat stays while the chair does");
        level.m_7731_(AT, Blocks.f_50016_.m_49966_(), 3);
        TestWorld.tick(level, 1);
        assertNull(p.m_20202_());
        assertTrue(TestWorld.all(level, SeatEntity.class).isEmpty());

        // With the placer's yaw set to 90, the table placed on (2,60,0) ends up at (2,61,0) facing
        // EAST.
        p.m_146922_(90.0F);
        place(p, FantasticItems.COCONUT_TABLE, new BlockPos(2, 60, 0));
        assertEquals(Direction.EAST, level.m_8055_(new BlockPos(2, 61, 0)).m_61143_(HorizontalDirectionalBlock.f_54117_));
    }

    /**
     * On the default ground the sapling item returns FAIL. After the block under AT is swapped,
     * the sapling places and grows into a tree whose log reaches six above AT and whose leaves are
     * seven above.
     */
    @Test
    void coconutSaplingGrowsOnSandOrDirtButNotOnStone() {
        ServerLevel level = TestWorld.ground(4);
        ServerPlayer p = TestWorld.player(level, 3.5, 61, 3.5);
        assertEquals(InteractionResult.FAIL, place(p, FantasticItems.COCONUT_SAPLING, AT.m_7495_()));
        assertFalse(is(level, AT, FantasticBlocks.COCONUT_SAPLING));
        level.m_7731_(AT.m_7495_(), Blocks.f_49992_.m_49966_(), 3);
        place(p, FantasticItems.COCONUT_SAPLING, AT.m_7495_());
        // A speed of 4096 makes random ticks reach the sapling on almost every level tick. The
        // loop stops as soon as AT holds a log, and its cap of 300 ends a run in which growth
        // never happens.
        level.randomTickSpeed = 4096;
        for (int i = 0; i < 300 && !is(level, AT, FantasticBlocks.COCONUT_LOG); i++) level.tick();
        assertTrue(is(level, AT.m_6630_(6), FantasticBlocks.COCONUT_LOG), "a tree grows on its random tick");
        assertTrue(is(level, AT.m_6630_(7), FantasticBlocks.COCONUT_LEAVES));

        ServerLevel meal = TestWorld.ground(3);
        meal.m_7731_(AT.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
        meal.m_7731_(AT, FantasticBlocks.COCONUT_SAPLING.get().m_49966_(), 3);
        // Calls the sapling's growth method directly, up to 30 times, until AT no longer holds the
        // sapling.
        for (int i = 0; i < 30 && is(meal, AT, FantasticBlocks.COCONUT_SAPLING); i++)
            ((CoconutSaplingBlock) FantasticBlocks.COCONUT_SAPLING.get()).m_214148_(meal, meal.f_46441_, AT, meal.m_8055_(AT));
        assertTrue(is(meal, AT.m_6630_(6), FantasticBlocks.COCONUT_LOG), "bone meal grows it");
    }

    @Test
    void coralsAndWaterPlantsPlaceOnlyUnderWaterOnTheirGroundAndGrow() {
        // The strip filled at y 60 covers z from -4 to -2, so (0,60,-2) lies in it while (0,60,0)
        // and (2,60,0) remain the pool floor.
        ServerLevel level = TestWorld.pool(4);
        TestWorld.fill(level, -4, 65, -4, 4, 70, 4, Blocks.f_49990_.m_49966_());
        TestWorld.fill(level, -4, 60, -4, 4, 60, -2, Blocks.f_49992_.m_49966_());
        ServerPlayer p = TestWorld.player(level, 4.5, 62, 4.5);
        place(p, FantasticItems.BUSH_CORAL_RED, new BlockPos(0, 60, -2));
        assertTrue(is(level, new BlockPos(0, 61, -2), FantasticBlocks.BUSH_CORAL_RED), "on sand under water");
        // A coral placed under water carries WATERLOGGED set to true.
        assertTrue(level.m_8055_(new BlockPos(0, 61, -2)).m_61143_(WaterPlantBlock.WATERLOGGED));
        assertEquals(InteractionResult.FAIL, place(p, FantasticItems.BUSH_CORAL_RED, new BlockPos(0, 60, 0)), "not on stone");
        assertEquals(InteractionResult.FAIL, place(p, FantasticItems.LEAFY_CORAL_CREEPER, new BlockPos(0, 60, 0)));
        place(p, FantasticItems.BRAIN_CORAL_RED, new BlockPos(2, 60, 0));
        assertTrue(level.m_8055_(new BlockPos(2, 61, 0)).m_61143_(CoralBlock.WATERLOGGED));
        place(p, FantasticItems.LEAFY_CORAL_CREEPER, new BlockPos(2, 61, 0));
        assertTrue(is(level, new BlockPos(2, 62, 0), FantasticBlocks.LEAFY_CORAL_CREEPER), "on a coral block");
        // Swapping the coral block for water leaves the creeper above it without ground, and the
        // creeper becomes air.
        level.m_7731_(new BlockPos(2, 61, 0), Blocks.f_49990_.m_49966_(), 3);
        assertTrue(level.m_8055_(new BlockPos(2, 62, 0)).m_60795_(), "a plant whose ground goes goes with it");

        // A dry level: (0,60,0) has air above it, and (1,60,0) has water only at (1,61,0), with
        // air above that.
        ServerLevel dry = TestWorld.ground(2);
        dry.m_7731_(new BlockPos(0, 60, 0), Blocks.f_49992_.m_49966_(), 3);
        dry.m_7731_(new BlockPos(1, 60, 0), Blocks.f_49992_.m_49966_(), 3);
        dry.m_7731_(new BlockPos(1, 61, 0), Blocks.f_49990_.m_49966_(), 3);
        ServerPlayer q = TestWorld.player(dry, -1.5, 61, 0.5);
        assertEquals(InteractionResult.FAIL, place(q, FantasticItems.BUSH_CORAL_RED, new BlockPos(0, 60, 0)), "not on dry land");
        assertEquals(InteractionResult.FAIL, place(q, FantasticItems.SEAWEED, new BlockPos(1, 60, 0)), "no water above the target");

        // Placing kelp uses up the held stack. After 80 fast-ticking steps, kelp fills exactly
        // three blocks from (-2,61,-2) upward, and the block above those three stays free.
        BlockPos kelp = new BlockPos(-2, 61, -2);
        place(p, FantasticItems.KELP, kelp.m_7495_());
        assertTrue(p.m_21205_().m_41619_());
        level.randomTickSpeed = 4096;
        TestWorld.tick(level, 80);
        for (int y = 0; y < 3; y++) assertTrue(is(level, kelp.m_6630_(y), FantasticBlocks.PLANT_KELP), "kelp at +" + y);
        assertFalse(is(level, kelp.m_6630_(3), FantasticBlocks.PLANT_KELP), "at most three tall");

        // The tall anemone is set at the spot where the second player stands. One tick takes that
        // player's health from 20 to 19, while p, standing elsewhere, keeps 20.
        level.m_7731_(new BlockPos(3, 61, 3), FantasticBlocks.ANEMONE_TALL.get().m_49966_(), 3);
        ServerPlayer stung = TestWorld.player(level, 3.5, 61, 3.5);
        TestWorld.tick(level, 1);
        assertEquals(19.0F, stung.m_21223_(), "the tall anemone stings");
        assertEquals(20.0F, p.m_21223_());
    }

    @Test
    void loachMudAndWormBlockReleaseTheirAnimals() {
        // Each block is broken through breakBlock so its hook runs. The loach mud releases exactly
        // one loach, and the worm block releases between one and three worms.
        ServerLevel level = TestWorld.ground(3);
        level.m_7731_(AT, FantasticBlocks.LOACH_MUD_BLOCK.get().m_49966_(), 3);
        level.m_7731_(AT.m_122029_(), FantasticBlocks.WORM_BLOCK.get().m_49966_(), 3);
        breakBlock(level, AT);
        breakBlock(level, AT.m_122029_());
        assertEquals(1, TestWorld.all(level, LoachEntity.class).size());
        int worms = TestWorld.all(level, WormEntity.class).size();
        assertTrue(worms >= 1 && worms <= 3, "worms: " + worms);
    }

    @Test
    void smokeBlockPutsSmokeAboveIt() {
        // A client-side Level records the particles it is given, so the smoke block's animation
        // method can be checked without rendering.
        TestWorld.load();
        Level client = new Level(true);
        FantasticBlocks.SMOKE_BLOCK.get().m_214162_(FantasticBlocks.SMOKE_BLOCK.get().m_49966_(), client, AT, client.f_46441_);
        // Seven particles, each at the block's centre in x and z (0.5, since AT is at x 0 and z
        // 0), with heights from 61 up to but not including 68.
        assertEquals(7, client.particles.size());
        for (Level.Particle pt : client.particles) {
            assertEquals(ParticleTypes.f_123755_, pt.options());
            assertEquals(0.5, pt.x());
            assertEquals(0.5, pt.z());
            assertTrue(pt.y() >= 61 && pt.y() < 68, "y " + pt.y());
        }
    }

    @Test
    void fishstickSwordHitsByItsTierAndBlocks() {
        // After one tick the attack attribute counts the held sword: 1.0 base, plus 4.0, plus the
        // iron tier's bonus. Using the sword leaves the player in the using state with the BLOCK
        // animation. Moved to the off hand, it adds nothing and the attribute falls back to 1.0.
        ServerLevel level = TestWorld.ground(2);
        ServerPlayer p = TestWorld.player(level, 0.5, 61, 0.5);
        ItemStack sword = hold(p, FantasticItems.FISHSTICK, 0);
        TestWorld.tick(level, 1);
        assertEquals(1.0 + 4.0 + Tiers.IRON.m_6631_(), p.m_21133_(Attributes.f_22281_));
        sword.m_41720_().m_7203_(level, p, InteractionHand.MAIN_HAND);
        assertTrue(p.m_6117_(), "raised like a shield");
        assertEquals(UseAnim.BLOCK, sword.m_41720_().m_6164_(sword));
        p.m_21008_(InteractionHand.OFF_HAND, sword);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestWorld.tick(level, 1);
        assertEquals(1.0, p.m_21133_(Attributes.f_22281_), "no damage bonus from the off hand");
    }

    @Test
    void moveMessagePushesOnlyASwimmerInFlippersAlongTheLook() {
        // Builds a client level with water from y 61 to 64 and a LocalPlayer at y 62 with yaw 90
        // and pitch 30. The player is installed on the shared Minecraft instance, and the finally
        // block removes it so that later tests do not find it.
        TestWorld.load();
        Level client = new Level(true);
        TestWorld.fill(client, -2, 61, -2, 2, 64, 2, Blocks.f_49990_.m_49966_());
        LocalPlayer p = new LocalPlayer(client);
        p.m_7678_(0.5, 62, 0.5, 90.0F, 30.0F);
        client.m_7967_(p);
        client.tick();
        Minecraft.m_91087_().f_91074_ = p;
        try {
            Vec3 before = p.m_20184_();
            p.m_8061_(EquipmentSlot.FEET, new ItemStack(FantasticItems.DIVER_BOOTS.get()));
            // send reports delivery as true, yet boots other than flippers leave the motion
            // unchanged.
            assertTrue(send(new MoveMessage(0.5F), null));
            assertEquals(before, p.m_20184_(), "no flippers: not pushed");
            p.m_8061_(EquipmentSlot.FEET, new ItemStack(FantasticItems.FLIPPERS.get()));
            send(new MoveMessage(0.5F), null);
            // With flippers, the added motion must equal the look vector scaled by the message's
            // 0.5, within 1e-6.
            Vec3 push = p.m_20184_().m_82546_(before), want = p.m_20154_().m_82490_(0.5);
            assertEquals(0.0, push.m_82546_(want).m_82553_(), 1e-6, push + " vs " + want);
            // At y 70 the player is above the water filled up to 64. The motion is taken after the
            // tick so that only the message's effect is compared.
            p.m_6034_(0.5, 70, 0.5);
            client.tick();
            before = p.m_20184_();
            send(new MoveMessage(0.5F), null);
            assertEquals(before, p.m_20184_(), "out of water: not pushed");
        } finally {
            Minecraft.m_91087_().f_91074_ = null;
        }
    }

    @Test
    void messagesComeBackEqualAfterEncodeAndDecode() {
        // MoveMessage encodes exactly one float: decoding and encoding again gives 0.75, and a
        // second read runs past the end. DecideMessage encodes nothing, so even after encoding,
        // decoding and encoding again into one buffer there is no float to read.
        TestWorld.load();
        FriendlyByteBuf buf = new FriendlyByteBuf(), again = new FriendlyByteBuf();
        new MoveMessage(0.75F).encode(buf);
        new MoveMessage(buf).encode(again);
        assertEquals(0.75F, again.readFloat());
        assertThrows(IndexOutOfBoundsException.class, again::readFloat);
        buf = new FriendlyByteBuf();
        new DecideMessage().encode(buf);
        new DecideMessage(buf).encode(buf);
        assertThrows(IndexOutOfBoundsException.class, buf::readFloat);
        assertTrue(send(new DecideMessage(), null));
    }
}
