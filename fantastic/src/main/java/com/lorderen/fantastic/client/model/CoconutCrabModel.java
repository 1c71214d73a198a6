/*
 * Builds and animates the model for the coconut crab entity. createBodyLayer lays out a part tree
 * rooted at body on a 128 by 128 texture, with a head, two claws and eight two-segment legs as
 * children of body. The constructor looks those children up again by the same string keys and
 * keeps them in fields and the legs array. m_6973_ rewrites the leg, claw and head angles from the
 * entity's movement and age, and m_7695_ draws the tree through body, so it shows whatever angles
 * m_6973_ last wrote.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.CoconutCrabEntity;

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

public class CoconutCrabModel <T extends CoconutCrabEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("coconut_crab"), "main");

    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart clawL;
    private final ModelPart clawR;
    // 顺序: 0-3 为左侧腿 (从前到后), 4-7 为右侧腿 (从前到后)
    private final ModelPart[] legs = new ModelPart[8];

    /**
     * Every key here must match a name created under body in createBodyLayer. Legs are stored by
     * index so that legs[i] and legs[i + 4] are the left and right leg of the same pair, which the
     * LEG_PHASE table depends on; the order of these assignments does not matter.
     */
    public CoconutCrabModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.clawL = body.m_171324_("claw_l");
        this.clawR = body.m_171324_("claw_r");

        this.legs[4] = body.m_171324_("leg_1r");
        this.legs[0] = body.m_171324_("leg_1l");
        this.legs[5] = body.m_171324_("leg_2r");
        this.legs[1] = body.m_171324_("leg_2l");
        this.legs[6] = body.m_171324_("leg_3r");
        this.legs[2] = body.m_171324_("leg_3l");
        this.legs[7] = body.m_171324_("leg_4r");
        this.legs[3] = body.m_171324_("leg_4l");
    }

    /**
     * Each named child of body gets an empty cube list and only sets a pivot, while its boxes hang
     * beneath it as separate children. Turning the named part in m_6973_ therefore swings all of
     * its boxes together about that pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // Body's pivot is one unit lower than the root; the two boxes under it use zero pose, so
        // they sit directly on that pivot.
        PartDefinition body = partDefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        body.m_171599_("body_c0", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -3.0F, -7.0F, 16.0F, 6.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        body.m_171599_("body_c1", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-7.0F, -4.0F, -6.0F, 14.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The head pivot at z = -6 places it at the front of body_c0, whose box spans z from -7 to
        // 6.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -6.0F));

        head.m_171599_("head_c0", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-4.0F, 0.0F, -4.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // head_c1 and head_c2 are mirror images: pivot x is 1.5 against -1.5, the middle angle is
        // 0.524 against -0.524, and the box runs x 1..2 against -2..-1, with head_c2 sharing the
        // texture offset and adding m_171480_.
        head.m_171599_("head_c1", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171488_(1.0F, 0.0F, -6.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, 1.0F, -2.0F, -0.96F, 0.524F, 0.0F));

        head.m_171599_("head_c2", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171480_().m_171488_(-2.0F, 0.0F, -6.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 1.0F, -2.0F, -0.96F, -0.524F, 0.0F));

        // This yaw is only the starting pose: m_6973_ overwrites claw_l's f_104204_ with a value
        // centred on the same angle.
        PartDefinition claw_l = body.m_171599_("claw_l", CubeListBuilder.m_171558_(), PartPose.m_171423_(8.0F, 1.0F, -6.0F, 0.0F, -0.489F, 0.0F));

        claw_l.m_171599_("claw_l_c0", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-1.0F, -2.0F, -2.0F, 5.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_l.m_171599_("claw_l_c1", CubeListBuilder.m_171558_().m_171514_(19, 58).m_171488_(0.0F, -1.0F, -6.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_l.m_171599_("claw_l_c2", CubeListBuilder.m_171558_().m_171514_(44, 58).m_171488_(3.0F, 2.5F, -9.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_l.m_171599_("claw_l_c3", CubeListBuilder.m_171558_().m_171514_(44, 58).m_171488_(1.0F, -3.0F, -9.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // claw_r mirrors claw_l: pivot x of -8 instead of 8 and the yaw sign flipped.
        PartDefinition claw_r = body.m_171599_("claw_r", CubeListBuilder.m_171558_(), PartPose.m_171423_(-8.0F, 1.0F, -6.0F, 0.0F, 0.489F, 0.0F));

        // Each right claw box is the left box reflected in x, for example c0 spans x -1..4 on the
        // left and -4..1 here, with the same texture offset plus m_171480_.
        claw_r.m_171599_("claw_r_c0", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171480_().m_171488_(-4.0F, -2.0F, -2.0F, 5.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_r.m_171599_("claw_r_c1", CubeListBuilder.m_171558_().m_171514_(19, 58).m_171480_().m_171488_(-6.0F, -1.0F, -6.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_r.m_171599_("claw_r_c2", CubeListBuilder.m_171558_().m_171514_(44, 58).m_171480_().m_171488_(-5.0F, 2.5F, -9.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        claw_r.m_171599_("claw_r_c3", CubeListBuilder.m_171558_().m_171514_(44, 58).m_171480_().m_171488_(-3.0F, -3.0F, -9.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Right legs pivot at x = 9 and z = -4, -1, 2, 5 from front to back, three units apart.
        // The upper segment c0 is angled -0.5236, and the lower segment c1 sits 4 out and 2 down
        // from the pivot, angled -0.2094.
        PartDefinition leg_1r = body.m_171599_("leg_1r", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, 0.0F, -4.0F));

        leg_1r.m_171599_("leg_1r_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171480_().m_171488_(-2.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

        leg_1r.m_171599_("leg_1r_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.2094F));

        PartDefinition leg_2r = body.m_171599_("leg_2r", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, 0.0F, -1.0F));

        leg_2r.m_171599_("leg_2r_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171480_().m_171488_(-2.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

        leg_2r.m_171599_("leg_2r_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.2094F));

        PartDefinition leg_3r = body.m_171599_("leg_3r", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, 0.0F, 2.0F));

        leg_3r.m_171599_("leg_3r_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171480_().m_171488_(-2.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

        leg_3r.m_171599_("leg_3r_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.2094F));

        PartDefinition leg_4r = body.m_171599_("leg_4r", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, 0.0F, 5.0F));

        leg_4r.m_171599_("leg_4r_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171480_().m_171488_(-2.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

        leg_4r.m_171599_("leg_4r_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.2094F));

        // Left legs mirror the right ones: pivot x of -9, upper box x -4..2 instead of -2..4,
        // angle signs flipped, and no m_171480_ call.
        PartDefinition leg_1l = body.m_171599_("leg_1l", CubeListBuilder.m_171558_(), PartPose.m_171419_(-9.0F, 0.0F, -4.0F));

        leg_1l.m_171599_("leg_1l_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171488_(-4.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

        leg_1l.m_171599_("leg_1l_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.2094F));

        PartDefinition leg_2l = body.m_171599_("leg_2l", CubeListBuilder.m_171558_(), PartPose.m_171419_(-9.0F, 0.0F, -1.0F));

        leg_2l.m_171599_("leg_2l_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171488_(-4.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

        leg_2l.m_171599_("leg_2l_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.2094F));

        PartDefinition leg_3l = body.m_171599_("leg_3l", CubeListBuilder.m_171558_(), PartPose.m_171419_(-9.0F, 0.0F, 2.0F));

        leg_3l.m_171599_("leg_3l_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171488_(-4.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

        leg_3l.m_171599_("leg_3l_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.2094F));

        PartDefinition leg_4l = body.m_171599_("leg_4l", CubeListBuilder.m_171558_(), PartPose.m_171419_(-9.0F, 0.0F, 5.0F));

        leg_4l.m_171599_("leg_4l_c0", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171488_(-4.0F, -1.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

        leg_4l.m_171599_("leg_4l_c1", CubeListBuilder.m_171558_().m_171514_(60, 68).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.2094F));

        // 128 by 128 is the texture size that all the texture offsets above fall within.
        return LayerDefinition.m_171565_(meshDefinition, 128, 128);
    }

    // 每条腿的摆动相位, 相邻腿与左右对称腿错开半个周期
    private static final float[] LEG_PHASE = {0f, (float) Math.PI, 0f, (float) Math.PI, (float) Math.PI, 0f, (float) Math.PI, 0f};

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Stride amplitude scales with limbSwingAmount: 1 gives 0.45, 0 gives 0, so a crab
        // standing still gets no stride motion.
        float walk = limbSwingAmount * 0.45f;
        for (int i = 0; i < 8; i++) {
            // Plain assignment resets each leg's f_104203_ on every call, so angles never build up
            // from earlier calls.
            legs[i].f_104203_ = walk * Mth.m_14089_(limbSwing + LEG_PHASE[i]);
        }
        // Idle amplitude fades as walking grows: limbSwingAmount 0 gives 0.06, 0.5 gives 0.03 and
        // 1 gives 0. This loop adds to the first, so it must run after it; swapped, its result
        // would be overwritten.
        float idle = (1f - limbSwingAmount) * 0.06f;
        for (int i = 0; i < 8; i++) {
            legs[i].f_104203_ += idle * Mth.m_14089_(ageInTicks * 0.12f + LEG_PHASE[i]);
        }
        // t runs at 0.05 per tick, a slower clock than the 0.12 used for idle legs, so claws drift
        // on their own rhythm.
        float t = ageInTicks * 0.05f;
        // The base -0.4886922 matches the -0.489 yaw built for claw_l, so the claw wobbles by at
        // most 0.06 around its built pose.
        clawL.f_104204_ = -0.4886922f + 0.06f * Mth.m_14031_(t);
        // The sign is flipped to mirror claw_l, and the extra 0.7 in the phase keeps the two claws
        // from moving in lockstep.
        clawR.f_104204_ = 0.4886922f - 0.06f * Mth.m_14031_(t + 0.7f);

        // netHeadYaw is converted from degrees to radians and halved: 40 degrees gives about
        // 0.349.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180f) * 0.5f;
        // Pitch keeps only 30 percent of the converted angle: a headPitch of 30 gives about 0.157.
        head.f_104203_ = headPitch * ((float) Math.PI / 180f) * 0.3f;
    }

    /**
     * Only body is drawn here; head, claws and legs all sit under body in the layer, so they are
     * drawn with it and take the colour and light values passed in.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
