// Stand-in for Forge's LazyOptional: only what the mod uses.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<? extends T> supplier;
    private T resolved;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T get() {
        if (supplier == null) return null;
        // A supplier that yields null leaves this empty and is asked again on the next call, where
        // Forge's LazyOptional throws on a null value.
        if (resolved == null) resolved = supplier.get();
        return resolved;
    }

    public boolean isPresent() { return get() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = get();
        if (value != null) consumer.accept(value);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
