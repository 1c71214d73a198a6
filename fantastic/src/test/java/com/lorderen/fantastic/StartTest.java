/*
 * Start-up tests that load the mod through TestWorld and check what setup leaves behind. Every
 * registry holder must be registered under the fantastic namespace, messages must deliver, and the
 * wood and block set types must be registered. Living entity types must have attributes and spawn
 * rules, and the single common config must be wired up. Creative tabs must hold every item in a
 * fixed order, and client renderers, layers, a key and an overlay must exist. The statics helper,
 * also used by other tests, reads static fields by reflection, so the checks follow whatever
 * holders the classes declare.
 */
package com.lorderen.fantastic;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;
import com.lorderen.fantastic.client.AirGaugeOverlay;
import com.lorderen.fantastic.client.FantasticArmorModels;
import com.lorderen.fantastic.client.FantasticKeys;
import com.lorderen.fantastic.config.FantasticConfig;
import com.lorderen.fantastic.entity.BasicFishEntity;
import com.lorderen.fantastic.entity.SharkEntity;
import com.lorderen.fantastic.item.FishingNetItem;
import com.lorderen.fantastic.item.FishstickSwordItem;
import com.lorderen.fantastic.item.HarpoonItem;
import com.lorderen.fantastic.item.WormRodItem;
import com.lorderen.fantastic.network.ACMessage;
import com.lorderen.fantastic.network.DecideMessage;
import com.lorderen.fantastic.network.FantasticNetwork;
import com.lorderen.fantastic.network.MoveMessage;
import com.lorderen.fantastic.registry.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Every listed class must declare at least one static RegistryObject, and each holder must be
     * registered.
     */
    private static final List<Class<?>> REGISTRIES = List.of(FantasticBlocks.class, FantasticItems.class,
            FantasticEntityTypes.class, FantasticBlockEntities.class, FantasticSounds.class, FantasticPoiTypes.class,
            FantasticVillagerProfessions.class, FantasticFeatures.class, FantasticStructures.class,
            FantasticBannerPatterns.class, FantasticCreativeTabs.class);

    /** Static values of the given type held by the class's fields, directly or in a collection. */
    static <T> List<T> statics(Class<?> owner, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Field f : owner.getDeclaredFields()) {
            // Instance fields are skipped because f.get(null) works only for static fields.
            if (!Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                Object v = f.get(null);
                // A collection field gives each element of the wanted type, while a single value
                // is wrapped in a list. Null becomes "", which never passes the type check. Only
                // one level of collection is opened, so a list of lists gives nothing. A holder
                // seen twice is kept once.
                for (Object o : v instanceof Collection<?> c ? c : List.of(v == null ? "" : v))
                    if (type.isInstance(o) && !out.contains(o)) out.add(type.cast(o));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean registered(RegistryObject<?> ro) {
        // Searches every registry key RegistryManager knows for one whose m_7745_ returns the very
        // same holder object for the id, compared with == rather than equals.
        return RegistryManager.keys().stream().anyMatch(k -> RegistryManager.registry((ResourceKey) k).m_7745_(ro.getId()) == ro.get());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean spawnsAt(EntityType type, ServerLevel level, int y) {
        // Raw types let any EntityType be passed. The check runs at x 0, z 0 and the given y.
        return SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(0, y, 0), level.f_46441_);
    }

    @Test
    void modLoadsRegistriesAndCommonSetup() {
        TestWorld.load();
        for (Class<?> owner : REGISTRIES) {
            List<RegistryObject> ros = statics(owner, RegistryObject.class);
            assertFalse(ros.isEmpty(), owner.getSimpleName());
            for (RegistryObject<?> ro : ros) {
                assertEquals("fantastic", ro.getId().m_135827_(), ro.toString());
                assertTrue(registered(ro), ro + " is not in its registry");
            }
        }
        // The block entity is built only so that ACMessage has a machine; it is never placed in a
        // level.
        BlockPos pos = new BlockPos(0, 61, 0);
        AirCompressorBlockEntity machine = new AirCompressorBlockEntity(pos, FantasticBlocks.AIR_COMPRESSOR.get().m_49966_());
        // Each message type must be delivered by the channel with a context built from null.
        for (Object msg : List.of(new DecideMessage(), new MoveMessage(0.5F), new ACMessage(machine, 1.0F)))
            assertTrue(FantasticNetwork.CHANNEL.deliver(msg, new NetworkEvent.Context(null)), msg.getClass().getSimpleName());
        // The registered BlockSetType and WoodType found by name must be the very instances the
        // mod holds.
        assertSame(FantasticBlocks.COCONUT_SET, BlockSetType.registered().get(FantasticBlocks.COCONUT_SET.name()));
        assertSame(FantasticBlocks.COCONUT_WOOD, WoodType.registered().get(FantasticBlocks.COCONUT_WOOD.name()));
    }

    @Test
    void livingTypesGetAttributesAndSpawnRules() {
        StandInLoader.State s = TestWorld.load();
        ServerLevel pool = TestWorld.pool(2);
        // toMap throws if one type has two spawn rules, which also fails the test.
        Map<EntityType<?>, SpawnPlacementRegisterEvent.Entry> rules = s.spawnPlacements.stream()
                .collect(Collectors.toMap(SpawnPlacementRegisterEvent.Entry::type, e -> e));
        Set<EntityType<?>> living = new HashSet<>();
        for (RegistryObject<?> ro : statics(FantasticEntityTypes.class, RegistryObject.class)) {
            EntityType<?> type = (EntityType<?>) ro.get();
            // A type counts as living when a fresh instance made in the pool is a LivingEntity,
            // and only those need attributes and rules.
            if (!(type.m_20615_(pool) instanceof LivingEntity)) continue;
            living.add(type);
            assertTrue(s.attributes.containsKey(type), ro + " has no attributes");
            assertNotNull(rules.get(type), ro + " has no spawn rule");
            // Water spawners must pass at y 62, inside the pool, and fail at y 66, above it.
            if (rules.get(type).placementType() == SpawnPlacements.Type.IN_WATER) {
                assertTrue(spawnsAt(type, pool, 62), ro + " in water");
                assertFalse(spawnsAt(type, pool, 66), ro + " in air");
            }
        }
        Set<Object> types = statics(FantasticEntityTypes.class, RegistryObject.class).stream().map(RegistryObject::get).collect(Collectors.toSet());
        // Among the mod's types the attribute map must hold exactly the living ones, so extra
        // attributes on a non-living type also fail.
        assertEquals(living, s.attributes.keySet().stream().filter(types::contains).collect(Collectors.toSet()));
        SharkEntity shark = TestWorld.spawn(pool, FantasticEntityTypes.GREAT_WHITE_SHARK, 0, 62, 0);
        assertEquals(25.0D, shark.m_21133_(Attributes.f_22276_));
        assertEquals(4.0D, shark.m_21133_(Attributes.f_22281_));
        assertEquals(25.0F, shark.m_21223_());
        // The ground level has only stone at y 60. After that block becomes Blocks.f_50440_, both
        // worm and capybara must pass at y 61, and the capybara must also fail in water.
        ServerLevel ground = TestWorld.ground(2);
        assertFalse(spawnsAt(FantasticEntityTypes.WORM.get(), ground, 61), "worm on stone");
        assertFalse(spawnsAt(FantasticEntityTypes.CAPYBARA.get(), pool, 62), "capybara in water");
        ground.m_7731_(new BlockPos(0, 60, 0), Blocks.f_50440_.m_49966_(), 3);
        assertTrue(spawnsAt(FantasticEntityTypes.WORM.get(), ground, 61), "worm on grass");
        assertTrue(spawnsAt(FantasticEntityTypes.CAPYBARA.get(), ground, 61), "capybara on grass");
    }

    @Test
    void commonConfigIsRegisteredAndItsValuesSteerFishSizes() {
        List<ModConfig> configs = TestWorld.load().configs();
        assertEquals(1, configs.size());
        ModConfig config = configs.get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals("fantastic-common.toml", config.getFileName());
        assertSame(FantasticConfig.SPEC, config.getSpec());
        List<ForgeConfigSpec.ConfigValue> values = statics(FantasticConfig.class, ForgeConfigSpec.ConfigValue.class);
        // FantasticConfig must declare 11 values, the same set the spec holds, so a value missing
        // from either side fails.
        assertEquals(11, values.size());
        assertEquals(new HashSet<>(values), new HashSet<>(config.getSpec().getValues().values()));
        // The two values are kept so the finally block can restore their defaults, because the
        // config is static and other tests in the JVM would see the change.
        ForgeConfigSpec.IntValue tiny = FantasticConfig.TINY_SPAWN_RATE, tier1 = FantasticConfig.TIER1_DEPTH;
        try {
            ((ForgeConfigSpec.IntValue) config.getSpec().getValues().get("fish_size.tinySpawnRate")).set(0);
            ((ForgeConfigSpec.IntValue) config.getSpec().getValues().get("fish_depth.tier1Depth")).set(0);
            BasicFishEntity fish = TestWorld.spawn(TestWorld.pool(2), FantasticEntityTypes.BASIC_FISH, 0.5, 61.2, 0.5);
            assertEquals(0.5F, fish.getRenderSize(), "a shallow fish without the tiny size");
        } finally {
            tiny.set(tiny.getDefault());
            tier1.set(tier1.getDefault());
        }
    }

    private static int group(Item item) {
        // Sort key for tab order: spawn eggs 0, block items 1, armour 2, the four tool classes 3,
        // items passing m_41472_ 4, and the rest 5. The first matching check wins, so an item
        // matching two groups takes the lower number.
        return item instanceof SpawnEggItem ? 0 : item instanceof BlockItem ? 1 : item instanceof ArmorItem ? 2
                : item instanceof HarpoonItem || item instanceof FishingNetItem || item instanceof WormRodItem
                || item instanceof FishstickSwordItem ? 3 : item.m_41472_() ? 4 : 5;
    }

    private static List<Item> contents(RegistryObject<CreativeModeTab> tab) {
        // m_257466_ runs first so that the icon and items read below come from a built tab.
        tab.get().m_257466_(new CreativeModeTab.ItemDisplayParameters(false));
        assertFalse(tab.get().m_40787_().m_41619_(), "icon of " + tab.getId());
        List<Item> items = tab.get().m_260957_().stream().map(ItemStack::m_41720_).toList();
        List<Item> sorted = new ArrayList<>(items);
        // Items sort by group, then by registry id string, and the tab must already be in that
        // order.
        sorted.sort(Comparator.comparingInt(StartTest::group).thenComparing(i -> BuiltInRegistries.f_257033_.m_7981_(i).toString()));
        assertEquals(sorted, items, "order of " + tab.getId());
        return items;
    }

    @Test
    void creativeTabsSplitTheItems() {
        List<Item> main = contents(FantasticCreativeTabs.TAB_FANTASTIC);
        List<Item> critters = contents(FantasticCreativeTabs.TAB_CAPTURED_CRITTERS);
        // Equal sizes plus equal sets mean every registered item sits in exactly one tab, once.
        List<Item> all = TestWorld.load().registered(Registries.f_256913_);
        assertEquals(all.size(), main.size() + critters.size());
        assertEquals(new HashSet<>(all), Stream.concat(main.stream(), critters.stream()).collect(Collectors.toSet()));
        Set<Item> critterSet = new HashSet<>(critters);
        // Caught-creature items must all be in the critters tab, while the net, raw fillet and
        // first clam shell stay in the main tab.
        Stream.of(FantasticItems.FISH_ITEMS, FantasticItems.RANDOM_FISH_ITEMS, FantasticItems.LIVE_CLAM_ITEMS,
                FantasticItems.STARFISH_ITEMS, List.of(FantasticItems.SQUID)).flatMap(List::stream)
                .forEach(ro -> assertTrue(critterSet.contains(ro.get()), ro.toString()));
        for (RegistryObject<Item> ro : List.of(FantasticItems.FISHING_NET, FantasticItems.FILLET_RAW, FantasticItems.CLAM_SHELL_ITEMS.get(0)))
            assertTrue(main.contains(ro.get()), ro.toString());
    }

    @Test
    void clientRegistersRenderersLayersKeyAndOverlay() {
        TestWorld.load();
        // Every entity type must get a renderer, not only the living ones.
        for (RegistryObject<?> ro : statics(FantasticEntityTypes.class, RegistryObject.class))
            assertNotNull(ForgeHooksClient.createEntityRenderer((EntityType<?>) ro.get()), ro.toString());
        assertNotNull(ForgeHooksClient.createBlockEntityRenderer(FantasticBlockEntities.AIR_COMPRESSOR.get()));
        List<ModelLayerLocation> layers = ForgeHooksClient.LAYER_DEFINITIONS.keySet().stream()
                .filter(l -> l.m_171123_().m_135827_().equals("fantastic")).toList();
        assertEquals(24 + 10, layers.size()); // FantasticModelLayers' mob layers + FantasticArmorModels' armor layers
        // Each fantastic layer must resolve to a non-null value through m_167973_().m_171103_.
        for (ModelLayerLocation layer : layers) assertNotNull(Minecraft.m_91087_().m_167973_().m_171103_(layer), layer.toString());
        // Armour model ids run from 1 to 10 inclusive, matching the 10 armour layers counted
        // above.
        for (int id = 1; id <= 10; id++) assertNotNull(FantasticArmorModels.get(id), "armor model " + id);
        // FantasticKeys.SWIM must be in the f_92059_ array of the client's f_91066_.
        assertTrue(Arrays.asList(Minecraft.m_91087_().f_91066_.f_92059_).contains(FantasticKeys.SWIM));
        assertInstanceOf(AirGaugeOverlay.class, ForgeHooksClient.GUI_OVERLAYS.get(new ResourceLocation("fantastic", "air_gauge")));
    }
}
