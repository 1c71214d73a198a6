// Stand-in for Minecraft's Options: only what the mod uses.
package net.minecraft.client;

import java.util.Arrays;

public class Options {
    public KeyMapping[] f_92059_ = new KeyMapping[0]; // keyMappings

    /** What Forge's key mapping registration does: append to the options' mappings. */
    public void addKeyMapping(KeyMapping key) {
        if (Arrays.asList(f_92059_).contains(key)) return;
        f_92059_ = Arrays.copyOf(f_92059_, f_92059_.length + 1);
        f_92059_[f_92059_.length - 1] = key;
    }
}
