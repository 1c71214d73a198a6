/*
 * Defines the capybara's cube mesh and poses it each frame from the entity's state.
 * createBodyLayer builds a body, a head with five fixed sub-parts, a saddle and four legs, and the
 * constructor fetches the animated parts by those names. m_6973_ picks one of three poses (lying,
 * in water, or on land), lowers the body and head from their base heights, and sets leg, head and
 * saddle values. m_7695_ draws the whole tree from the root.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.CapybaraEntity;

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

public class CapybaraModel extends EntityModel<CapybaraEntity> {
    /**
     * Layer id built from the mod's "capybara" name with layer "main", paired with the geometry
     * from createBodyLayer.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("capybara"), "main");

    /**
     * These rest heights are used both as pivots in createBodyLayer and as the base that m_6973_
     * adds its drops to, so changing one moves both places.
     */
    private static final float BODY_BASE_Y = 0.0F;
    private static final float HEAD_BASE_Y = 16.0F;
    private static final float LEG_BASE_Y = 17.0F;

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart saddle;
    private final ModelPart legFL;
    private final ModelPart legFR;
    private final ModelPart legBL;
    private final ModelPart legBR;

    /**
     * The names looked up here must match the ones given in createBodyLayer; the head's sub-parts
     * are not kept as fields because they sit under the head and move and scale with it.
     */
    public CapybaraModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = root.m_171324_("head");
        this.saddle = root.m_171324_("saddle");
        this.legFL = root.m_171324_("leg_fl");
        this.legFR = root.m_171324_("leg_fr");
        this.legBL = root.m_171324_("leg_bl");
        this.legBR = root.m_171324_("leg_br");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-4.5F, 8.0F, -6.0F, 9.0F, 9.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, BODY_BASE_Y, 0.0F));

        // The head pivot sits one unit above the body's top face and five units forward, so head
        // rotation turns around the neck.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 24)
                .m_171488_(-3.5F, -7.0F, -6.0F, 7.0F, 7.0F, 6.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, HEAD_BASE_Y, -5.0F));
        // Each sub-part below has a zero pose, so its cube is placed directly in head space and it
        // follows every head rotation and scale.
        head.m_171599_("muzzle", CubeListBuilder.m_171558_()
                .m_171514_(27, 24)
                .m_171488_(-2.5F, -6.0F, -9.0F, 5.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("ear_l", CubeListBuilder.m_171558_()
                .m_171514_(44, 38)
                .m_171488_(-3.2F, -8.0F, -3.0F, 2.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("ear_r", CubeListBuilder.m_171558_()
                .m_171514_(44, 38)
                .m_171488_(1.2F, -8.0F, -3.0F, 2.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("orange", CubeListBuilder.m_171558_()
                .m_171514_(51, 24)
                .m_171488_(-1.0F, -10.0F, -4.5F, 2.0F, 4.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("leaf", CubeListBuilder.m_171558_()
                .m_171514_(51, 30)
                .m_171488_(-1.0F, -8.0F, -2.0F, 2.0F, 1.5F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The saddle cube spans y 7 to 10, over the body's top face at y 8; it is a root child,
        // not a body child, so m_6973_ must lower it by the same drop as the body.
        root.m_171599_("saddle", CubeListBuilder.m_171558_()
                .m_171514_(13, 38)
                .m_171488_(-3.5F, 7.0F, -5.0F, 7.0F, 3.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Each leg pivots at y 17 with a cube from -1 to 7, so the feet reach y 24; the four legs
        // share one texture region.
        root.m_171599_("leg_fl", CubeListBuilder.m_171558_()
                .m_171514_(0, 38)
                .m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-3.0F, LEG_BASE_Y, -3.5F));
        root.m_171599_("leg_fr", CubeListBuilder.m_171558_()
                .m_171514_(0, 38)
                .m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(3.0F, LEG_BASE_Y, -3.5F));
        root.m_171599_("leg_bl", CubeListBuilder.m_171558_()
                .m_171514_(0, 38)
                .m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-3.0F, LEG_BASE_Y, 5.5F));
        root.m_171599_("leg_br", CubeListBuilder.m_171558_()
                .m_171514_(0, 38)
                .m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(3.0F, LEG_BASE_Y, 5.5F));

        // The texture is 64 by 64; all UV offsets above must fit inside it.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(CapybaraEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean lying = entity.isLying();
        boolean inWater = entity.m_20069_();
        // Movement strength is scaled and capped; a limbSwingAmount of 0.2 gives 0.5, and 0.5 or
        // more gives 1.
        float move = Mth.m_14036_(limbSwingAmount * 2.5F, 0.0F, 1.0F);

        saddle.f_104207_ = entity.m_6254_();

        // Lying wins over water: a lying capybara in water drops 5 and 3, not 1 and 0.5.
        float bodyDrop = lying ? 5.0F : (inWater ? 1.0F : 0.0F);
        float headDrop = lying ? 3.0F : (inWater ? 0.5F : 0.0F);
        body.f_104201_ = BODY_BASE_Y + bodyDrop;
        saddle.f_104201_ = BODY_BASE_Y + bodyDrop;
        // The saddle gets the body's drop so it stays on the back in every pose.
        head.f_104201_ = HEAD_BASE_Y + headDrop;

        // While lying, head turning is cut to 15 percent of the normal damped yaw and pitch.
        float look = lying ? 0.15F : 1.0F;
        // Yaw is converted from degrees to radians and kept at 35 percent; for example 90 degrees
        // gives about 0.55 radians before the lying factor.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.35F * look;
        // Unlike the drops, the lying and water pitch offsets are added on their own terms, so
        // both apply when both flags are true.
        head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.25F * look + (lying ? 0.10471976F : 0.0F) + (inWater ? -0.17453292F : 0.0F);

        // The array order sets the flags below: indexes 0 and 1 are front, and even indexes are
        // the left side.
        ModelPart[] legs = {legFL, legFR, legBL, legBR};
        for (int i = 0; i < legs.length; i++) {
            ModelPart leg = legs[i];
            boolean front = i < 2;
            boolean leftSide = i % 2 == 0;

            // Height is reset on every call because part fields keep their last values between
            // frames.
            leg.f_104201_ = LEG_BASE_Y;
            if (lying) {
                leg.f_104203_ = (front ? 1.5236726F : -1.5236726F);
                leg.f_104205_ = (front ? 0.3F : -0.3F);
            } else if (inWater) {
                // In water the legs paddle around 0.85, with the right side half a cycle behind
                // the left. The swing is multiplied by move, so a still capybara holds 0.85.
                leg.f_104203_ = 0.85F + Mth.m_14031_(ageInTicks * 0.7F + (leftSide ? 0.0F : (float) Math.PI)) * 0.45F * move;
                leg.f_104205_ = (front ? 0.18F : -0.18F);
            } else {
                // On land, swing follows limbSwing; left legs take the positive value and right
                // legs the negative, so front and back legs on the same side move together.
                float swing = Mth.m_14031_(limbSwing * 0.45F) * 0.3F * limbSwingAmount;
                leg.f_104203_ = swing * (leftSide ? 1.0F : -1.0F);
                leg.f_104205_ = 0.0F;
            }
        }

        // The head is drawn 1.25 times larger on all three axes when entity.m_6162_() is true, and
        // at normal size otherwise.
        float headScale = entity.m_6162_() ? 1.25F : 1.0F;
        head.f_233553_ = headScale;
        head.f_233554_ = headScale;
        head.f_233555_ = headScale;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing the root draws every child, including the head's sub-parts and the saddle.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
