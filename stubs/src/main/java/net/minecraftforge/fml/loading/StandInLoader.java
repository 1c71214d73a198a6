// Stand-in for Forge's mod loading: only what the mod uses.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

// Does Forge's part of starting one mod on an integrated client, once per JVM.
public final class StandInLoader {
    public static final String DEFAULT_MOD = "com.lorderen.fantastic.FantasticFish";

    // What loading produced, kept for main's report and for tests.
    public static final class State {
        public final Class<?> modClass;
        public final String modId;
        public final FMLJavaModLoadingContext context;
        public final IEventBus modBus;
        public Object mod;
        public final List<Class<?>> subscribers = new ArrayList<>();
        public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = DefaultAttributes.forgeSuppliers();
        public final List<SpawnPlacementRegisterEvent.Entry> spawnPlacements = new ArrayList<>();
        public EntityRenderersEvent.RegisterLayerDefinitions layerDefinitions;
        public EntityRenderersEvent.RegisterRenderers renderers;
        public RegisterKeyMappingsEvent keyMappings;
        public RegisterGuiOverlaysEvent overlays;

        State(Class<?> modClass, String modId, FMLJavaModLoadingContext context) {
            this.modClass = modClass;
            this.modId = modId;
            this.context = context;
            this.modBus = context.getModEventBus();
        }

        public List<ModConfig> configs() { return context.getConfigs(); }

        // Entries of the given registry that belong to this mod, in registration order.
        public <T> List<T> registered(ResourceKey<? extends Registry<T>> registryKey) {
            List<T> out = new ArrayList<>();
            Registry<T> registry = RegistryManager.registry(registryKey);
            for (T value : registry) {
                ResourceLocation id = registry.m_7981_(value);
                if (id != null && id.m_135827_().equals(modId)) out.add(value);
            }
            return out;
        }
    }

    private static State state;

    private static final Map<String, String> LABELS = Map.ofEntries(
            Map.entry("block", "blocks"), Map.entry("item", "items"), Map.entry("entity_type", "entity types"),
            Map.entry("block_entity_type", "block entity types"), Map.entry("sound_event", "sounds"),
            Map.entry("worldgen/feature", "features"), Map.entry("worldgen/structure_type", "structure types"),
            Map.entry("worldgen/structure_piece", "structure piece types"), Map.entry("point_of_interest_type", "POI types"),
            Map.entry("villager_profession", "professions"), Map.entry("banner_pattern", "banner patterns"),
            Map.entry("creative_mode_tab", "creative tabs"));

    private StandInLoader() {}

    public static State load(String modClassName) {
        try {
            return load(Class.forName(modClassName));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No mod class " + modClassName, e);
        }
    }

    // Loads the mod the first time; later calls with the same class return the same state.
    public static synchronized State load(Class<?> modClass) {
        if (state != null) {
            if (state.modClass != modClass) throw new IllegalStateException("Already loaded " + state.modClass.getName());
            return state;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass.getName() + " is not annotated with @Mod");
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
        State s = new State(modClass, mod.value(), context);
        state = s;
        try {
            run(s);
        } catch (RuntimeException | Error e) {
            state = null;
            throw e;
        }
        return s;
    }

    private static void run(State s) {
        // Forge's own mod: its registrations go on its own bus.
        IEventBus forgeModBus = new EventBus("forge-mod");
        ForgeMod.ATTRIBUTES.register(forgeModBus);

        s.mod = construct(s);
        for (Class<?> subscriber : findSubscribers(s.modClass, s.modId)) {
            Mod.EventBusSubscriber ann = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(ann.value()).contains(Dist.CLIENT)) continue;
            IEventBus bus = ann.bus() == Mod.EventBusSubscriber.Bus.MOD ? s.modBus : MinecraftForge.EVENT_BUS;
            bus.register(subscriber);
            s.subscribers.add(subscriber);
        }

        for (ResourceKey<? extends Registry<?>> key : RegistryManager.keys()) {
            forgeModBus.post(new RegisterEvent(key));
            s.modBus.post(new RegisterEvent(key));
        }

