/*
 * Parts are built under one body root, and the constructor fetches by name only the parts that
 * move. The cephalic parts are never fetched and keep their built pose. Animation depends only on
 * ageInTicks and entity.m_20069_() and ignores the limbSwing inputs. m_7695_ draws the whole tree
 * through body.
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

/** Flat body with two flapping wings (each with a tip that follows), head fins and a thin tail. */
public class MantaRayModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("manta_ray"), "main");

    private final ModelPart body, wingL, wingTipL, wingR, wingTipR, tail;

    public MantaRayModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.wingL = this.body.m_171324_("wing_l");
        this.wingTipL = this.wingL.m_171324_("wing_tip_l");
        this.wingR = this.body.m_171324_("wing_r");
        this.wingTipR = this.wingR.m_171324_("wing_tip_r");
        this.tail = this.body.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body box is 12 wide (x -6..6) and 20 long (z -10..10). The wings attach at x ±6 and
        // the tail at z 10, which are its side and back edges.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-6f, -2f, -10f, 12f, 4f, 20f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));
        // The head parts pivot at the front edge, z -10, and extend 5 further forward.
        body.m_171599_("cephalic_l", CubeListBuilder.m_171558_().m_171514_(0, 24)
                        .m_171488_(-1f, -0.5f, -5f, 2f, 4f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(5f, 0f, -10f));
        body.m_171599_("cephalic_r", CubeListBuilder.m_171558_().m_171514_(14, 24)
                        .m_171488_(-1f, -0.5f, -5f, 2f, 4f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-5f, 0f, -10f));
        PartDefinition wingL = body.m_171599_("wing_l", CubeListBuilder.m_171558_().m_171514_(64, 0)
                        .m_171488_(0f, -1f, -8f, 14f, 2f, 16f, CubeDeformation.f_171458_),
                PartPose.m_171419_(6f, 0f, 0f));
        // The tip pivots at x 14, the wing's outer edge. Rolling the wing carries the tip along,
        // and the tip's own roll adds on top.
        wingL.m_171599_("wing_tip_l", CubeListBuilder.m_171558_().m_171514_(64, 18)
                        .m_171488_(0f, -0.5f, -5f, 12f, 1f, 10f, CubeDeformation.f_171458_),
                PartPose.m_171419_(14f, 0f, 1f));
        PartDefinition wingR = body.m_171599_("wing_r", CubeListBuilder.m_171558_().m_171514_(64, 32)
                        .m_171488_(-14f, -1f, -8f, 14f, 2f, 16f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-6f, 0f, 0f));
        // The right side mirrors the left through negative x pivots and boxes that run from -14 or
        // -12 to 0. It uses its own texture rows, 32 and 50, instead of a mirrored texture.
        wingR.m_171599_("wing_tip_r", CubeListBuilder.m_171558_().m_171514_(64, 50)
                        .m_171488_(-12f, -0.5f, -5f, 12f, 1f, 10f, CubeDeformation.f_171458_),
                PartPose.m_171419_(-14f, 0f, 1f));
        body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 34)
                        .m_171488_(-0.5f, -0.5f, 0f, 1f, 1f, 20f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 10f));

        // The wing textures start at u 64, past the edge of a 64-wide sheet, so this layer needs
        // 128x64.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A smaller multiplier gives a slower cycle: 0.12 completes one beat about every 52 ticks,
        // and 0.3 about every 21.
        float speed = entity.m_20069_() ? 0.12F : 0.3F;
        float flap = Mth.m_14089_(ageInTicks * speed);
        // The tip wave lags the wing wave by 0.8 rad, so the tips finish their stroke after the
        // wings do.
        float tipFlap = Mth.m_14089_(ageInTicks * speed - 0.8F);

        // Left and right take opposite signs of the same wave, so the two wings rise and fall
        // together in mirror. The wings reach ±0.35 and the tips ±0.3 relative to their wing.
        this.wingL.f_104205_ = -0.35F * flap;
        this.wingTipL.f_104205_ = -0.3F * tipFlap;
        this.wingR.f_104205_ = 0.35F * flap;
        this.wingTipR.f_104205_ = 0.3F * tipFlap;
        // Body pitch uses Mth.m_14031_ at the same rate with a small amplitude of 0.04.
        this.body.f_104203_ = 0.04F * Mth.m_14031_(ageInTicks * speed);
        // The tail runs at half the flap rate, so it completes one sway for every two wing beats.
        this.tail.f_104204_ = 0.1F * Mth.m_14089_(ageInTicks * speed * 0.5F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
