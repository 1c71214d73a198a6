/*
 * Defines a gar's segmented fish model and its swimming sway. createBodyLayer puts snout, jaw and
 * head directly on root and builds a chain of body1, body2, body3, body4, tailbase and tailfin,
 * with fins hanging off body1 and body4. The constructor fetches each part through the same
 * nesting. m_6973_ gives every segment a yaw that lags the one before, so a wave runs toward the
 * tail, and m_7695_ draws the four root parts, reaching the rest through body1. Any LivingEntity
 * can use it, but only an AbstractFantasticFish supplies a size.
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

/**
 * 雀鳝
 */
public class GarModel<T extends LivingEntity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("gar"), "main");

    /**
     * Snout, jaw and head sit on root, not under body1, so the body's yaw chain does not carry
     * them; they get only their own small sway.
     */
    private final ModelPart snout;
    private final ModelPart jaw;
    private final ModelPart head;
    private final ModelPart body1;
    private final ModelPart body2;
    private final ModelPart body3;
    /**
     * Each of these is nested in the one before, so a segment's yaw adds to all the yaw above it
     * and the tail fin's total turn is the sum of six values.
     */
    private final ModelPart body4;
    private final ModelPart tailBase;
    private final ModelPart tailFin;
    private final ModelPart dorsal;
    private final ModelPart anal;
    private final ModelPart pecL;
    private final ModelPart pecR;

    public GarModel(ModelPart root) {
        this.snout = root.m_171324_("snout");
        this.jaw = root.m_171324_("jaw");
        this.head = root.m_171324_("head");
        this.body1 = root.m_171324_("body1");
        // Each lookup goes through the parent part, matching the nesting built in createBodyLayer.
        this.body2 = body1.m_171324_("body2");
        this.body3 = body2.m_171324_("body3");
        this.body4 = body3.m_171324_("body4");
        this.tailBase = body4.m_171324_("tailbase");
        this.tailFin = tailBase.m_171324_("tailfin");
        this.dorsal = body4.m_171324_("dorsal");
        this.anal = body4.m_171324_("anal");
        this.pecL = body1.m_171324_("pectoral_l");
        this.pecR = body1.m_171324_("pectoral_r");
    }

    /**
     * Parts run along z from the snout tip at -38 to the tail fin's end at 21, with child offsets
     * taken from the parent's pivot. body1 at -17 spans -17 to -8, then body2 starts at -9, body3
     * at -1, body4 at 6, tailbase at 12 and tailfin at 15. Each segment begins one unit inside the
     * one before it, so every joint overlaps. The texture sheet is 128 by 64.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("snout", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-1, -1, 0, 3, 3, 14, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -1, -38));
        root.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(0, 20)
                .m_171488_(-1, -1, 0, 2, 3, 12, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 1, -36));
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 40)
                .m_171488_(-3, -3, 0, 6, 6, 9, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, -25));

        PartDefinition body1 = root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(34, 0)
                .m_171488_(-4, -4, 0, 8, 8, 9, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, -17));
        // Pectorals mirror across x: pivots sit at 3 and -3, cubes extend 0 to 1 on the left and
        // -1 to 0 on the right, and base yaws are opposite at 0.5, but each side uses its own
        // texture offset.
        body1.m_171599_("pectoral_l", CubeListBuilder.m_171558_().m_171514_(68, 30)
                .m_171488_(0, -1, 0, 1, 2, 6, CubeDeformation.f_171458_),
                PartPose.m_171423_(3, -1, 3, -0.3F, 0.5F, 0));
        body1.m_171599_("pectoral_r", CubeListBuilder.m_171558_().m_171514_(84, 30)
                .m_171488_(-1, -1, 0, 1, 2, 6, CubeDeformation.f_171458_),
                PartPose.m_171423_(-3, -1, 3, -0.3F, -0.5F, 0));
        PartDefinition body2 = body1.m_171599_("body2", CubeListBuilder.m_171558_().m_171514_(34, 20)
                .m_171488_(-3, -3, 0, 6, 6, 9, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 8));
        PartDefinition body3 = body2.m_171599_("body3", CubeListBuilder.m_171558_().m_171514_(68, 0)
                .m_171488_(-3, -3, 0, 6, 6, 8, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 8));
        PartDefinition body4 = body3.m_171599_("body4", CubeListBuilder.m_171558_().m_171514_(68, 17)
                .m_171488_(-2, -2, 0, 4, 4, 7, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 7));
        // Dorsal grows upward from y -1 and anal downward from y 1, both near the front of body4
        // so they follow its yaw.
        body4.m_171599_("dorsal", CubeListBuilder.m_171558_().m_171514_(112, 0)
                .m_171488_(-0.5F, -4, 0, 1, 4, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, -1, 1));
        body4.m_171599_("anal", CubeListBuilder.m_171558_().m_171514_(112, 12)
                .m_171488_(-0.5F, 0, 0, 1, 4, 4, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 1, 1));
        PartDefinition tailBase = body4.m_171599_("tailbase", CubeListBuilder.m_171558_().m_171514_(96, 0)
                .m_171488_(-1, -1, 0, 2, 2, 4, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 6));
        tailBase.m_171599_("tailfin", CubeListBuilder.m_171558_().m_171514_(96, 8)
                .m_171488_(-0.5F, -4, 0, 1, 8, 6, CubeDeformation.f_171458_),
                PartPose.m_171419_(0, 0, 3));

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Size and water state set the wag speed, limbSwingAmount sets the amplitude, and ageInTicks
     * drives the phase, so the fish keeps a small sway even when still.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                         float ageInTicks, float netHeadYaw, float headPitch) {
        // Entities that are not an AbstractFantasticFish keep size 1.0.
        float configuredSize = 1.0F;
        if (entity instanceof AbstractFantasticFish fish) {
            configuredSize = fish.getRenderSize();
        }
        // Out of water the speed factor is 1. In water, a size below 0.9 gives 1.3; otherwise it
        // is 0.7 divided by the size, so 1.0 gives 0.7 and 2.0 gives 0.35, making larger fish wag
        // more slowly.
        float sizeChange = entity.m_20069_() ? (configuredSize < 0.9F ? 1.3F : (0.7F / Math.max(0.01F, configuredSize))) : 1.0F;
        // Amplitude runs from 0.06 at rest to 0.61 once limbSwingAmount reaches 1; higher values
        // are capped by the min.
        float amp = 0.06F + 0.55F * Math.min(1.0F, limbSwingAmount);
        // A size-1.0 fish in water advances the phase by 0.7 × 0.42 = 0.294 per tick.
        float tailWagPosition = ageInTicks * sizeChange * 0.42F;

        // Factors grow from 0.3 to 0.55 toward the tail while phase offsets fall from 0 to -3.0,
        // so each segment trails the one before and swings wider. At full amplitude the multiplier
        // is 0.183 for body1 and 0.3355 for tailFin, before nesting adds them up.
        this.body1.f_104204_ = amp * 0.3F * Mth.m_14089_(tailWagPosition);
        this.body2.f_104204_ = amp * 0.34F * Mth.m_14089_(tailWagPosition - 0.7F);
        this.body3.f_104204_ = amp * 0.38F * Mth.m_14089_(tailWagPosition - 1.4F);
        this.body4.f_104204_ = amp * 0.42F * Mth.m_14089_(tailWagPosition - 2.0F);
        this.tailBase.f_104204_ = amp * 0.48F * Mth.m_14089_(tailWagPosition - 2.5F);
        this.tailFin.f_104204_ = amp * 0.55F * Mth.m_14089_(tailWagPosition - 3.0F);
        // Snout and head lead the wave by 0.5 and 0.4 with small factors, so the front barely
        // turns.
        this.snout.f_104204_ = amp * 0.06F * Mth.m_14089_(tailWagPosition + 0.5F);
        this.head.f_104204_ = amp * 0.08F * Mth.m_14089_(tailWagPosition + 0.4F);

        // These read the body4 yaw set just above, so they must come after it. Being nested in
        // body4, each fin's total turn is 1.6 times body4's own yaw.
        this.dorsal.f_104204_ = this.body4.f_104204_ * 0.6F;
        this.anal.f_104204_ = this.body4.f_104204_ * 0.6F;
        // 胸鳍划水
        this.pecL.f_104205_ = 0.2F * Mth.m_14089_(ageInTicks * 0.16F);
        // Negating the left value makes the two fins stroke in mirror, driven by ageInTicks alone
        // whatever the speed or water state.
        this.pecR.f_104205_ = -0.2F * Mth.m_14089_(ageInTicks * 0.16F);
    }

    /**
     * Only the four root-level parts are drawn; everything else is reached through body1.
     */
    @Override
    public void m_7695_(PoseStack stack, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        this.snout.m_104306_(stack, buffer, light, overlay, r, g, b, a);
        this.jaw.m_104306_(stack, buffer, light, overlay, r, g, b, a);
        this.head.m_104306_(stack, buffer, light, overlay, r, g, b, a);
        this.body1.m_104306_(stack, buffer, light, overlay, r, g, b, a);
    }
}
