// Stand-in for Minecraft's BlockSetType: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

public record BlockSetType(String name) {
    private static final Map<String, BlockSetType> VALUES = new LinkedHashMap<>();

    public static final BlockSetType OAK = m_272115_(new BlockSetType("oak"));

    public static BlockSetType m_272115_(BlockSetType type) { // register
        VALUES.put(type.name(), type);
        return type;
    }

    public static Map<String, BlockSetType> registered() { return VALUES; }
}
