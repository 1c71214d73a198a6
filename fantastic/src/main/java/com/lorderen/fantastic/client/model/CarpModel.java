/*
 * Builds a segmented carp mesh and bends it with a travelling sine wave whose speed depends on the
 * fish's size. Head, snout, mouth and barbels are separate root parts, while body1 through body4
 * and the tail fin form a parent chain, so each segment's yaw adds to its parents'. Fins hang off
 * the body segments and ride along with them. m_6973_ writes yaw and roll values each frame, and
 * m_7695_ draws the root parts; body1 then brings along its whole chain.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.AbstractFantasticFish;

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

public class CarpModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("carp"), "main");

    /**
     * Head, snout, mouth and the barbels are independent roots; the body fields are nested, so a
     * segment's visible angle is the sum of its own yaw and all its ancestors'.
     */
    private final ModelPart head, snout, mouth, barbelL, barbelR;
    private final ModelPart body1, body2, body3, body4, tailFin;
    private final ModelPart dorsal, anal;
    private final ModelPart pecL, pecR, pelvicL, pelvicR;

    /**
     * Each lookup must go through the parent that createBodyLayer attached the part to; for
     * example, body3 is only reachable through body2.
     */
    public CarpModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.snout = root.m_171324_("snout");
        this.mouth = root.m_171324_("mouth");
        this.barbelL = root.m_171324_("barbel_l");
        this.barbelR = root.m_171324_("barbel_r");

        this.body1 = root.m_171324_("body1");
        this.body2 = this.body1.m_171324_("body2");
        this.body3 = this.body2.m_171324_("body3");
        this.body4 = this.body3.m_171324_("body4");
        this.tailFin = this.body4.m_171324_("tailfin");

        this.dorsal = this.body2.m_171324_("dorsal");
        this.anal = this.body3.m_171324_("anal");

        this.pecL = this.body1.m_171324_("pectoral_l");
        this.pecR = this.body1.m_171324_("pectoral_r");
        this.pelvicL = this.body2.m_171324_("pelvic_l");
        this.pelvicR = this.body2.m_171324_("pelvic_r");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Snout and mouth are not children of head, so m_6973_ copies the head yaw onto them by
        // hand.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-3f, -4f, 0f, 6f, 7f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, -14f));

        root.m_171599_("snout", CubeListBuilder.m_171558_()
                        .m_171514_(30, 0)
                        .m_171488_(-2f, -1f, 0f, 4f, 4f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, -16f));

        root.m_171599_("mouth", CubeListBuilder.m_171558_()
                        .m_171514_(50, 0)
                        .m_171488_(-1.5f, 0f, 0f, 3f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 2f, -15f));

        // The barbels get a fixed tilt here, and m_6973_ never changes it.
        root.m_171599_("barbel_l", CubeListBuilder.m_171558_()
                        .m_171514_(90, 46)
                        .m_171488_(0f, 0f, 0f, 1f, 1f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(1f, 3.2f, -14f, 0.35f, 0.2f, 0f));
        root.m_171599_("barbel_r", CubeListBuilder.m_171558_()
                        .m_171514_(102, 46)
                        .m_171488_(-1f, 0f, 0f, 1f, 1f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1f, 3.2f, -14f, 0.35f, -0.2f, 0f));

        // Body1 starts at z -8; body2, body3, body4 and the tail fin start 7, 7, 6 and 5 units
        // further back, so each pivot sits one unit inside its parent's rear face and the segments
        // overlap at the joints.
        PartDefinition b1 = root.m_171599_("body1", CubeListBuilder.m_171558_()
                        .m_171514_(66, 0)
                        .m_171488_(-4f, -6f, 0f, 8f, 11f, 8f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, -8f));
        b1.m_171599_("pectoral_l", CubeListBuilder.m_171558_()
                        .m_171514_(38, 46)
                        .m_171488_(0f, -1f, 0f, 1f, 2f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171423_(3f, -3f, 1f, -0.25f, 0.45f, 0f));
        b1.m_171599_("pectoral_r", CubeListBuilder.m_171558_()
                        .m_171514_(52, 46)
                        .m_171488_(-1f, -1f, 0f, 1f, 2f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-3f, -3f, 1f, -0.25f, -0.45f, 0f));

        PartDefinition b2 = b1.m_171599_("body2", CubeListBuilder.m_171558_()
                        .m_171514_(0, 22)
                        .m_171488_(-4f, -6f, 0f, 8f, 12f, 8f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 7f));
        b2.m_171599_("dorsal", CubeListBuilder.m_171558_()
                        .m_171514_(0, 46)
                        .m_171488_(-0.5f, -3f, 0f, 1f, 3f, 9f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, -5f, -1f));
        b2.m_171599_("pelvic_l", CubeListBuilder.m_171558_()
                        .m_171514_(66, 46)
                        .m_171488_(0f, 0f, 0f, 1f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(3f, 4f, 1f, -0.15f, 0.3f, 0f));
        b2.m_171599_("pelvic_r", CubeListBuilder.m_171558_()
                        .m_171514_(78, 46)
                        .m_171488_(-1f, 0f, 0f, 1f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-3f, 4f, 1f, -0.15f, -0.3f, 0f));

        PartDefinition b3 = b2.m_171599_("body3", CubeListBuilder.m_171558_()
                        .m_171514_(36, 22)
                        .m_171488_(-3f, -4f, 0f, 6f, 9f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 7f));
        b3.m_171599_("anal", CubeListBuilder.m_171558_()
                        .m_171514_(24, 46)
                        .m_171488_(-0.5f, 0f, 0f, 1f, 4f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 3f, 0f));

        PartDefinition b4 = b3.m_171599_("body4", CubeListBuilder.m_171558_()
                        .m_171514_(66, 22)
                        .m_171488_(-2f, -2f, 0f, 4f, 5f, 6f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 6f));
        b4.m_171599_("tailfin", CubeListBuilder.m_171558_()
                        .m_171514_(90, 22)
                        .m_171488_(-0.5f, -6f, 0f, 1f, 12f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 5f));

        // The texture is 128 by 64, twice as wide as it is tall, to fit all the UV offsets above.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {
        // Entities that are not AbstractFantasticFish keep size 1.
        float renderSize = 1F;
        if (entity instanceof AbstractFantasticFish fish) renderSize = fish.getRenderSize();
        // Wave speed applies only in water: size below 0.9 gives 1.3, otherwise 0.7 divided by
        // size, so 1.0 gives 0.7 and 1.4 gives 0.5; the 0.01 floor avoids dividing by zero. Out of
        // water the factor is 1.
        float sizeChange = entity.m_20069_() ? (renderSize < 0.9F ? 1.3F : 0.7F / Math.max(0.01F, renderSize)) : 1F;
        // Swimming strength is capped at 1, so amplitude runs from 0.06 when idle to 0.56.
        float amp = 0.06F + 0.5F * Math.min(1F, limbSwingAmount);
        float wave = age * sizeChange * 0.4F;

        // Each segment further back gets a larger factor and a later phase, so the bend travels
        // tailward; since yaws stack down the chain, the tail fin turns by the sum of all five
        // values.
        this.body1.f_104204_ = amp * 0.26F * Mth.m_14089_(wave);
        this.body2.f_104204_ = amp * 0.32F * Mth.m_14089_(wave - 0.8F);
        this.body3.f_104204_ = amp * 0.40F * Mth.m_14089_(wave - 1.6F);
        this.body4.f_104204_ = amp * 0.48F * Mth.m_14089_(wave - 2.3F);
        this.tailFin.f_104204_ = amp * 0.58F * Mth.m_14089_(wave - 2.9F);
        // The head sways only slightly and slightly ahead of body1.
        this.head.f_104204_ = amp * 0.05F * Mth.m_14089_(wave + 0.5F);

        // Copying keeps the snout and mouth aligned with the head, because they are separate
        // roots.
        this.snout.f_104204_ = this.head.f_104204_;
        this.mouth.f_104204_ = this.head.f_104204_;
        // The pectoral fins roll in mirror image on a slow cycle that does not depend on swimming;
        // the pelvic fins do the same at another rate, one radian out of phase.
        this.pecL.f_104205_ = 0.18F * Mth.m_14089_(age * 0.15F);
        this.pecR.f_104205_ = -0.18F * Mth.m_14089_(age * 0.15F);
        this.pelvicL.f_104205_ = 0.12F * Mth.m_14089_(age * 0.13F + 1F);
        this.pelvicR.f_104205_ = -0.12F * Mth.m_14089_(age * 0.13F + 1F);
        // The dorsal and anal fins already inherit their segment's yaw, so halving and adding it
        // bends them further than the segment they sit on.
        this.dorsal.f_104204_ = this.body2.f_104204_ * 0.5F;
        this.anal.f_104204_ = this.body3.f_104204_ * 0.5F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only root parts are drawn here; body1 draws body2 to body4, the tail fin and every fin
        // through the parent chain.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.snout.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.mouth.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.barbelL.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.barbelR.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
