// Stand-in for Forge's RegistryObject: only what the mod uses.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The value stays null, and get throws, until package code calls updateReference; the key combines
 * the registry key with the name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<? super T>> registryKey) {
        this.name = name;
        @SuppressWarnings({"unchecked", "rawtypes"}) ResourceKey<T> k = (ResourceKey<T>) ResourceKey.m_135785_((ResourceKey) registryKey, name);
        this.key = k;
    }

    void updateReference(T value) { this.value = value; }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() { return value != null; }

    public ResourceLocation getId() { return name; }

    public ResourceKey<T> getKey() { return key; }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
