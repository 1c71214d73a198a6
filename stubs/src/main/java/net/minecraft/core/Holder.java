// Stand-in for Minecraft's Holder: only what the mod uses.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_(); // value

    boolean m_203565_(ResourceKey<T> key); // is

    boolean m_203656_(TagKey<T> tag); // is

    /** A holder of a value with its key; it is in a tag when the tag holds the value or the key. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T m_203334_() { return value; }
        @Override public boolean m_203565_(ResourceKey<T> k) { return key != null && key.equals(k); }
        @Override public boolean m_203656_(TagKey<T> tag) { return tag.contains(value) || (key != null && tag.contains(key)); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
