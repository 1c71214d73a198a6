// Stand-in for Minecraft's PartPose: only what the mod uses.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose f_171404_ = new PartPose(0F, 0F, 0F, 0F, 0F, 0F); // ZERO
    public final float f_171405_, f_171406_, f_171407_; // x, y, z
    public final float f_171408_, f_171409_, f_171410_; // xRot, yRot, zRot

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.f_171405_ = x; this.f_171406_ = y; this.f_171407_ = z;
        this.f_171408_ = xRot; this.f_171409_ = yRot; this.f_171410_ = zRot;
    }

    public static PartPose m_171419_(float x, float y, float z) { // offset
        return new PartPose(x, y, z, 0F, 0F, 0F);
    }

    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) { // offsetAndRotation
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
