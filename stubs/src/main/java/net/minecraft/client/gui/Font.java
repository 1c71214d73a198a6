// Stand-in for Minecraft's Font: only what the mod uses.
package net.minecraft.client.gui;

/** A fixed-advance font: every character is as wide as the advance. */
public class Font {
    private final int advance = 6;

    public int m_92895_(String text) { return text.length() * advance; } // width
}
