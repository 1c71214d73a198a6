// Stand-in for Minecraft's StateHolder: only what the mod uses.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.level.block.state.properties.Property;

// A state of an owner (block or fluid): one value per property of its StateDefinition.
// States are interned by their definition, so equal states are the same object.
public abstract class StateHolder<O, S> {
    protected final O f_61112_; // owner
    final StateDefinition<O, S> definition;
    final List<Comparable<?>> values;

    protected StateHolder(O owner, StateDefinition<O, S> definition, List<Comparable<?>> values) {
        this.f_61112_ = owner;
        this.definition = definition;
        this.values = values;
    }

    public boolean m_61138_(Property<?> property) { return definition.indexOf(property) >= 0; } // hasProperty

    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        int i = definition.indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return property.getValueClass().cast(values.get(i));
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) { // setValue
        int i = definition.indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (!property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_);
        List<Comparable<?>> next = new ArrayList<>(values);
        next.set(i, value);
        return definition.stateOf(next);
    }

    public <T extends Comparable<T>> S m_61122_(Property<T> property) { // cycle
        List<T> possible = property.getPossibleValues();
        T current = m_61143_(property);
        return m_61124_(property, possible.get((possible.indexOf(current) + 1) % possible.size()));
    }

    public Collection<Property<?>> m_61147_() { return definition.m_61092_(); } // getProperties

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
        if (!values.isEmpty()) {
            sb.append('[');
            List<Property<?>> props = definition.m_61092_();
            for (int i = 0; i < props.size(); i++) {
                if (i > 0) sb.append(',');
                sb.append(props.get(i).getName()).append('=').append(String.valueOf(values.get(i)).toLowerCase(java.util.Locale.ROOT));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
