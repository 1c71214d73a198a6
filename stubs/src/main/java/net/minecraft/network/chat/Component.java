// Stand-in for Minecraft's Component: only what the mod uses.
package net.minecraft.network.chat;

public interface Component {
    /** The text: the literal, or the translation key (the stand-in has no language files). */
    String getString();

    static MutableComponent m_237119_() { return new MutableComponent("", false); } // empty

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); } // literal

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); } // translatable
}
