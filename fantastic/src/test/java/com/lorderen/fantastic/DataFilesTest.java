/*
 * JUnit tests that load the mod and check its data files on the class path. The first test checks
 * mods.toml and pack.mcmeta. It then scans every data file for quoted namespaced ids and checks
 * each one against a rule chosen by the file's folder. The second test follows each
 * FantasticFeatures holder through a configured feature and a placed feature to a biome modifier.
 * Both tests call TestWorld.load() before they look anything up in a registry.
 */
package com.lorderen.fantastic;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.registry.FantasticFeatures;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class DataFilesTest {
    /**
     * Matches quoted ids such as "#ns:path" or "ns:path". Group 1 is "#" for a tag or empty, group
     * 2 is the namespace and group 3 the path. Strings with capitals or spaces never match, so
     * they go unchecked.
     */
    private static final Pattern ID = Pattern.compile("\"(#?)([a-z0-9_.-]+):([a-z0-9_./-]+)\"");

    private static String read(String path) {
        try (InputStream in = DataFilesTest.class.getClassLoader().getResourceAsStream(path)) {
            // A missing resource fails the test and names the path, and IOException becomes
            // AssertionError so callers need not declare it.
            assertNotNull(in, "no " + path + " on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean exists(String path) {
        return DataFilesTest.class.getClassLoader().getResource(path) != null;
    }

    /** Every data file of the mod by its path under data/ns/, read from the class path. */
    private static Map<String, String> dataFiles() throws IOException, URISyntaxException {
        // The data folder is found as the sibling of pack.mcmeta, so the walk covers the resource
        // root that holds pack.mcmeta.
        Path data = Path.of(DataFilesTest.class.getClassLoader().getResource("pack.mcmeta").toURI()).resolveSibling("data");
        try (Stream<Path> walk = Files.walk(data)) {
            // Keys drop the namespace folder: data/fantastic/loot_tables/x.json is relativized to
            // fantastic/loot_tables/x.json and keyed as loot_tables/x.json. Backslashes become
            // slashes so the keys look the same on every OS. A path repeated across two namespaces
            // would be a duplicate key, and toMap throws on it.
            return walk.filter(Files::isRegularFile).map(p -> data.relativize(p).toString().replace('\\', '/'))
                    .collect(Collectors.toMap(p -> p.substring(p.indexOf('/') + 1), p -> read("data/" + p)));
        }
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Returns group 1 of the first match, or null when nothing matches.
        return m.find() ? m.group(1) : null;
    }

    private static String field(String json, String key) {
        // Finds only string values: with key type, {"type": "fantastic:x"} gives fantastic:x,
        // while a number or object value gives null.
        return match(json, "\"" + key + "\"\\s*:\\s*\"([^\"]*)\"");
    }

    private static Predicate<ResourceLocation> in(IForgeRegistry<?> registry) {
        return id -> registry.getValue(id) != null;
    }

    private static Predicate<ResourceLocation> file(String dir) {
        // Looks for the id's JSON under the folder: fantastic:reef with dir
        // worldgen/placed_feature/ checks data/fantastic/worldgen/placed_feature/reef.json.
        return id -> exists("data/" + id.m_135827_() + "/" + dir + id.m_135815_() + ".json");
    }

    /** What a mod id named in a data file of the given kind must be. */
    private static Predicate<ResourceLocation> target(String path) {
        // Maps each folder to what a plain fantastic id in its files must point at. Configured
        // features name registered feature types, placed features name configured-feature files,
        // and biome modifiers name placed-feature files. Structures are looked up in a registry
        // through RegistryManager, and structure sets name structure files. Loot tables name
        // registered items and POI tags name registered POI types. A biome tag may not hold a
        // plain fantastic id.
        Map<String, Predicate<ResourceLocation>> kinds = Map.of(
                "worldgen/configured_feature/", in(ForgeRegistries.FEATURES),
                "worldgen/placed_feature/", file("worldgen/configured_feature/"),
                "forge/biome_modifier/", file("worldgen/placed_feature/"),
                "worldgen/structure/", id -> RegistryManager.registry(Registries.f_256938_).m_7745_(id) != null,
                "worldgen/structure_set/", file("worldgen/structure/"),
                "loot_tables/", in(ForgeRegistries.ITEMS),
                "tags/point_of_interest_type/", in(ForgeRegistries.POI_TYPES),
                "tags/worldgen/biome/", id -> false);
        // No prefix here starts another, so the unordered Map.of still gives one match per path. A
        // file in any other folder fails the test.
        return kinds.entrySet().stream().filter(e -> path.startsWith(e.getKey())).map(Map.Entry::getValue)
                .findFirst().orElseThrow(() -> new AssertionError("no rule for the data file " + path));
    }

    @Test
    void dataFilesNameOnlyRegisteredIds() throws Exception {
        // The mod id comes from the @Mod annotation, and the mods.toml entry must agree with it.
        String modId = FantasticFish.class.getAnnotation(Mod.class).value();
        String toml = read("META-INF/mods.toml");
        assertEquals(modId, match(toml, "\\[\\[mods]]\\s*modId=\"([^\"]+)\""));
        // Every [[dependencies.X]] block must be keyed by the mod id and depend only on forge or
        // minecraft, and n must reach exactly 2 blocks.
        Matcher deps = Pattern.compile("\\[\\[dependencies\\.([^\\]]+)]]\\s*modId=\"([^\"]+)\"").matcher(toml);
        int n = 0;
        for (; deps.find(); n++) {
            assertEquals(modId, deps.group(1));
            assertTrue(List.of("forge", "minecraft").contains(deps.group(2)), deps.group());
        }
        assertEquals(2, n);
        assertEquals("15", match(read("pack.mcmeta"), "\"pack_format\"\\s*:\\s*(\\d+)")); // 1.20.1's data pack format

        TestWorld.load();
        Map<String, String> files = dataFiles();
        assertFalse(files.isEmpty());
        files.forEach((path, json) -> {
            Predicate<ResourceLocation> target = target(path);
            Matcher m = ID.matcher(json);
            while (m.find()) {
                ResourceLocation id = new ResourceLocation(m.group(2), m.group(3));
                boolean tag = !m.group(1).isEmpty();
                // Ids in minecraft always pass, and forge ids pass unless they are tags. A
                // fantastic tag needs a file under tags/worldgen/biome/, and a plain fantastic id
                // goes through the folder rule. Any other namespace fails. So "#fantastic:x" needs
                // data/fantastic/tags/worldgen/biome/x.json.
                boolean ok = switch (id.m_135827_()) {
                    case "minecraft" -> true;
                    case "forge" -> !tag;
                    case "fantastic" -> tag ? file("tags/worldgen/biome/").test(id) : target.test(id);
                    default -> false;
                };
                assertTrue(ok, path + " names " + m.group());
            }
        });
        // FishermanHutPiece fills its deck chest from fantastic:chests/fisherman_deck (WorldGenTest checks the chest)
        assertTrue(files.containsKey("loot_tables/chests/fisherman_deck.json"));
    }

    @Test
    void everyFeatureIsConfiguredPlacedAndAddedToBiomes() throws Exception {
        TestWorld.load();
        Map<String, String> files = dataFiles();
        // StartTest.statics gathers every RegistryObject held by FantasticFeatures fields.
        for (RegistryObject<?> feature : StartTest.statics(FantasticFeatures.class, RegistryObject.class)) {
            // Configured features whose "type" equals the feature id yield names like fantastic:c.
            // Placed features whose "feature" field equals such a name then yield fantastic:p. The
            // replaceAll strips the folders and .json, so worldgen/placed_feature/reef.json
            // becomes fantastic:reef.
            List<String> placed = files.entrySet().stream()
                    .filter(c -> c.getKey().startsWith("worldgen/configured_feature/") && feature.getId().toString().equals(field(c.getValue(), "type")))
                    .map(c -> "fantastic:" + c.getKey().replaceAll(".*/|\\.json", ""))
                    .flatMap(c -> files.entrySet().stream()
                            .filter(p -> p.getKey().startsWith("worldgen/placed_feature/") && c.equals(field(p.getValue(), "feature"))))
                    .map(p -> "fantastic:" + p.getKey().replaceAll(".*/|\\.json", "")).toList();
            assertFalse(placed.isEmpty(), feature + " has no configured and placed feature");
            // A biome modifier counts when its text contains any placed id in quotes, anywhere in
            // the file.
            assertTrue(files.entrySet().stream().anyMatch(b -> b.getKey().startsWith("forge/biome_modifier/")
                    && placed.stream().anyMatch(p -> b.getValue().contains("\"" + p + "\""))), feature + " is added to no biome");
        }
    }
}
