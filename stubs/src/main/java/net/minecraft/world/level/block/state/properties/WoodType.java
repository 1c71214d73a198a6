// Stand-in for Minecraft's WoodType: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

public record WoodType(String name, BlockSetType setType) {
    private static final Map<String, WoodType> VALUES = new LinkedHashMap<>();

    public static final WoodType OAK = m_61844_(new WoodType("oak", BlockSetType.OAK));

    public static WoodType m_61844_(WoodType type) { // register
        VALUES.put(type.name(), type);
        return type;
    }

    public static Map<String, WoodType> registered() { return VALUES; }
}
