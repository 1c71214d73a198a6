/*
 * Builds the grass turtle's mesh of stacked shell slabs, head, four legs and tail on a 64×128
 * texture, then poses head, tail and legs each frame from a per-entity retract level. The
 * constructor pulls moving parts out by the names createBodyLayer gives them, so the two must
 * agree. The pose method eases the stored level toward the entity's retracted flag, uses it to
 * turn head and tail, and picks one of three leg poses.
 */
package com.lorderen.fantastic.client.model;

import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.GrassTurtleEntity;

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

public class GrassTurtleModel extends EntityModel<GrassTurtleEntity> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("grass_turtle"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart legFL;
    private final ModelPart legFR;
    private final ModelPart legBL;
    private final ModelPart legBR;
    private final ModelPart tail;

    // 每只海龟的缩回动画进度：0 为伸出，1 为完全缩回；每帧向目标插值，落到 0.005 内时直接吸附。
    private final Map<GrassTurtleEntity, Float> retractAnim = new WeakHashMap<>();

    /**
     * Every looked-up name must exist in createBodyLayer; the shell slabs get no field because
     * they never move and are drawn through root.
     */
    public GrassTurtleModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
        this.tail = root.m_171324_("tail");
    }

    /**
     * Shell slabs share pivot 0,0,0, so their boxes sit directly in model space; moving parts get
     * their own pivot so rotations turn them about the joint, e.g. each leg box hangs from Y=20
     * down to Y=24.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // 裙甲：下腹，Y[13..20]，64×128 纹理 (0,0)
        root.m_171599_("skirt", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-7.5f, 13f, -8f, 15f, 7f, 16f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // 腹甲：中腹，Y[17..20]，纹理 (0,22)
        root.m_171599_("plastron", CubeListBuilder.m_171558_()
                        .m_171514_(0, 22)
                        .m_171488_(-5.5f, 17f, -6f, 11f, 3f, 12f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // 中腹甲：Y[10..14]，纹理 (0,39)
        root.m_171599_("mid", CubeListBuilder.m_171558_()
                        .m_171514_(0, 39)
                        .m_171488_(-6.5f, 10f, -7f, 13f, 4f, 14f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // 背甲：Y[8..11]，纹理 (0,57)
        root.m_171599_("upper", CubeListBuilder.m_171558_()
                        .m_171514_(0, 57)
                        .m_171488_(-5.5f, 8f, -5.5f, 11f, 3f, 11f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // 体冠：Y[7..9]，纹理 (0,84)
        root.m_171599_("crown", CubeListBuilder.m_171558_()
                        .m_171514_(0, 84)
                        .m_171488_(-4.5f, 7f, -4.5f, 9f, 2f, 9f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // 头：纹理 (0,100)，枢轴在体前
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 100)
                        .m_171488_(-2f, -2f, -5f, 4f, 4f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 18f, -6f));

        // 四足：前足纹理 (20,100)，后足纹理 (34,100)
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                        .m_171514_(20, 100)
                        .m_171488_(-1.5f, 0f, -1.5f, 3f, 4f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-6f, 20f, -5f));
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                        .m_171514_(20, 100)
                        .m_171488_(-1.5f, 0f, -1.5f, 3f, 4f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(6f, 20f, -5f));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                        .m_171514_(34, 100)
                        .m_171488_(-2f, 0f, -2f, 4f, 4f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-6f, 20f, 5.5f));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                        .m_171514_(34, 100)
                        .m_171488_(-2f, 0f, -2f, 4f, 4f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(6f, 20f, 5.5f));

        // 尾巴：枢轴在根部（Y=19，Z=7.5），微翘
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(52, 100)
                        .m_171488_(-1f, -1f, 0f, 2f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0f, 19f, 7.5f, 0.38397244f, 0f, 0f));

        // The 64×128 size must match the UV offsets above; the head at V=100 would fall off a
        // shorter sheet.
        return LayerDefinition.m_171565_(mesh, 64, 128);
    }

    @Override
    public void m_6973_(GrassTurtleEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each call moves retract 28% of the remaining gap toward target, e.g. from 0 toward 1 it
        // runs 0.28, 0.4816, …, and the gap 0.72^n first drops below 0.005 on the 17th call. The
        // speed depends on how often this method runs, not on ageInTicks.
        float target = entity.isRetracted() ? 1f : 0f;
        float retract = retractAnim.getOrDefault(entity, 0f);
        retract += (target - retract) * 0.28f;
        // Without the snap the value would only approach the target and never reach exactly 0 or
        // 1.
        if (Math.abs(target - retract) < 0.005f) retract = target;
        // Keyed by entity, so turtles sharing this model keep separate progress; a new turtle
        // starts from the default 0 (fully out). With retract 0, a 30° netHeadYaw gives
        // 30·0.017453292·0.4 ≈ 0.209 rad of head yaw; at retract 1 the yaw is 0.
        retractAnim.put(entity, retract);

        // 头：自然转头 → 缩回时头收回壳内
        head.f_104204_ = netHeadYaw * 0.017453292f * (1f - retract) * 0.4f;
        // 头倾角：露出时 -10°；缩回时完全收进壳内（+155°）
        head.f_104203_ = Mth.m_14179_(retract, -0.17453292f, 2.7052603f);
        // 尾巴俯角：露出约 22°；缩回时几乎上翘到 -70°，贴在壳后
        tail.f_104203_ = Mth.m_14179_(retract, 0.38397244f, -1.2217305f);

        // 四足：缩回时外展壳外，露出时爬行摆动
        if (retract > 0.5f) {
            // 缩回：四腿外展伸出外壳
            legFL.m_171327_(-1.5707964f, 0f, -0.9075712f);   // 前左向左
            // Legs jump to this pose once retract passes 0.5, on the third call after retracting
            // starts (0.28, 0.48, 0.63), while head and tail keep easing; ±1.5707964 rad is 90°
            // and 0.9075712 rad is 52°.
            legFR.m_171327_(-1.5707964f, 0f,  0.9075712f);   // 前右向右
            legBL.m_171327_( 1.5707964f, 0f, -0.9075712f);   // 后左向左
            legBR.m_171327_( 1.5707964f, 0f,  0.9075712f);   // 后右向右
        } else if (entity.m_20069_()) {
            // 水中游动：四肢同步桨划
            float paddle = Mth.m_14031_(ageInTicks * 0.22f) * 0.55f;
            // All four legs share one paddle angle, amplitude 0.55 rad, so they stroke in unison
            // even when still; only the 12° roll sign differs, mirrored left to right and again
            // front to back.
            legFL.m_171327_( paddle, 0f,  0.20943952f);
            legFR.m_171327_( paddle, 0f, -0.20943952f);
            legBL.m_171327_( paddle, 0f, -0.20943952f);
            legBR.m_171327_( paddle, 0f,  0.20943952f);
        } else {
            // 陆地爬行
            float swing = Mth.m_14089_(limbSwing * 0.8f) * 0.5f * limbSwingAmount;
            // The swing scales with limbSwingAmount, so a standing turtle holds its legs still;
            // diagonal pairs FL/BR and FR/BL share a sign, giving an alternating gait.
            legFL.m_171327_( swing, 0f,  0.10471976f);   // 前腿略外展 6°
            legFR.m_171327_(-swing, 0f, -0.10471976f);
            legBL.m_171327_(-swing, 0f, -0.10471976f);
            legBR.m_171327_( swing, 0f,  0.10471976f);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Drawing root draws every child, static shell slabs included.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }
}
