// Stand-in for Minecraft's CubeDefinition: only what the mod uses.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Unlike Minecraft's, bake here gets no texture width or height.
 */
public final class CubeDefinition {
    final float u, v, x, y, z, w, h, d;
    final CubeDeformation grow;
    final boolean mirror;

    CubeDefinition(float u, float v, float x, float y, float z, float w, float h, float d, CubeDeformation grow, boolean mirror) {
        this.u = u; this.v = v; this.x = x; this.y = y; this.z = z; this.w = w; this.h = h; this.d = d;
        this.grow = grow; this.mirror = mirror;
    }

    ModelPart.Cube bake() {
        return new ModelPart.Cube(u, v, x, y, z, w, h, d, grow.growX, grow.growY, grow.growZ, mirror);
    }
}
