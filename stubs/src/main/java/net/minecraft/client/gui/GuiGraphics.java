// Stand-in for Minecraft's GuiGraphics: only what the mod uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Nothing is drawn; the text draw calls are recorded so a caller can see what would show. */
public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int color) {}

    private final List<DrawnString> strings = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) { // drawString
        strings.add(new DrawnString(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public List<DrawnString> drawnStrings() { return List.copyOf(strings); }
}
