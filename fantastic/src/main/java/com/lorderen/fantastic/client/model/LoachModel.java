/*
 * Builds a loach mesh in which every part hangs under the head: a cubeless body group carries the
 * pectoral fins and a chain of five nested segments, with further fins on s3, s4 and s5 and six
 * barbels on the head. The constructor walks the same chain by name to keep the segments in an
 * array. Each frame the pose method gives every segment a small lagged yaw; since each segment
 * inherits its parent's transform, the yaws add into a travelling S-curve toward the tail.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.LoachEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * 泥鳅模型 - 头部 + 5 段嵌套身体
 *
 * <p>结构（PartPose 相对父节点）：
 * <ul>
 *     <li>head — 枢轴 Y=6.5；管状头，3 对胡须</li>
 *     <li>body — 哑组锚在 (0,0,0)，承载胸鳍</li>
 *     <li>s1(z=0) → s2(3) → s3(3) → s4(3) → s5(2) — 串联枢轴，PoseStack 自动累积弯曲</li>
 *     <li>dorsal — 挂在 s4 下的背鳍</li>
 * </ul>
 * 注：anal/caudal/pelvic 均固定在 s5/s3 下，无法获得独立的相对摆荡
 *
 * <p>纹理布局 (64×24)：
 * <ul>
 *     <li>(0,0)  head 管状 5×3×5</li>
 *     <li>(0,9)  s1 4.5×2.75×4 ｜ (14,9) s2 4×2.5×4 ｜ (27,9) s3 3.5×2.25×4</li>
 *     <li>(39,9) s4 3×2×3   ｜ (0,17) s5 2.5×1.75×3</li>
 *     <li>(12,17) caudal 2.8×2.4×0.6</li>
 *     <li>(20,17) dorsal 0.6×0.9×2.2</li>
 *     <li>(27,17) anal 0.6×0.6×1.0</li>
 *     <li>(32,17) pectoral 1.3×0.8×0.6，镜像共享</li>
 *     <li>(40,17) barbel 0.5×0.5×Len，镜像共享</li>
 *     <li>(37,17) pelvic 0.5×0.6×0.5，镜像共享</li>
 * </ul>
 */
