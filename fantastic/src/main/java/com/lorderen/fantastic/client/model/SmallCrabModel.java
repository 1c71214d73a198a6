/*
 * Builds and animates a small crab model whose eyes, claws and six legs all hang from one body
 * part, so m_7695_ draws everything through body. The constructor fetches body, both claws and the
 * legs by the names createBodyLayer gives them. The eyes are never fetched and stay in their built
 * pose. m_6973_ drives the legs from limbSwing and limbSwingAmount and sways the claws on
 * ageInTicks.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;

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
import net.minecraft.world.entity.LivingEntity;

public class SmallCrabModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("small_crab"), "main");

    private final ModelPart body, clawL, clawR;
    // 0-2 左侧 (从前到后), 3-5 右侧
    private final ModelPart[] legs = new ModelPart[6];

    public SmallCrabModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.clawL = this.body.m_171324_("claw_l");
        this.clawR = this.body.m_171324_("claw_r");
        for (int i = 0; i < 3; i++) {
            this.legs[i] = this.body.m_171324_("leg_l" + i);
            this.legs[i + 3] = this.body.m_171324_("leg_r" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body pivot sits at y 21, with a box 3 high centred on it.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-3f, -1.5f, -2.5f, 6f, 3f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 21f, 0f));
        body.m_171599_("eye_l", CubeListBuilder.m_171558_().m_171514_(22, 0)
                        .m_171488_(-0.5f, -2f, -0.5f, 1f, 2f, 1f, CubeDeformation.f_171458_),
                PartPose.m_171419_(1f, -1.5f, -2f));
        body.m_171599_("eye_r", CubeListBuilder.m_171558_().m_171514_(22, 0)
                        .m_171488_(-0.5f, -2f, -0.5f, 1f, 2f, 1f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-1f, -1.5f, -2f));
        // The claws point forward (box z -3..0) from the front corners at z -2 and are yawed ±0.4
        // outward. m_6973_ replaces that yaw each frame with a value centred on the same 0.4.
        body.m_171599_("claw_l", CubeListBuilder.m_171558_().m_171514_(0, 8)
                        .m_171488_(0f, -1f, -3f, 2f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.5f, 0.5f, -2f, 0f, 0.4f, 0f));
        body.m_171599_("claw_r", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171480_()
                        .m_171488_(-2f, -1f, -3f, 2f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5f, 0.5f, -2f, 0f, -0.4f, 0f));
        // The legs sit at x ±3, the body's side faces, and at z -1, 0.5 and 2 for i = 0, 1, 2.
        for (int i = 0; i < 3; i++) {
            body.m_171599_("leg_l" + i, CubeListBuilder.m_171558_().m_171514_(10, 8)
                            .m_171488_(0f, -0.5f, -0.5f, 4f, 1f, 1f, CubeDeformation.f_171458_),
                    PartPose.m_171423_(3f, 0.5f, -1f + i * 1.5f, 0f, 0f, 0.6f));
            body.m_171599_("leg_r" + i, CubeListBuilder.m_171558_().m_171514_(10, 8).m_171480_()
                            .m_171488_(-4f, -0.5f, -0.5f, 4f, 1f, 1f, CubeDeformation.f_171458_),
                    PartPose.m_171423_(-3f, 0.5f, -1f + i * 1.5f, 0f, 0f, -0.6f));
        }

        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < 6; i++) {
            // For i = 0..5 this gives 0, pi, 0, 0, pi, 0, so the middle leg on each side runs half
            // a cycle off its neighbours.
            float phase = (i % 2 == 0) == (i < 3) ? 0F : (float) Math.PI;
            // lift is zero when limbSwingAmount is 0, so at rest the z roll set below returns to
            // the built ±0.6.
            float lift = 0.25F * limbSwingAmount * Mth.m_14031_(limbSwing * 1.5F + phase);
            // Right legs negate both the base and the lift to mirror the left. Because z roll is
            // written every frame, the base 0.6 here must stay in step with the pose set in
            // createBodyLayer.
            this.legs[i].f_104205_ = i < 3 ? 0.6F + lift : -0.6F - lift;
            // Roll and yaw use Mth.m_14031_ and Mth.m_14089_ of the same argument, so each leg's
            // lift and its swing peak at different points of the stride. The yaw reaches 0.3 rad
            // at limbSwingAmount 1.
            this.legs[i].f_104204_ = 0.3F * limbSwingAmount * Mth.m_14089_(limbSwing * 1.5F + phase);
        }
        // The claws run on a slow time clock that ignores walking. The right claw is offset by 0.7
        // so the two do not move in lockstep.
        float t = ageInTicks * 0.06F;
        this.clawL.f_104204_ = 0.4F + 0.08F * Mth.m_14031_(t);
        this.clawR.f_104204_ = -0.4F - 0.08F * Mth.m_14031_(t + 0.7F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
