/*
 * Builds and animates the model for a long-snouted fish. createBodyLayer lays out ten head parts
 * directly under the root, plus a chain of six body segments in which each segment is nested in
 * the one before, with fins hung off several segments. The constructor receives the part tree
 * built from that layout and looks up each part by the same names, so the names and the nesting
 * must match in both places. m_6973_ swings the six segments in a travelling wave every frame.
 * m_7695_ then draws the head parts one by one and the whole body through its first segment.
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

public class LongSnoutModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * Key under which createBodyLayer's layout is paired with this model; the "long_snout" name
     * and the "main" layer must match wherever the layer is registered and baked.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("long_snout"), "main");
    /**
     * The ten head parts are stored only so they can be drawn; no animation touches them, so the
     * head keeps its built pose while the body swings.
     */
    private final ModelPart nose;
    private final ModelPart snout_top;
    private final ModelPart headtop;
    private final ModelPart headfin;
    private final ModelPart hornL;
    private final ModelPart hornR;
    private final ModelPart Lwisker;
    private final ModelPart Rwisker;
    /**
     * Both jaw variants are fetched and drawn every frame; nothing here chooses between them.
     */
    private final ModelPart normal_jaw;
    private final ModelPart long_bottom_jaw;
    /**
     * The six segments are the only animated parts. Because each is a child of the previous one,
     * their rotations stack down the body.
     */
    private final ModelPart bodysegment1;
    private final ModelPart bodysegment2;
    private final ModelPart bodysegment3;
    private final ModelPart bodysegment4;
    private final ModelPart bodysegment5;
    private final ModelPart bodysegment6;

    /**
     * Lookups must follow the tree that createBodyLayer builds. Head parts and bodysegment1 hang
     * off root, but segments 2 to 6 exist only inside their parent, so each is looked up on the
     * segment fetched just before it.
     */
    public LongSnoutModel(ModelPart root) {
        this.nose = root.m_171324_("nose");
        this.snout_top = root.m_171324_("snout_top");
        this.headtop = root.m_171324_("headtop");
        this.headfin = root.m_171324_("headfin");
        this.hornL = root.m_171324_("hornL");
        this.hornR = root.m_171324_("hornR");
        this.Lwisker = root.m_171324_("Lwisker");
        this.Rwisker = root.m_171324_("Rwisker");
        this.normal_jaw = root.m_171324_("normal_jaw");
        this.long_bottom_jaw = root.m_171324_("long_bottom_jaw");
        this.bodysegment1 = root.m_171324_("bodysegment1");
        this.bodysegment2 = this.bodysegment1.m_171324_("bodysegment2");
        this.bodysegment3 = this.bodysegment2.m_171324_("bodysegment3");
        this.bodysegment4 = this.bodysegment3.m_171324_("bodysegment4");
        this.bodysegment5 = this.bodysegment4.m_171324_("bodysegment5");
        this.bodysegment6 = this.bodysegment5.m_171324_("bodysegment6");
    }

    /**
     * Positions are relative to the parent's pivot, so the segment pivots fall along z at -13, -7,
     * 2, 12, 19 and 26, with the tail at 29. The head pivots sit in front of them, between z -20
     * and -12.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Head parts are added here at the top level, not under bodysegment1, which is why the
        // body's yaw never carries the head with it.
        PartDefinition partdefinition = meshdefinition.m_171576_();

//Head
        partdefinition.m_171599_("nose",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 73).m_171480_()
                .m_171488_(-1.2F, -1.2F, -14.0F, 1.0F, 1.0F, 18.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -20.0F, 0.0F, 0.0F, 0.7853982F));
        partdefinition.m_171599_("snout_top",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 15).m_171480_()
                .m_171488_(-2.5F, -1.0F, -14.0F, 5.0F, 2.0F, 16.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -19.0F, 0.0F, 0.0F, 0.0F));
        // headtop and headfin share the same pivot and the same π/4 tilt about x, so the fin rides
        // on the top of the head.
        partdefinition.m_171599_("headtop",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171480_()
                .m_171488_(-3.0F, 0.0F, 0.0F, 6.0F, 8.0F, 7.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.7853982F, 0.0F, 0.0F));
        // A size of 0 on x makes this box a flat plane, 11 high by 19 long; the whiskers, all fins
        // and the tail use the same trick.
        partdefinition.m_171599_("headfin",
                CubeListBuilder.m_171558_()
                .m_171514_(85, 34).m_171480_()
                .m_171488_(0.0F, -5.0F, -4.0F, 0.0F, 11.0F, 19.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.7853982F, 0.0F, 0.0F));
        // The horns are mirror images: the box shifts from x 0 to x -1, and the second and third
        // rotation angles flip sign (±π/12).
        partdefinition.m_171599_("hornL",
                CubeListBuilder.m_171558_()
                .m_171514_(26, 17).m_171480_()
                .m_171488_(0.0F, 1.0F, 5.0F, 1.0F, 1.0F, 10.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.9250245F, 0.2617994F, 0.2617994F));
        partdefinition.m_171599_("hornR",
                CubeListBuilder.m_171558_()
                .m_171514_(26, 17).m_171480_()
                .m_171488_(-1.0F, 1.0F, 5.0F, 1.0F, 1.0F, 10.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.9250245F, -0.2617994F, -0.2617994F));
        // Whiskers are also mirrored, with the box at x ±2 and the last two angles negated (±π/12
        // and ∓0.6108652).
        partdefinition.m_171599_("Lwisker",
                CubeListBuilder.m_171558_()
                .m_171514_(28, 24).m_171480_()
                .m_171488_(2.0F, 0.0F, 0.0F, 0.0F, 13.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.0F, 0.2617994F, -0.6108652F));
        partdefinition.m_171599_("Rwisker",
                CubeListBuilder.m_171558_()
                .m_171514_(28, 24).m_171480_()
                .m_171488_(-2.0F, 0.0F, 0.0F, 0.0F, 13.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, -18.0F, 0.0F, -0.2617994F, 0.6108652F));
        partdefinition.m_171599_("normal_jaw",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 15).m_171480_()
                .m_171488_(-2.5F, -5.0F, -2.0F, 5.0F, 6.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 5.0F, -13.0F, 0.8726646F, 0.0F, 0.0F));
        // The long lower jaw reaches forward to z -21 from its pivot at -12, which puts its tip
        // level with the snout.
        partdefinition.m_171599_("long_bottom_jaw",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 33).m_171480_()
                .m_171488_(-2.5F, -1.0F, -21.0F, 5.0F, 2.0F, 18.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 3.0F, -12.0F, 0.0F, 0.0F, 0.0F));

//Body
//Segment 1
        PartDefinition bodysegment1 = partdefinition.m_171599_("bodysegment1",
                CubeListBuilder.m_171558_()
                .m_171514_(26, 0).m_171480_()
                .m_171488_(-4.0F, -3.7F, 0.0F, 8.0F, 10.0F, 7.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -13.0F, 0.0F, 0.0F, 0.0F));
//Frontfin
        bodysegment1.m_171599_("frontfinL",
                CubeListBuilder.m_171558_()
                .m_171514_(102, 26).m_171480_()
                .m_171488_(2.0F, 5.0F, -3.0F, 0.0F, 14.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, 4.0F, 0.3316126F, 0.1396263F, -0.2617994F));
        // Both front fins are children of bodysegment1, so they follow its yaw; they mirror each
        // other by box x ±2 and negated second and third angles.
        bodysegment1.m_171599_("frontfinR",
                CubeListBuilder.m_171558_()
                .m_171514_(102, 26).m_171480_()
                .m_171488_(-2.0F, 5.0F, -3.0F, 0.0F, 14.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 1.0F, 4.0F, 0.3316126F, -0.1396263F, 0.2617994F));
//Segment 2
        PartDefinition bodysegment2 = bodysegment1.m_171599_("bodysegment2",
                CubeListBuilder.m_171558_()
                .m_171514_(56, 0).m_171480_()
                .m_171488_(-4.466667F, -4.166667F, 0.0F, 9.0F, 11.0F, 9.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F));
//Topfin
        bodysegment2.m_171599_("topfin",
                CubeListBuilder.m_171558_()
                .m_171514_(41, 31).m_171480_()
                .m_171488_(0.0F, -23.0F, -8.0F, 0.0F, 22.0F, 22.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -1.0F, 8.0F, -0.2268928F, 0.0F, 0.0F));
//Sidefin
        bodysegment2.m_171599_("altsidefinL",
                CubeListBuilder.m_171558_()
                .m_171514_(67, 64).m_171480_()
                .m_171488_(-1.0F, 0.0F, -3.0F, 21.0F, 0.0F, 19.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(4.0F, 1.0F, 3.0F, 0.0F, 0.0F, 0.2617994F));
        // Instead of a negated angle, the right alternate side fin reuses the left box and rolls
        // it by 2.879793, which is π − π/12, flipping it across to the other side.
        bodysegment2.m_171599_("altsidefinR",
                CubeListBuilder.m_171558_()
                .m_171514_(67, 64).m_171480_()
                .m_171488_(-1.0F, 0.0F, -3.0F, 21.0F, 0.0F, 19.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-4.0F, 1.0F, 3.0F, 0.0F, 0.0F, 2.879793F));
        // The side fins sit at x ±4 on segment 2 and are turned ±π/4 about y, so they splay
        // outward.
        bodysegment2.m_171599_("sidefinL",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 37).m_171480_()
                .m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 17.0F, 19.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(4.0F, 1.0F, 3.0F, 0.0F, 0.7853982F, 0.0F));
        bodysegment2.m_171599_("sidefinR",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 37).m_171480_()
                .m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 17.0F, 19.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-4.0F, 1.0F, 3.0F, 0.0F, -0.7853982F, 0.0F));
//Segment 3
        PartDefinition bodysegment3 = bodysegment2.m_171599_("bodysegment3",
                CubeListBuilder.m_171558_()
                .m_171514_(92, 0).m_171480_()
                .m_171488_(-4.0F, -2.7F, 0.0F, 8.0F, 9.0F, 10.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -1.0F, 9.0F, 0.0F, 0.0F, 0.0F));
//Bottemfin
        bodysegment3.m_171599_("bottemfin",
                CubeListBuilder.m_171558_()
                .m_171514_(40, 55).m_171480_()
                .m_171488_(0.0F, -1.0F, -6.0F, 0.0F, 17.0F, 20.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 6.0F, -2.0F, 0.2443461F, 0.0F, 0.0F));
//Segment 4
        PartDefinition bodysegment4 = bodysegment3.m_171599_("bodysegment4",
                CubeListBuilder.m_171558_()
                .m_171514_(42, 21).m_171480_()
                .m_171488_(-3.5F, -1.7F, 0.0F, 7.0F, 7.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 10.0F, 0.0F, 0.0F, 0.0F));
//Backfin
        bodysegment4.m_171599_("backfinL",
                CubeListBuilder.m_171558_()
                .m_171514_(72, 21).m_171480_()
                .m_171488_(0.0F, 3.0F, 2.0F, 0.0F, 14.0F, 15.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -1.0F, 0.0F, 0.0F, -0.2617994F));
        // The back fins follow the mirror pattern of the front fins: box x 0 versus -1 and roll
        // ∓π/12.
        bodysegment4.m_171599_("backfinR",
                CubeListBuilder.m_171558_()
                .m_171514_(72, 21).m_171480_()
                .m_171488_(-1.0F, 3.0F, 2.0F, 0.0F, 14.0F, 15.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0.2617994F));
//Segment 5
        PartDefinition bodysegment5 = bodysegment4.m_171599_("bodysegment5",
                CubeListBuilder.m_171558_()
                .m_171514_(72, 21).m_171480_()
                .m_171488_(-2.5F, -0.7F, 0.0F, 5.0F, 5.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 7.0F, 0.0F, 0.0F, 0.0F));
//Segment 6
        PartDefinition bodysegment6 = bodysegment5.m_171599_("bodysegment6",
                CubeListBuilder.m_171558_()
                .m_171514_(98, 25).m_171480_()
                .m_171488_(-1.0F, 0.3F, 0.0F, 2.0F, 3.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 7.0F, 0.0F, 0.0F, 0.0F));
//Tail
        bodysegment6.m_171599_("tail",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 66).m_171480_()
                .m_171488_(0.0F, -0.7F, -2.0F, 0.0F, 26.0F, 26.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 3.0F, 0.7853982F, 0.0F, 0.0F));
    // Every texture offset above must fit inside this 128 by 128 texture, so enlarging a part may
    // also require moving its offset.
    return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Of the entity, only the m_20069_ flag is read; the swing is driven by pAgeInTicks alone, so
     * it continues even when the fish is not moving.
     */
    @Override
    public void m_6973_(T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks,
            float pNetHeadYaw, float pHeadPitch) {
        // Both factors scale the wave's argument, so they change how fast the wave cycles, not how
        // wide it swings.
        float tailspeed = 1.0F;
        float tailheight = 1.0F;

        // When m_20069_ is true, the argument grows by 0.527 × 0.7 ≈ 0.369 per tick instead of
        // 0.527. A 2π cycle then takes about 17 ticks rather than about 11.9, giving a slower
        // beat.
        if (pLivingEntity.m_20069_()) {
            tailheight = 0.7F;
        }
        // Each line writes only f_104204_, overwriting the previous frame's value. Amplitude falls
        // by 0.02 per segment, from 0.24 here down to 0.12 on segment 6.
        this.bodysegment1.f_104204_ = 0.24F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F);
        // Each later segment lags by a further π/6 (0.5235988), with later offsets of 2π/6, π/2,
        // 2π/3 and 5π/6. This lag is what makes the swing travel from front to tail.
        this.bodysegment2.f_104204_ = 0.2F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F - 0.5235988F);
        this.bodysegment3.f_104204_ = 0.18F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F - ((float)Math.PI * 2F / 6F));
        this.bodysegment4.f_104204_ = 0.16F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F - 1.5707964F);
        this.bodysegment5.f_104204_ = 0.14F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F - 2.0943952F);
        // Because segments are nested, segment 6's yaw relative to the root is the sum of all six
        // angles. The amplitudes add up to 1.04 at most, and the phase lags keep the actual sum
        // below that.
        this.bodysegment6.f_104204_ = 0.12F * Mth.m_14089_(pAgeInTicks * tailspeed * tailheight * 0.527F - 2.6179938F);
    }

    /**
     * The colour and light arguments are passed through unchanged to every part, so all parts are
     * tinted alike.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green,
            float blue, float alpha) {
        // Every head part lives at the top level, so each one must be drawn by its own call; a
        // head part added to the layout but not drawn here would not appear.
        nose.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        snout_top.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        headtop.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        headfin.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        hornL.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        hornR.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        Lwisker.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        Rwisker.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        normal_jaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        long_bottom_jaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        // One call draws the whole body. Segments 2 to 6, every fin and the tail are descendants
        // of bodysegment1, so they render through it and need no calls of their own.
        bodysegment1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
