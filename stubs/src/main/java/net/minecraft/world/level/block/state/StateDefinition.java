// Stand-in for Minecraft's StateDefinition: only what the mod uses.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public interface Factory<O, S> {
        S create(O owner, StateDefinition<O, S> definition, List<Comparable<?>> values);
    }

    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<List<Comparable<?>>, S> states = new HashMap<>();
    private final S any;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
        List<Comparable<?>> first = new ArrayList<>();
        for (Property<?> p : this.properties) first.add(p.getPossibleValues().get(0));
        this.any = stateOf(first);
    }

    public S m_61090_() { return any; } // any
    public List<Property<?>> m_61092_() { return properties; } // getProperties

    // getPossibleStates: every combination of property values, in order.
    public ImmutableList<S> m_61056_() {
        List<List<Comparable<?>>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (Property<?> p : properties) {
            List<List<Comparable<?>>> next = new ArrayList<>();
            for (List<Comparable<?>> c : combos)
                for (Comparable<?> v : p.getPossibleValues()) {
                    List<Comparable<?>> n = new ArrayList<>(c);
                    n.add(v);
                    next.add(n);
                }
            combos = next;
        }
        ImmutableList.Builder<S> out = ImmutableList.builder();
        for (List<Comparable<?>> c : combos) out.add(stateOf(c));
        return out.build();
    }

    int indexOf(Property<?> property) { return properties.indexOf(property); }

    // The one state with these values (created on first use).
    synchronized S stateOf(List<Comparable<?>> values) {
        List<Comparable<?>> key = List.copyOf(values);
        // States are built on first request here; Minecraft builds every combination when the
        // definition is created.
        return states.computeIfAbsent(key, k -> factory.create(owner, this, k));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are rejected; Minecraft also checks name characters and that each
         * property has at least two values.
         */
        public Builder<O, S> m_61104_(Property<?>... props) { // add
            for (Property<?> p : props) {
                for (Property<?> q : properties)
                    if (q.getName().equals(p.getName()))
                        throw new IllegalArgumentException(owner + " has property " + p.getName() + " twice");
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }

    @Override public String toString() { return "StateDefinition{" + owner + ", " + Arrays.toString(properties.toArray()) + "}"; }
}
