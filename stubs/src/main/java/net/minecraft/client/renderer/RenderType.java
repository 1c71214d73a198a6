// Stand-in for Minecraft's RenderType: only what the mod uses.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

/**
 * Each textured factory call makes a new object, unlike Minecraft's cached ones; equals on name
 * and texture makes them match.
 */
public class RenderType {
    private static final RenderType LINE_STRIP = new RenderType("line_strip", null);
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) { // entityCutoutNoCull
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110446_(ResourceLocation texture) { // entityCutout
        return new RenderType("entity_cutout", texture);
    }

    public static RenderType m_173247_() { return LINE_STRIP; } // lineStrip

    @Override public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
