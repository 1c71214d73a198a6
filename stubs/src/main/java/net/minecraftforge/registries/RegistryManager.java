// Stand-in for Forge's RegistryManager: only what the mod uses.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

// Host side: one game registry per registry key, the built-in ones where the game has them.
public class RegistryManager {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    static {
        add(BuiltInRegistries.f_256975_);
        add(BuiltInRegistries.f_257033_);
    }

    private static void add(Registry<?> registry) { REGISTRIES.put(registry.m_123023_(), registry); }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    // Registration order: blocks, then items, then the others by name.
    public static synchronized List<ResourceKey<? extends Registry<?>>> keys() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (ResourceKey<?> k : REGISTRIES.keySet()) {
            @SuppressWarnings("unchecked") ResourceKey<? extends Registry<?>> rk = (ResourceKey<? extends Registry<?>>) k;
            keys.add(rk);
        }
        keys.sort(Comparator.comparingInt((ResourceKey<? extends Registry<?>> k) -> rank(k)).thenComparing(k -> k.m_135782_()));
        return keys;
    }

    private static int rank(ResourceKey<?> key) {
        String path = key.m_135782_().toString();
        return path.equals("minecraft:block") ? 0 : path.equals("minecraft:item") ? 1 : 2;
    }
}
