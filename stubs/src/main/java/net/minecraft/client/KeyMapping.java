// Stand-in for Minecraft's KeyMapping: only what the mod uses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private boolean isDown;

    /**
     * Unlike Minecraft's, this constructor registers the mapping nowhere.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean m_90857_() { return isDown; } // isDown

    public void m_7249_(boolean down) { this.isDown = down; } // setDown
}
