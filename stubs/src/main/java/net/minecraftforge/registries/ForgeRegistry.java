// Stand-in for Forge's ForgeRegistry: only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// A Forge view over the game's registry of the same key.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    private Registry<V> vanilla() { return RegistryManager.registry(key); }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public V getValue(ResourceLocation name) { return vanilla().m_7745_(name); }
    @Override public ResourceLocation getKey(V value) { return vanilla().m_7981_(value); }
    @Override public String toString() { return "ForgeRegistry[" + key.m_135782_() + "]"; }
}
