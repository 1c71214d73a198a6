/*
 * Defines and animates the lobster model. createBodyLayer builds a part tree in which every piece
 * hangs under body, and tail1, tail2 and tailfan are chained so each pivots at the back end of its
 * parent. The constructor looks up the baked parts by the same string names, so a name changed in
 * one place must change in the other. m_6973_ rewrites rotations every frame from ageInTicks,
 * limbSwing and limbSwingAmount, and m_7695_ draws the whole tree through the single body part.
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

public class LobsterModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("lobster"), "main");

    private final ModelPart body, antennaL, antennaR, clawL, clawR, tail1, tail2, tailFan;
    // 0-2 左侧 (从前到后), 3-5 右侧
    private final ModelPart[] legs = new ModelPart[6];

    public LobsterModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.antennaL = this.body.m_171324_("antenna_l");
        this.antennaR = this.body.m_171324_("antenna_r");
        this.clawL = this.body.m_171324_("claw_l");
        this.clawR = this.body.m_171324_("claw_r");
        this.tail1 = this.body.m_171324_("tail1");
        this.tail2 = this.tail1.m_171324_("tail2");
        this.tailFan = this.tail2.m_171324_("tailfan");
        for (int i = 0; i < 3; i++) {
            // Leg names carry the loop index, so they must match the "leg_l"/"leg_r" plus index
            // names that createBodyLayer makes.
            this.legs[i] = this.body.m_171324_("leg_l" + i);
            this.legs[i + 3] = this.body.m_171324_("leg_r" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body pivot sits at y 9, and its box runs z -4..3, so the tail attached at z 3 starts
        // flush with its back face.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-2.5f, -2f, -4f, 5f, 4f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 9f, 0f));
        body.m_171599_("antenna_l", CubeListBuilder.m_171558_().m_171514_(24, 0)
                        .m_171488_(-0.5f, -0.5f, -10f, 1f, 1f, 10f, CubeDeformation.f_171458_),
                PartPose.m_171423_(1f, -1f, -4f, 0.3f, 0.3f, 0f));
        body.m_171599_("antenna_r", CubeListBuilder.m_171558_().m_171514_(24, 0)
                        .m_171488_(-0.5f, -0.5f, -10f, 1f, 1f, 10f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1f, -1f, -4f, 0.3f, -0.3f, 0f));
        body.m_171599_("claw_l", CubeListBuilder.m_171558_().m_171514_(0, 12)
                        .m_171488_(-1f, -1f, -7f, 3f, 2f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.5f, 0.5f, -3f, 0f, 0.35f, 0f));
        // The right claw mirrors the left's texture and shifts its box to x -2..1 against the
        // left's -1..2, so it sits mirrored about its pivot at x -2.5.
        body.m_171599_("claw_r", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171480_()
                        .m_171488_(-2f, -1f, -7f, 3f, 2f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5f, 0.5f, -3f, 0f, -0.35f, 0f));
        // Legs sit at z -2, 0 and 2 for i = 0, 1, 2, tilted 0.6 rad about z outward on each side.
        // m_6973_ never writes their z rotation, so this tilt stays.
        for (int i = 0; i < 3; i++) {
            body.m_171599_("leg_l" + i, CubeListBuilder.m_171558_().m_171514_(20, 12)
                            .m_171488_(0f, -0.5f, -0.5f, 4f, 1f, 1f, CubeDeformation.f_171458_),
                    PartPose.m_171423_(2.5f, 1.5f, -2f + i * 2f, 0f, 0f, 0.6f));
            body.m_171599_("leg_r" + i, CubeListBuilder.m_171558_().m_171514_(20, 12).m_171480_()
                            .m_171488_(-4f, -0.5f, -0.5f, 4f, 1f, 1f, CubeDeformation.f_171458_),
                    PartPose.m_171423_(-2.5f, 1.5f, -2f + i * 2f, 0f, 0f, -0.6f));
        }
        // tail2 pivots at z 4, the depth of tail1, and tailfan pivots at z 3, the depth of tail2,
        // so the segments stay joined while each one bends.
        PartDefinition tail1 = body.m_171599_("tail1", CubeListBuilder.m_171558_().m_171514_(0, 22)
                        .m_171488_(-2f, -1.5f, 0f, 4f, 3f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 3f));
        PartDefinition tail2 = tail1.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(16, 22)
                        .m_171488_(-1.5f, -1f, 0f, 3f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0.5f, 4f));
        tail2.m_171599_("tailfan", CubeListBuilder.m_171558_().m_171514_(30, 22)
                        .m_171488_(-2.5f, -0.5f, 0f, 5f, 1f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0.5f, 3f));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Antenna yaw swings 0.12 either side of a rest value of 0.3, giving a range of
        // 0.18..0.42. That rest value matches the built pose. The right antenna negates the value
        // and adds a 0.5 offset so the two do not move in lockstep.
        this.antennaL.f_104204_ = 0.3F + 0.12F * Mth.m_14089_(ageInTicks * 0.2F);
        this.antennaR.f_104204_ = -0.3F - 0.12F * Mth.m_14089_(ageInTicks * 0.2F + 0.5F);
        // The claws run at a quarter of the antenna rate (0.05 against 0.2) over a smaller range,
        // 0.29..0.41 around the built 0.35.
        this.clawL.f_104204_ = 0.35F + 0.06F * Mth.m_14031_(ageInTicks * 0.05F);
        this.clawR.f_104204_ = -0.35F - 0.06F * Mth.m_14031_(ageInTicks * 0.05F + 0.7F);

        // The tail flexes only while entity.m_20069_() is true. Otherwise all three segments are
        // set flat to 0 each frame rather than being left at their last value.
        float flex = entity.m_20069_() ? 0.12F * Mth.m_14089_(ageInTicks * 0.3F) : 0F;
        this.tail1.f_104203_ = flex;
        // Each segment bends further than the one before, to peaks of 0.12, 0.156 and 0.192.
        // Because the parts are nested, these rotations add up along the chain.
        this.tail2.f_104203_ = flex * 1.3F;
        this.tailFan.f_104203_ = flex * 1.6F;

        for (int i = 0; i < 6; i++) {
            // Tracing phase for i = 0..5 gives 0, pi, 0, 0, pi, 0. The middle leg on each side
            // runs opposite its neighbours, and the left and right legs of the same row move
            // together.
            float phase = (i % 2 == 0) == (i < 3) ? 0F : (float) Math.PI;
            // When limbSwingAmount is 0 the yaw is 0, so the legs hold still when there is no
            // walking input; at limbSwingAmount 1 they swing up to 0.4 rad.
            this.legs[i].f_104204_ = 0.4F * limbSwingAmount * Mth.m_14089_(limbSwing * 1.2F + phase);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only body is rendered, because every other part is a descendant of it.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
