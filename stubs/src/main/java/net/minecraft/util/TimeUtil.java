// Stand-in for Minecraft's TimeUtil: only what the mod uses.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public final class TimeUtil {
    private TimeUtil() {}

    public static UniformInt m_145020_(int minSeconds, int maxSeconds) { // rangeOfSeconds
        return UniformInt.m_146622_(minSeconds * 20, maxSeconds * 20);
    }
}
