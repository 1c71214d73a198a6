// Stand-in for Minecraft's Registry: only what the mod uses.
package net.minecraft.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A plain map-backed registry: values by name, in registration order. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> names = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; } // key

    /** Registers value under name; a name already taken is an error. */
    public <V extends T> V register(ResourceLocation name, V value) {
        if (byLocation.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key);
        ResourceKey<T> k = ResourceKey.m_135785_(key, name);
        byKey.put(k, value);
        byLocation.put(name, value);
        names.put(value, name);
        return value;
    }

    public static <V, T extends V> T m_122961_(Registry<V> registry, ResourceLocation name, T value) { // register
        return registry.register(name, value);
    }

    public T m_7745_(ResourceLocation name) { return byLocation.get(name); } // get
    public ResourceLocation m_7981_(T value) { return names.get(value); } // getKey
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return Collections.unmodifiableMap(byKey).entrySet(); } // entrySet
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byKey.values()).iterator(); }
}
