// Stand-in for Minecraft's ItemProperties: only what the mod uses.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
        return property;
    }

    public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation name) { // getProperty
        Map<ResourceLocation, ClampedItemPropertyFunction> properties = PROPERTIES.get(item);
        // Only per-item properties are looked up here; Minecraft also falls back to its generic
        // item properties.
        return properties == null ? null : properties.get(name);
    }
}