        // Posts on the calling thread and then runs the enqueued work, while Forge dispatches
        // these setup events to mods in parallel and runs enqueued work on the main thread
        // afterwards.
        postAndRunWork(s.modBus, new FMLCommonSetupEvent());

        s.modBus.post(new EntityAttributeCreationEvent(s.attributes)); // fills DefaultAttributes' Forge map

        SpawnPlacementRegisterEvent placements = new SpawnPlacementRegisterEvent();
        s.modBus.post(placements);
        s.spawnPlacements.addAll(placements.getEntries());
        for (SpawnPlacementRegisterEvent.Entry entry : placements.getEntries()) SpawnPlacements.fromForge(entry);

        postAndRunWork(s.modBus, new FMLClientSetupEvent());
        s.layerDefinitions = post(s.modBus, new EntityRenderersEvent.RegisterLayerDefinitions());
        s.renderers = post(s.modBus, new EntityRenderersEvent.RegisterRenderers());
        s.keyMappings = post(s.modBus, new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        s.overlays = post(s.modBus, new RegisterGuiOverlaysEvent(s.modId));
    }

    private static <E extends Event> E post(IEventBus bus, E event) {
        bus.post(event);
        return event;
    }

    private static void postAndRunWork(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static Object construct(State s) {
        try {
            for (Constructor<?> c : s.modClass.getDeclaredConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                if (params.length == 1 && params[0] == FMLJavaModLoadingContext.class) {
                    c.setAccessible(true);
                    return c.newInstance(s.context);
                }
            }
            Constructor<?> c = s.modClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + s.modClass.getName(), e);
        }
    }

    // Classes of the mod's package (and below) in class directories on the class path carrying @Mod.EventBusSubscriber for this mod.
    static List<Class<?>> findSubscribers(Class<?> modClass, String modId) {
        ClassLoader loader = modClass.getClassLoader();
        String pkg = modClass.getPackageName();
        String path = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            // Looks only under the mod class's package and only in directory roots, so jar entries
            // are skipped, while Forge reads subscribers from its annotation scan of the whole mod
            // file.
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    scanDir(new File(url.toURI()), pkg, names);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan " + pkg, e);
        }
        List<Class<?>> out = new ArrayList<>();
        for (String name : names) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber ann = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (ann != null && (ann.modid().isEmpty() || ann.modid().equals(modId))) out.add(c);
        }
        return out;
    }

    private static void scanDir(File dir, String pkg, TreeSet<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scanDir(f, pkg + "." + f.getName(), names);
            else if (f.getName().endsWith(".class")) names.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
        }
    }

    public static void main(String[] args) {
        State s = load(args.length > 0 ? args[0] : DEFAULT_MOD);
        System.out.println("Loaded mod '" + s.modId + "' (" + s.modClass.getName() + ")");
        for (ResourceKey<? extends Registry<?>> key : RegistryManager.keys()) {
            @SuppressWarnings({"unchecked", "rawtypes"}) int n = s.registered((ResourceKey) key).size();
            if (n > 0) System.out.println("  " + LABELS.getOrDefault(key.m_135782_().m_135815_(), key.m_135782_().toString()) + ": " + n);
        }
        System.out.println("  event subscriber classes: " + s.subscribers.size());
        System.out.println("  attribute sets: " + s.attributes.size());
        System.out.println("  spawn placements: " + s.spawnPlacements.size());
        System.out.println("  layer definitions: " + ForgeHooksClient.LAYER_DEFINITIONS.size());
        System.out.println("  entity renderers: " + ForgeHooksClient.ENTITY_RENDERERS.size());
        System.out.println("  block entity renderers: " + ForgeHooksClient.BLOCK_ENTITY_RENDERERS.size());
        System.out.println("  key mappings: " + Minecraft.m_91087_().f_91066_.f_92059_.length);
        System.out.println("  gui overlays: " + ForgeHooksClient.GUI_OVERLAYS.size());
        List<String> files = new ArrayList<>();
        for (ModConfig c : s.configs()) files.add(c.getType() + " " + c.getFileName());
        System.out.println("  config files: " + (files.isEmpty() ? Collections.emptyList() : files));
    }
}
