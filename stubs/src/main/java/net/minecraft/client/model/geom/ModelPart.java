// Stand-in for Minecraft's ModelPart: only what the mod uses.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_; // x, y, z
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot
    public float f_233553_ = 1F, f_233554_ = 1F, f_233555_ = 1F; // xScale, yScale, zScale
    public boolean f_104207_ = true; // visible
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_171322_(PartPose pose) { // loadPose
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    public void m_171327_(float xRot, float yRot, float zRot) { // setRotation
        f_104203_ = xRot; f_104204_ = yRot; f_104205_ = zRot;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
            float red, float green, float blue, float alpha) { // render
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        PoseStack.Pose pose = poseStack.m_85850_();
        for (Cube cube : cubes) cube.compile(pose, consumer, light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public void m_104299_(PoseStack poseStack) { // translateAndRotate
        poseStack.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1F || f_233554_ != 1F || f_233555_ != 1F) poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    /** One textured box, in model units (1/16 block). */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public final float u, v;
        public final boolean mirror;

        public Cube(float u, float v, float x, float y, float z, float w, float h, float d,
                float growX, float growY, float growZ, boolean mirror) {
            this.u = u; this.v = v; this.mirror = mirror;
            this.minX = x - growX; this.minY = y - growY; this.minZ = z - growZ;
            this.maxX = x + w + growX; this.maxY = y + h + growY; this.maxZ = z + d + growZ;
        }

        /** Emits the six faces as quads of transformed vertices. */
        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
                float red, float green, float blue, float alpha) {
            float lx = mirror ? maxX : minX, hx = mirror ? minX : maxX;
            float[][] faces = {
                {lx, minY, minZ, hx, minY, minZ, hx, maxY, minZ, lx, maxY, minZ, 0, 0, -1},
                {hx, minY, maxZ, lx, minY, maxZ, lx, maxY, maxZ, hx, maxY, maxZ, 0, 0, 1},
                {lx, minY, maxZ, lx, minY, minZ, lx, maxY, minZ, lx, maxY, maxZ, -1, 0, 0},
                {hx, minY, minZ, hx, minY, maxZ, hx, maxY, maxZ, hx, maxY, minZ, 1, 0, 0},
                {lx, minY, maxZ, hx, minY, maxZ, hx, minY, minZ, lx, minY, minZ, 0, -1, 0},
                {lx, maxY, minZ, hx, maxY, minZ, hx, maxY, maxZ, lx, maxY, maxZ, 0, 1, 0}};
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normal = pose.m_252943_();
            int r = (int) (red * 255F), g = (int) (green * 255F), b = (int) (blue * 255F), a = (int) (alpha * 255F);
            for (float[] f : faces) {
                for (int i = 0; i < 4; i++) {
                    // Vertices get no texture coordinates here, and light and overlay are ignored,
                    // whereas Minecraft's compile writes UV, overlay, light and normal for each
                    // vertex.
                    consumer.m_252986_(matrix, f[i * 3] / 16F, f[i * 3 + 1] / 16F, f[i * 3 + 2] / 16F)
                            .m_6122_(r, g, b, a).m_252939_(normal, f[12], f[13], f[14]).m_5752_();
                }
            }
        }
    }
}