public class LoachModel<T extends LoachEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("loach"), "main");

    /** 身体段几何数据：[width, height, length, texU, texV]，所有段底部平齐（局部 Y=1.5） */
    private static final float[][] SEG = {
            {4.5f, 3f - 0.25f, 4f,  0f,  9f},
            {4f,   3f - 0.5f,  4f,  14f, 9f},
            {3.5f, 3f - 0.75f, 4f,  27f, 9f},
            {3f,   3f - 1f,    3f,  39f, 9f},
            {2.5f, 3f - 1.25f, 3f,  0f,  17f}
    };

    /**
     * Pivot offset of each segment from its parent. With boxes from z=-1 to len-1 this puts s1
     * over -1..3, s2 over 2..6, s3 over 5..9, s4 over 8..11 and s5 over 10..13, each overlapping
     * the previous by one unit; changing a length in SEG without the next offset here changes that
     * overlap.
     */
    private static final float[] SEG_Z = {0f, 3f, 3f, 3f, 2f};

    /**
     * Shared by createBodyLayer and the constructor; index i matches row i of SEG and SEG_Z and
     * slot i of segs.
     */
    private static final String[] SEG_NAME = {"s1", "s2", "s3", "s4", "s5"};

    /** 段交叠量（BU）隐藏段间缝隙 */
    private static final float OVERLAP = 1f;

    /** 头部枢轴 Y */
    private static final float PIVOT_Y = 6.5f;

    private final ModelPart head;
    /**
     * Filled in chain order, so segs[4] is the tail-most segment; the pose loop's phase lag relies
     * on this order.
     */
    private final ModelPart[] segs = new ModelPart[5];
    private final ModelPart pectoralL;
    private final ModelPart pectoralR;

    /**
     * The lookups follow the nesting built in createBodyLayer (body under head, s1 under body,
     * each later segment under the one before), so reparenting a segment there needs the same
     * change here.
     */
    public LoachModel(ModelPart root) {
        this.head = root.m_171324_("head");
        ModelPart seg = head.m_171324_("body").m_171324_(SEG_NAME[0]);
        segs[0] = seg;
        for (int i = 1; i < 5; i++) {
            seg = seg.m_171324_(SEG_NAME[i]);
            segs[i] = seg;
        }
        this.pectoralL = head.m_171324_("body").m_171324_("pectoral_l");
        this.pectoralR = head.m_171324_("body").m_171324_("pectoral_r");
    }

    /**
     * Each segment box is placed relative to its own pivot, so one box formula serves every row of
     * SEG; the loop keeps s3, s4 and s5 because the fins below attach to them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // === 头部（枢轴 Y=6.5）===
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-2.5f, -1.5f, -5f, 5f, 3f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, PIVOT_Y, 0f));

        // === 身体（哑组悬挂，给自由度）===
        PartDefinition body = head.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0f, 0f, 0f));

        // 胸鳍（小扇鳍，镜像共享 (32,17)）
        body.m_171599_("pectoral_r", CubeListBuilder.m_171558_()
                        .m_171514_(32, 17).m_171488_(0f, -0.4f, -0.3f, 1.3f, 0.8f, 0.6f, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.3f, 0.1f, -1.6f, 0.17453292f, -0.9599311f, 0f));
        body.m_171599_("pectoral_l", CubeListBuilder.m_171558_()
                        .m_171514_(32, 17).m_171488_(-1.3f, -0.4f, -0.3f, 1.3f, 0.8f, 0.6f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.3f, 0.1f, -1.6f, 0.17453292f, 0.9599311f, 0f));

        // 6 根胡须（3 对镜像，共享 (40,17)），俯视散开 16-32°
        addBarbel(head, "barbel_mr",  1.8f, 0.4f, -4.8f, 2.2f,  6f,  -22f);
        // Within a pair only x and yaw change sign; the pairs differ in pivot height (0.4, -0.3,
        // 0.9), length (2.2, 1.4, 1.2) and pitch (6°, -6°, 24°).
        addBarbel(head, "barbel_ml", -1.8f, 0.4f, -4.8f, 2.2f,  6f,  22f);
        addBarbel(head, "barbel_rr",  0.9f,-0.3f, -4.9f, 1.4f, -6f,  -16f);
        addBarbel(head, "barbel_rl", -0.9f,-0.3f, -4.9f, 1.4f, -6f,  16f);
        addBarbel(head, "barbel_cr",  0.7f, 0.9f, -4.8f, 1.2f, 24f,  -32f);
        addBarbel(head, "barbel_cl", -0.7f, 0.9f, -4.8f, 1.2f, 24f,  32f);

        // === 串联段 + 鳍 ===
        PartDefinition parent = body;
        // Stay null until the loop reaches indices 2 to 4, and the fin code dereferences them, so
        // SEG needs at least five rows.
        PartDefinition s3 = null, s4 = null, s5 = null;
        for (int i = 0; i < SEG.length; i++) {
            // The box spans y from 1.5-h to 1.5, e.g. s1 with h=2.75 covers -1.25..1.5 and s5 with
            // h=1.75 covers -0.25..1.5.
            float w = SEG[i][0], h = SEG[i][1], len = SEG[i][2];
            float tu = SEG[i][3], tv = SEG[i][4];
            PartDefinition p = parent.m_171599_(SEG_NAME[i], CubeListBuilder.m_171558_()
                            .m_171514_((int) tu, (int) tv)
                            .m_171488_(-w / 2f, 1.5f - h, -1f, w, h, len, CubeDeformation.f_171458_),
                    PartPose.m_171419_(0f, 0f, SEG_Z[i]));
            if (i == 2) s3 = p; else if (i == 3) s4 = p; else if (i == 4) s5 = p;
            // Making the new segment the next parent is what nests the chain, so each pivot offset
            // and rotation is relative to the previous segment.
            parent = p;
        }

        // 背鳍：挂在 s4 上，随尾部弯曲
        s4.m_171599_("dorsal", CubeListBuilder.m_171558_()
                        .m_171514_(20, 17).m_171488_(-0.3f, -0.6f, -1.1f, 0.6f, 0.9f, 2.2f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, -0.5f, -0.5f));

        // 臀鳍
        s5.m_171599_("anal", CubeListBuilder.m_171558_()
                        .m_171514_(27, 17).m_171488_(-0.3f, 0f, -0.5f, 0.6f, 0.6f, 1f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 1.5f, 0.6f));

        // 尾鳍（小圆扇鳍，2.8×2.4）
        s5.m_171599_("caudal", CubeListBuilder.m_171558_()
                        .m_171514_(12, 17).m_171488_(-1.4f, -1.9f, -0.3f, 2.8f, 2.4f, 0.6f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0.4f, 2f));

        // 腹鳍（镜像共享 (37,17)）
        s3.m_171599_("pelvic_r", CubeListBuilder.m_171558_()
                        .m_171514_(37, 17).m_171488_(-0.25f, 0f, -0.25f, 0.5f, 0.6f, 0.5f, CubeDeformation.f_171458_),
                PartPose.m_171423_(1f, 1.5f, 0.4f, 0f, 0f, -0.38397244f));
        s3.m_171599_("pelvic_l", CubeListBuilder.m_171558_()
                        .m_171514_(37, 17).m_171488_(-0.25f, 0f, -0.25f, 0.5f, 0.6f, 0.5f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1f, 1.5f, 0.4f, 0f, 0f, 0.38397244f));

        // The 64×24 size must match the UV table in the class comment.
        return LayerDefinition.m_171565_(mesh, 64, 24);
    }

    /** 添加胡须（向前伸出头部，镜像共享 (40,17)） */
    private static void addBarbel(PartDefinition head, String name, float x, float y, float z,
                                   float len, float xDeg, float yawDeg) {
        // The box runs from z=-len to 0, so each barbel grows forward from its pivot and can
        // lengthen without moving its base; degrees become radians via 0.017453292, e.g. yaw 22
        // gives about 0.384 rad.
        head.m_171599_(name, CubeListBuilder.m_171558_()
                        .m_171514_(40, 17).m_171488_(-0.25f, -0.25f, -len, 0.5f, 0.5f, len, CubeDeformation.f_171458_),
                PartPose.m_171423_(x, y, z, 0.017453292f * xDeg, 0.017453292f * yawDeg, 0f));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // S/C 曲线：串联累积弯曲
        for (int i = 0; i < 5; i++) {
            // Each later segment lags 0.55 rad behind the one before, so the bend travels tailward
            // as limbSwing grows; amplitude rises from 0.06 rad when still to 0.26 at
            // limbSwingAmount 1.
            float phase = limbSwing * 1.5f - i * 0.55f;
            float wave = Mth.m_14031_(phase) * (0.06f + limbSwingAmount * 0.2f);
            // A slow 0.025 rad sway driven by ageInTicks, with its own 0.5 rad lag per segment,
            // keeps the body moving after limbSwing stops.
            wave += Mth.m_14031_(ageInTicks * 0.08f - i * 0.5f) * 0.025f;
            // Nested yaws add up: if all five peaked together at full speed the tail tip would
            // turn 5·0.285 ≈ 1.43 rad, though the phase lag keeps the real sum smaller.
            segs[i].f_104204_ = wave;
        }

        // Because body hangs under the head, this also turns the whole chain, and s1 adds its own
        // yaw on top.
        head.f_104204_ = segs[0].f_104204_ * 0.5f;

        // 胸鳍：静止时振幅 0.18 的振荡 + 游动扇动（镜像 ±）
        float flap = Mth.m_14031_(ageInTicks * 0.15f) * 0.18f + limbSwingAmount * 0.25f;
        // Opposite signs make the mirrored fins move symmetrically; limbSwingAmount adds an offset
        // rather than a wider swing, e.g. at amount 1 the value ranges 0.07..0.43.
        pectoralR.f_104205_ = -flap;
        pectoralL.f_104205_ = flap;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Only the head is drawn because every other part, segments and fins included, descends
        // from it, and it is the root's only child.
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }
}
