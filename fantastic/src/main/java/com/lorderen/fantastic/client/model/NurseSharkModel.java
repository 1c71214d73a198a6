/*
 * Builds and animates the shark model as two root parts, head and body. The pectoral fins, the
 * first dorsal fin and a three-link tail hang under body, and a second dorsal fin rides on tail1.
 * The constructor looks up only the parts that m_6973_ moves. m_6973_ sends a travelling wave from
 * head to tail fin, with its size set by limbSwingAmount and its speed by entity.m_20069_(), and
 * it flaps the pectoral fins on a slower clock. m_7695_ must draw head and body separately because
 * neither contains the other.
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

/** Flat bottom shark: broad head with barbels, two dorsal fins, long upper tail lobe. */
public class NurseSharkModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("nurse_shark"), "main");

    private final ModelPart head, body, tail1, tail2, tailFin, pecL, pecR;

    public NurseSharkModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.pecL = this.body.m_171324_("pectoral_l");
        this.pecR = this.body.m_171324_("pectoral_r");
        this.tail1 = this.body.m_171324_("tail1");
        this.tail2 = this.tail1.m_171324_("tail2");
        this.tailFin = this.tail2.m_171324_("tailfin");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The head pivots at z -14 with its box ending at z 0. Body shares that pivot and its box
        // starts at z 0, so the two meet without overlapping.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-5f, -2f, -8f, 10f, 5f, 8f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 2f, -14f));
        // The barbels hang from y 3, the bottom of the head box, turned -0.4 rad about x.
        head.m_171599_("barbel_l", CubeListBuilder.m_171558_().m_171514_(0, 13)
                        .m_171488_(-0.5f, 0f, -0.5f, 1f, 3f, 1f, CubeDeformation.f_171458_),
                PartPose.m_171423_(1.5f, 3f, -7f, -0.4f, 0f, 0f));
        head.m_171599_("barbel_r", CubeListBuilder.m_171558_().m_171514_(4, 13)
                        .m_171488_(-0.5f, 0f, -0.5f, 1f, 3f, 1f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1.5f, 3f, -7f, -0.4f, 0f, 0f));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(36, 0)
                        .m_171488_(-6f, -3f, 0f, 12f, 7f, 20f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 1f, -14f));
        body.m_171599_("dorsal1", CubeListBuilder.m_171558_().m_171514_(0, 20)
                        .m_171488_(-0.5f, -5f, 0f, 1f, 5f, 6f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0f, -3f, 12f, -0.3f, 0f, 0f));
        // The pectoral fins start at the body's sides (x ±6) and its bottom (y 3). Their built z
        // roll of ±0.15 is overwritten each frame by m_6973_, which centres on the same 0.15.
        body.m_171599_("pectoral_l", CubeListBuilder.m_171558_().m_171514_(14, 20)
                        .m_171488_(0f, -0.5f, 0f, 9f, 1f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171423_(6f, 3f, 3f, 0f, -0.4f, 0.15f));
        body.m_171599_("pectoral_r", CubeListBuilder.m_171558_().m_171514_(14, 28)
                        .m_171488_(-9f, -0.5f, 0f, 9f, 1f, 7f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-6f, 3f, 3f, 0f, 0.4f, -0.15f));
        // tail1 attaches at z 20, the back of body, and tail2 at z 12, the back of tail1. The fin
        // sits at z 9, one unit inside tail2's 10-unit length, so it overlaps that segment's end.
        PartDefinition tail1 = body.m_171599_("tail1", CubeListBuilder.m_171558_().m_171514_(46, 28)
                        .m_171488_(-4f, -2.5f, 0f, 8f, 5f, 12f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 20f));
        // Because dorsal2 is a child of tail1, it sways with that segment and needs no field of
        // its own.
        tail1.m_171599_("dorsal2", CubeListBuilder.m_171558_().m_171514_(0, 32)
                        .m_171488_(-0.5f, -4f, 0f, 1f, 4f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0f, -2.5f, 5f, -0.3f, 0f, 0f));
        PartDefinition tail2 = tail1.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(86, 28)
                        .m_171488_(-2f, -2f, 0f, 4f, 4f, 10f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 12f));
        tail2.m_171599_("tailfin", CubeListBuilder.m_171558_().m_171514_(100, 0)
                        .m_171488_(-0.5f, -3f, 0f, 1f, 6f, 12f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0f, 0f, 9f, 0.15f, 0f, 0f));

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The wave runs slower when entity.m_20069_() is true, at 0.18 against 0.4.
        float speed = entity.m_20069_() ? 0.18F : 0.4F;
        // Math.min caps the walking input at 1, so amp runs from 0.08 at rest up to 0.33. For
        // example, limbSwingAmount 0.5 gives 0.08 + 0.125 = 0.205. The 0.08 floor keeps a gentle
        // sway when there is no walking input.
        float amp = 0.08F + 0.25F * Math.min(1F, limbSwingAmount);
        float wave = ageInTicks * speed;

        // The offsets +0.6, 0, -0.8, -1.6 and -2.3 make each part lag the one ahead, so the bend
        // travels backward. The scales grow from 0.15 to 0.9 toward the tail. At amp 0.33 the fin
        // peaks at 0.297 rad on its own, plus the yaw it inherits from its parents.
        this.head.f_104204_ = amp * 0.15F * Mth.m_14089_(wave + 0.6F);
        this.body.f_104204_ = amp * 0.15F * Mth.m_14089_(wave);
        this.tail1.f_104204_ = amp * 0.5F * Mth.m_14089_(wave - 0.8F);
        this.tail2.f_104204_ = amp * 0.7F * Mth.m_14089_(wave - 1.6F);
        this.tailFin.f_104204_ = amp * 0.9F * Mth.m_14089_(wave - 2.3F);
        // The fins roll between 0.05 and 0.25 on their own slow clock, which ignores both speed
        // and amp.
        this.pecL.f_104205_ = 0.15F + 0.1F * Mth.m_14089_(ageInTicks * 0.08F);
        // The right fin takes the exact negative of the left, so the pair stays mirrored.
        this.pecR.f_104205_ = -this.pecL.f_104205_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
