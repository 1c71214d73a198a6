// Stand-in for Forge's ForgeConfigSpec: only what the mod uses.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

// The spec records every value with its path, default and valid range; values start at
// their defaults and set() (what a loaded config file does) keeps only valid ones.
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = Collections.unmodifiableMap(values); }

    public Map<String, ConfigValue<?>> getValues() { return values; } // by dotted path

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();

        /**
         * Ignores the comment text, which Forge's Builder attaches to the next value defined.
         */
        public Builder comment(String... comment) { return this; }

        public Builder push(String path) { currentPath.addAll(Arrays.asList(path.split("\\."))); return this; }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop with no pushed path");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V, C extends ConfigValue<V>> C add(String path, C value) {
            String full = String.join(".", currentPath) + (currentPath.isEmpty() ? "" : ".") + path;
            if (values.containsKey(full)) throw new IllegalStateException("Config value " + full + " defined twice");
            ConfigValue<?> cv = value;
            cv.path = full;
            values.put(full, value);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Default " + defaultValue + " of " + path + " is out of range");
            return add(path, new IntValue(defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unbalanced push/pop in config: " + currentPath);
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Predicate<Object> validator;
        private String path;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        @Override public T get() { return value; }

        public T getDefault() { return defaultValue; }

        public String getPath() { return path; }

        public void set(T newValue) {
            // Rejects values the validator refuses, while Forge's set writes the value into the
            // loaded config without testing it against the range.
            if (!validator.test(newValue)) throw new IllegalArgumentException("Invalid value " + newValue + " for " + path);
            this.value = newValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        public final int min, max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
            this.min = min;
            this.max = max;
        }
    }
}
