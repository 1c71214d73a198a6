// Stand-in for Minecraft's MutableComponent: only what the mod uses.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override public String getString() { return text; }

    /**
     * Compares only text and kind; Minecraft's also compares style and siblings.
     */
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && m.text.equals(text) && m.translatable == translatable;
    }
    @Override public int hashCode() { return text.hashCode(); }
    @Override public String toString() { return (translatable ? "translation{key='" : "literal{'") + text + "'}"; }
}
