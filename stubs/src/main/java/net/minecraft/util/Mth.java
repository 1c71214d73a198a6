// Stand-in for Minecraft's Mth: only what the mod uses.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /**
     * Exact sine; Minecraft's sin and cos read a lookup table, so results can differ slightly.
     */
    public static float m_14031_(float x) { return (float) Math.sin(x); } // sin
    public static float m_14089_(float x) { return (float) Math.cos(x); } // cos
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2

    public static int m_14107_(double x) { return (int) Math.floor(x); } // floor

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); } // clamp
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); } // clamp

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); } // lerp
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); } // lerp

    public static float m_14177_(float deg) { // wrapDegrees
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); } // rotLerp

    public static float m_14121_(float current, float target, float maxDelta) { // approach
        maxDelta = Math.abs(maxDelta);
        return current < target ? m_14036_(current + maxDelta, current, target) : m_14036_(current - maxDelta, target, current);
    }
}
