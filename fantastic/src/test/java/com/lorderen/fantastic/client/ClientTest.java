/*
 * Drives the mod's client side inside hand-built client levels: entity and block-entity renderers,
 * armour models, the swim key, the air-gauge overlay, fog, crab sounds and an item property. The
 * client helper puts a LocalPlayer and its level on the shared Minecraft instance, and leaveClient
 * clears both and releases the swim key after every test, so none of that state carries into the
 * next one. Drawing goes into Rec, a MultiBufferSource that keeps only vertex positions grouped by
 * render type, and tests compare vertex counts, extents and exact positions. Tick and fog events
 * are posted straight to the Forge bus to run the mod's handlers.
 */
package com.lorderen.fantastic.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.armor.FantasticArmorItem;
import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;
import com.lorderen.fantastic.client.model.*;
import com.lorderen.fantastic.entity.*;
import com.lorderen.fantastic.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Runs after every test, including failed ones, so a test that stopped midway cannot leave a
     * player, a level or a pressed swim key behind.
     */
    @AfterEach
    void leaveClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        FantasticKeys.SWIM.m_7249_(false);
    }

    /**
     * Every registered entity type is spawned and drawn. Non-mobs only have to draw without
     * throwing, while each mob must put at least one vertex under the render type its model builds
     * from its own texture.
     */
    @Test
    void everyMobIsDrawnWithItsVariantSizeAndAnimation() {
        ServerLevel level = TestWorld.pool(8);
        client(level, 0.5, 65, 0.5);
        for (EntityType<?> type : TestWorld.load().registered(ForgeRegistries.ENTITY_TYPES.getRegistryKey())) {
            Entity e = TestWorld.spawn(level, () -> type, 0.5, 62, 0.5);
            Rec b = draw(e);
            if (!(e instanceof Mob)) continue;
            ResourceLocation tex = renderer(e).m_5478_(e);
            assertTrue(b.count(((LivingEntityRenderer<?, ?>) renderer(e)).m_7200_().m_103119_(tex)) > 0, type.toString());
        }
        // setup(2, 3) selects the red fish texture. Later, setup(9, 1) selects the purple one and
        // halves the diagonal of the drawn vertices relative to the first draw.
        BasicFishEntity fish = TestWorld.spawn(level, FantasticEntityTypes.BASIC_FISH, 0.5, 62, 0.5);
        fish.setup(2, 3);
        assertEquals("textures/models/mobs/fishred.png", renderer(fish).m_5478_(fish).m_135815_());
        double full = draw(fish).size();
        List<float[]> still = draw(fish).all();
        // Setting this field to 5 moves the parts, and setting it back to 0 restores exactly the
        // first pose, so the pose depends on that value and not on how many draws came before.
        fish.f_19797_ = 5;
        assertFalse(same(still, draw(fish).all()), "the fish's parts move between ticks");
        fish.f_19797_ = 0;
        assertTrue(same(still, draw(fish).all()));
        fish.setup(9, 1);
        assertEquals("textures/models/mobs/fishpurple.png", renderer(fish).m_5478_(fish).m_135815_());
        assertEquals(0.5, draw(fish).size() / full, 1e-4);
        LobsterEntity lobster = TestWorld.spawn(level, FantasticEntityTypes.LOBSTER, 0.5, 61, 0.5);
        lobster.setTexture(1);
        assertEquals("textures/models/mobs/lobster_red.png", renderer(lobster).m_5478_(lobster).m_135815_());

        // Both turtles share one renderer. Drawing the retracted one thirty times must not change
        // the pose drawn for the other, while the two poses still differ.
        GrassTurtleEntity out = TestWorld.spawn(level, FantasticEntityTypes.GRASS_TURTLE, 0.5, 62, 0.5);
        GrassTurtleEntity hiding = TestWorld.spawn(level, FantasticEntityTypes.GRASS_TURTLE, 0.5, 62, 0.5);
        hiding.retract();
        EntityRenderer<GrassTurtleEntity> turtles = renderer(out);
        List<float[]> stretched = draw(turtles, out).all();
        for (int i = 0; i < 30; i++) draw(turtles, hiding);
        assertTrue(same(stretched, draw(turtles, out).all()), "one turtle's retraction leaves another's pose alone");
        assertFalse(same(stretched, draw(turtles, hiding).all()));

        // Animating with every argument at zero keeps the crab's claws at their rest yaw of about
        // -0.489 and +0.489, within 0.05.
        ModelPart crabRoot = CoconutCrabModel.createBodyLayer().m_171564_();
        new CoconutCrabModel<>(crabRoot).m_6973_(TestWorld.spawn(level, FantasticEntityTypes.COCONUT_CRAB, 0.5, 62, 0.5), 0F, 0F, 0F, 0F, 0F);
        assertEquals(-0.489F, crabRoot.m_171324_("body").m_171324_("claw_l").f_104204_, 0.05F, "claws keep their rest yaw");
        assertEquals(0.489F, crabRoot.m_171324_("body").m_171324_("claw_r").f_104204_, 0.05F);
    }

    @Test
    void armourItemsHandOutTheirBakedModelsOnce() {
        LocalPlayer player = client(clientLevel(false), 0.5, 61, 0.5);
        // A plain 64 by 32 humanoid model serves only as the fallback, and assertSame checks that
        // it is passed through unchanged for armour without its own model.
        LayerDefinition plain = LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0F), 64, 32);
        HumanoidModel<?> fallback = new HumanoidModel<>(plain.m_171564_());
        Map<Item, Class<?>> expected = Map.of(FantasticItems.GOGGLES.get(), GogglesModel.class,
                FantasticItems.SCUBA_TANK.get(), ScubaTankModel.class, FantasticItems.FLIPPERS.get(), FlippersModel.class,
                FantasticItems.SINGLE_TANK.get(), SingleTankModel.class, FantasticItems.DIVER_HELM.get(), DiverHelmetModel.class,
                FantasticItems.DIVER_CHEST.get(), DiverChestModel.class, FantasticItems.DIVER_PANTS.get(), DiverPantsModel.class,
                FantasticItems.DIVER_BOOTS.get(), DiverBootsModel.class, FantasticItems.ARAPAIMA_HELMET.get(), ArapaimaHelmetModel.class,
                FantasticItems.ARAPAIMA_CHESTPLATE.get(), ArapaimaChestplateModel.class);
        int none = 0;
        for (Item item : TestWorld.load().registered(ForgeRegistries.ITEMS.getRegistryKey())) {
            if (!(item instanceof FantasticArmorItem armour)) continue;
            List<IClientItemExtensions> ext = new ArrayList<>();
            armour.initializeClient(ext::add);
            EquipmentSlot slot = armour.m_266204_().m_266308_();
            // The slot comes from the armour's own type, so each piece is asked for its model in
            // the slot it is worn in.
            HumanoidModel<?> model = ext.get(0).getHumanoidArmorModel(player, new ItemStack(item), slot, fallback);
            if (!expected.containsKey(item)) {
                assertSame(fallback, model);
                none++;
                continue;
            }
            assertSame(expected.get(item), model.getClass(), item.toString());
            // A second request returns the same instance, so each model is built once and then
            // handed out again.
            assertSame(model, ext.get(0).getHumanoidArmorModel(player, new ItemStack(item), slot, fallback));
            Rec b = new Rec();
            model.m_7695_(new PoseStack(), b.m_6299_(RenderType.m_173247_()), 0, 0, 1F, 1F, 1F, 1F);
            assertTrue(b.all().size() > 0);
        }
        assertEquals(19, none); // wetsuit, 16 shell pieces, arapaima leggings and boots
        assertNull(FantasticArmorModels.get(0));
        assertNull(FantasticArmorModels.get(11));
    }

    @Test
    void swimKeyPushesAFlipperWearerAlongTheLookUpToTheCap() {
        // The player stands in water with yaw -30. Motion is zeroed before each check so that only
        // the handler's push shows.
        Level level = clientLevel(true);
        LocalPlayer player = client(level, 0.5, 61, 0.5);
        player.m_146922_(-30F);
        TestWorld.tick(level, 1);
        assertTrue(player.m_20069_());
        FantasticKeys.SWIM.m_7249_(true);
        player.m_20334_(0, 0, 0);
        clientTick(TickEvent.Phase.END);
        assertEquals(Vec3.f_82478_, player.m_20184_(), "no flippers");
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(FantasticItems.FLIPPERS.get()));
        // The START phase leaves motion at zero, and only the END phase pushes: first by 0.1 times
        // the look vector in x and z.
        clientTick(TickEvent.Phase.START);
        assertEquals(Vec3.f_82478_, player.m_20184_());
        clientTick(TickEvent.Phase.END);
        Vec3 look = player.m_20154_();
        assertEquals(0.1 * look.f_82479_, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.1 * look.f_82481_, player.m_20184_().f_82481_, 1e-9);
        // Eleven pushes of 0.1 would pass 0.5, so the measured speed stopping at exactly 0.5 shows
        // the cap, while the x to z ratio still matches the look direction.
        for (int i = 0; i < 10; i++) clientTick(TickEvent.Phase.END);
        Vec3 v = player.m_20184_();
        assertEquals(0.5, v.m_165924_(), 1e-9);
        assertEquals(look.f_82479_ / look.f_82481_, v.f_82479_ / v.f_82481_, 1e-9);
        // With the key released, an END tick leaves the motion exactly as it was.
        FantasticKeys.SWIM.m_7249_(false);
        clientTick(TickEvent.Phase.END);
        assertEquals(v, player.m_20184_());
    }

    @Test
    void airGaugeShowsTheTankAndUnderwaterGearSetsTheFog() {
        // With nothing in the chest slot the gauge draws no text. A scuba tank at damage 4830
        // reads "0:58" and an undamaged single tank reads "2:00", both at (416, 466) on the 640 by
        // 480 screen, with different colour values.
        LocalPlayer player = client(clientLevel(true), 0.5, 61, 0.5);
        assertEquals(List.of(), gauge());
        player.m_8061_(EquipmentSlot.CHEST, damaged(FantasticItems.SCUBA_TANK.get(), 4830));
        assertEquals(List.of(new GuiGraphics.DrawnString("0:58", 416, 466, 0xFF5555)), gauge());
        player.m_8061_(EquipmentSlot.CHEST, damaged(FantasticItems.SINGLE_TANK.get(), 0));
        assertEquals(List.of(new GuiGraphics.DrawnString("2:00", 416, 466, 0xFFFFFF)), gauge());

        // The fog starts at near 2 and far 96. Goggles change it to 0.5 and 150, and only the full
        // four-piece diver set changes it to 0.5 and 30. Above the water at y 65, the start values
        // come back.
        assertArrayEquals(new float[] {2F, 96F}, fog());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(FantasticItems.GOGGLES.get()));
        assertArrayEquals(new float[] {0.5F, 150F}, fog());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(FantasticItems.DIVER_HELM.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(FantasticItems.DIVER_CHEST.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(FantasticItems.DIVER_PANTS.get()));
        assertArrayEquals(new float[] {2F, 96F}, fog(), "three pieces are not the set");
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(FantasticItems.DIVER_BOOTS.get()));
        assertArrayEquals(new float[] {0.5F, 30F}, fog());
        player.m_6034_(0.5, 65, 0.5);
        assertArrayEquals(new float[] {2F, 96F}, fog(), "out of water");
    }

    @Test
    void walkingCoconutCrabPlaysAWalkSoundThatFollowsItAndStops() {
        // Each walk step moves the crab 0.1 in x from 2.5. After one step a single walk sound is
        // playing, picked from three.
        Level level = clientLevel(false);
        LocalPlayer player = client(level, 0.5, 61, 0.5);
        CoconutCrabEntity crab = TestWorld.spawn(level, FantasticEntityTypes.COCONUT_CRAB, 2.5, 61, 0.5);
        walk(crab, 0.1);
        List<AbstractSoundInstance> sounds = sounds();
        assertEquals(1, sounds.size());
        AbstractSoundInstance sound = sounds.get(0);
        assertTrue(List.of(FantasticSounds.CRAB_WALK1.get(), FantasticSounds.CRAB_WALK2.get(), FantasticSounds.CRAB_WALK3.get()).contains(sound.sound()));
        for (int i = 0; i < 5; i++) walk(crab, 0.1);
        // Five more steps keep that same sound instance rather than starting new ones. Its x
        // follows the crab: 2.5 plus six steps of 0.1 gives 3.1.
        assertEquals(List.of(sound), sounds());
        assertEquals(crab.m_20185_(), sound.x(), 1e-4);
        assertEquals(3.1, sound.x(), 1e-4);
        assertEquals(0.55 - 0.026, sound.volume(), 1e-4); // 2.6 blocks from the player
        // Once the crab stops, the sound is gone after one tick. A new step starts a sound again,
        // but with the player moved to x 12 nothing plays.
        crab.m_20334_(0, 0, 0);
        TestWorld.tick(level, 1);
        assertEquals(List.of(), sounds());
        walk(crab, 0.1);
        assertEquals(1, sounds().size());
        player.m_6034_(12, 61, 0.5);
        walk(crab, 0.1);
        assertEquals(List.of(), sounds(), "too far from the player");
    }

    @Test
    void wormRodCastsWhileItsHookIsOutAndItIsHeld() {
        Level level = clientLevel(true);
        LocalPlayer player = client(level, 0.5, 65, 0.5);
        // The cast property is 1 only while a hook is in the level and the very rod stack is held
        // in either hand by the entity passed in. A separate rod stack, a null entity or a removed
        // hook all give 0.
        ClampedItemPropertyFunction cast = ItemProperties.m_117829_(FantasticItems.WORM_ROD.get(), new ResourceLocation("cast"));
        ItemStack rod = new ItemStack(FantasticItems.WORM_ROD.get());
        player.m_21008_(InteractionHand.MAIN_HAND, rod);
        assertEquals(0F, cast.m_141951_(rod, level, player, 0));
        WormFishingHook hook = new WormFishingHook(player, level);
        level.m_7967_(hook);
        assertEquals(1F, cast.m_141951_(rod, level, player, 0));
        assertEquals(0F, cast.m_141951_(new ItemStack(FantasticItems.WORM_ROD.get()), level, player, 0), "a rod not in hand");
        assertEquals(0F, cast.m_141951_(rod, level, null, 0));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, rod);
        assertEquals(1F, cast.m_141951_(rod, level, player, 0));
        hook.m_146870_();
        assertEquals(0F, cast.m_141951_(rod, level, player, 0));
    }

    @Test
    void harpoonWormHookAndCompressorRenderers() {
        Level level = clientLevel(false);
        LocalPlayer player = client(level, 0.5, 61, 0.5);
        // While the player holds a harpoon, the thrown harpoon draws 17 vertices of the first
        // render type, for the rope, and 4 under the block atlas. A harpoon spawned loose still
        // draws its rope, toward the nearest player. With the hand emptied, the rope disappears
        // and the 4 atlas vertices stay.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FantasticItems.HARPOON.get()));
        HarpoonEntity harpoon = new HarpoonEntity(level, player, 1F);
        level.m_7967_(harpoon);
        Rec b = draw(harpoon);
        assertEquals(17, b.count(RenderType.m_173247_()));
        assertEquals(4, b.count(RenderType.m_110446_(InventoryMenu.f_39692_)));
        HarpoonEntity loose = TestWorld.spawn(level, FantasticEntityTypes.HARPOON_PROJECTILE, 3.5, 62, 0.5);
        assertEquals(17, draw(loose).count(RenderType.m_173247_()), "rope to the nearest player");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(0, draw(harpoon).count(RenderType.m_173247_()));
        assertEquals(4, draw(harpoon).count(RenderType.m_110446_(InventoryMenu.f_39692_)));

        WormFishingHook hook = new WormFishingHook(player, level);
        level.m_7967_(hook);
        assertTrue(draw(hook).count(RenderType.m_110458_(new ResourceLocation("fantastic", "textures/models/mobs/worm.png"))) > 0);

        ServerLevel server = TestWorld.ground(4);
        ServerPlayer diver = TestWorld.player(server, 0.5, 61, 2.5);
        // Three compressors are set up by using them with a held item: a single tank at damage 7,
        // a scuba tank at damage 8, and an item given for the bare one.
        AirCompressorBlockEntity single = compressor(server, new BlockPos(0, 61, 0), diver, FantasticItems.SINGLE_TANK.get(), 7);
        AirCompressorBlockEntity twin = compressor(server, new BlockPos(2, 61, 0), diver, FantasticItems.SCUBA_TANK.get(), 8);
        AirCompressorBlockEntity bare = compressor(server, new BlockPos(-2, 61, 0), diver, Items.f_41852_, 0);
        Rec pressed = draw(single);
        // Counts are multiples of 24, the vertices of one six-faced box: six boxes with a single
        // tank, eight with the twin, and four with none.
        assertEquals(6 * 24, pressed.all().size());
        assertEquals(8 * 24, draw(twin).all().size());
        assertEquals(4 * 24, draw(bare).all().size());
        // Five ticks take the single tank from damage 7 to 2. The same number of vertices is
        // drawn, but the highest vertex rises to 1.435 - 0.5 and ends more than 0.1 above where it
        // was at the first draw.
        TestWorld.tick(server, 5);
        assertEquals(2, single.getTankDamage());
        Rec raised = draw(single);
        assertEquals(6 * 24, raised.all().size());
        assertEquals(1.435 - 8 / 16.0, maxY(raised), 1e-4);
        assertTrue(maxY(pressed) < maxY(raised) - 0.1, "the pump moved up");
    }

    /**
     * A stone-like floor at y 60 spans -8 to 8 in x and z; with water set, y 61 to 64 above it is
     * filled too.
     */
    private static Level clientLevel(boolean water) {
        TestWorld.load();
        Level level = new Level(true);
        TestWorld.fill(level, -8, 60, -8, 8, 60, 8, Blocks.f_50069_.m_49966_());
        if (water) TestWorld.fill(level, -8, 61, -8, 8, 64, 8, Blocks.f_49990_.m_49966_());
        return level;
    }

    /**
     * The player is both added to the level and installed, together with that level, on the shared
     * Minecraft instance, which leaveClient later clears.
     */
    private static LocalPlayer client(Level level, double x, double y, double z) {
        LocalPlayer player = new LocalPlayer(level);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        Minecraft.m_91087_().f_91073_ = level;
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    /**
     * Posts a bare client tick of one phase, so handlers that act on only one phase can be checked
     * apart from each other.
     */
    private static void clientTick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.m_41721_(damage);
        return stack;
    }

    /**
     * Renders the overlay registered under fantastic:air_gauge on a 640 by 480 screen and returns
     * the strings it drew, in order.
     */
    private static List<GuiGraphics.DrawnString> gauge() {
        GuiGraphics graphics = new GuiGraphics();
        ForgeHooksClient.GUI_OVERLAYS.get(new ResourceLocation("fantastic", "air_gauge"))
                .render(new ForgeGui(Minecraft.m_91087_()), graphics, 0F, 640, 480);
        return graphics.drawnStrings();
    }

    /**
     * Posts a fog event starting at near 2 and far 96 and returns the distances the handlers
     * leave. Getting 2 and 96 back means no handler changed them.
     */
    private static float[] fog() {
        ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(2F, 96F, 0D);
        MinecraftForge.EVENT_BUS.post(event);
        return new float[] {event.getNearPlaneDistance(), event.getFarPlaneDistance()};
    }

    /** As the server's movement packets would: the crab steps along x on the ground, then the client ticks. */
    private static void walk(CoconutCrabEntity crab, double dx) {
        crab.m_6478_(MoverType.SELF, new Vec3(dx, -0.1, 0));
        crab.m_20334_(dx, 0, 0);
        TestWorld.tick(crab.m_9236_(), 1);
        Minecraft.m_91087_().m_91106_().m_120389_();
    }

    private static List<AbstractSoundInstance> sounds() {
        return Minecraft.m_91087_().m_91106_().playing().stream().map(AbstractSoundInstance.class::cast).toList();
    }

    /**
     * The hit result is null, so this path relies on the compressor's use method working without
     * one. The item stack handed in replaces the main hand.
     */
    private static AirCompressorBlockEntity compressor(ServerLevel level, BlockPos pos, ServerPlayer player, Item tank, int damage) {
        BlockState state = FantasticBlocks.AIR_COMPRESSOR.get().m_49966_();
        level.m_7731_(pos, state, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, damaged(tank, damage));
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
        return (AirCompressorBlockEntity) level.m_7702_(pos);
    }

    private static Rec draw(AirCompressorBlockEntity be) {
        Rec b = new Rec();
        ForgeHooksClient.createBlockEntityRenderer(FantasticBlockEntities.AIR_COMPRESSOR.get())
                .m_6922_(be, 0F, new PoseStack(), b, 0xF000F0, 0);
        return b;
    }

    /**
     * The cast is unchecked, but it holds because the type comes from the entity itself.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(T entity) {
        return ForgeHooksClient.createEntityRenderer((EntityType<T>) entity.m_6095_());
    }

    private static <T extends Entity> Rec draw(T entity) {
        return draw(renderer(entity), entity);
    }

    private static <T extends Entity> Rec draw(EntityRenderer<T> renderer, T entity) {
        Rec b = new Rec();
        renderer.m_7392_(entity, 0F, 0F, new PoseStack(), b, 0xF000F0);
        return b;
    }

    /**
     * Compares vertex by vertex and in order, so the same vertices drawn in another order count as
     * different.
     */
    private static boolean same(List<float[]> a, List<float[]> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!Arrays.equals(a.get(i), b.get(i))) return false;
        return true;
    }

    /**
     * Throws NoSuchElementException if nothing was drawn.
     */
    private static double maxY(Rec b) {
        return b.all().stream().mapToDouble(v -> v[1]).max().orElseThrow();
    }

    /** Keeps every vertex position, by render type. */
    private static final class Rec implements MultiBufferSource {
        /**
         * Insertion order of render types is kept, so all() lists vertices in the same order on
         * every draw of the same thing, which the ordered comparison in same relies on.
         */
        final Map<RenderType, List<float[]>> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Every request for a given type appends to that type's one list, so a renderer asking
            // for the same type more than once still has its vertices counted together.
            List<float[]> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
            return new VertexConsumer() {
                // Only positions are kept: each position call adds one entry, while colour, normal
                // and end-of-vertex calls are ignored.
                @Override public VertexConsumer m_5483_(double x, double y, double z) { list.add(new float[] {(float) x, (float) y, (float) z}); return this; }
                @Override public VertexConsumer m_6122_(int r, int g, int bl, int a) { return this; }
                @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
                @Override public void m_5752_() {}
            };
        }

        int count(RenderType type) { return vertices.getOrDefault(type, List.of()).size(); }

        List<float[]> all() { return vertices.values().stream().flatMap(List::stream).toList(); }

        /** The diagonal of the box around all vertices. */
        double size() {
            // The starting extremes make the first vertex set both bounds. If there are no
            // vertices, each difference overflows to negative infinity and the result is infinity.
            float[] lo = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, hi = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            for (float[] v : all()) for (int i = 0; i < 3; i++) { lo[i] = Math.min(lo[i], v[i]); hi[i] = Math.max(hi[i], v[i]); }
            return Math.sqrt(Math.pow(hi[0] - lo[0], 2) + Math.pow(hi[1] - lo[1], 2) + Math.pow(hi[2] - lo[2], 2));
        }
    }
}
