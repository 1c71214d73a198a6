// Stand-in for Minecraft's AttributeSupplier: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

// The attributes a type of living entity has, with their base values.
public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = new LinkedHashMap<>(instances);
    }

    // A fresh instance carrying the prototype's base value and modifiers, or null if the type lacks it.
    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) { // createInstance
        AttributeInstance prototype = instances.get(attribute);
        if (prototype == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.m_22102_(prototype);
        return instance;
    }

    public Iterable<Attribute> attributes() { return instances.keySet(); }

    public static Builder m_22244_() { return new Builder(); } // builder

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {}

        private AttributeInstance create(Attribute attribute) {
            AttributeInstance instance = new AttributeInstance(attribute);
            builder.put(attribute, instance);
            return instance;
        }

        public Builder m_22266_(Attribute attribute) { create(attribute); return this; } // add

        public Builder m_22268_(Attribute attribute, double value) { create(attribute).m_22100_(value); return this; } // add

        public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); } // build
    }
}
