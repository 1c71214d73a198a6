/*
 * Defines a fish mesh and moves it in a side-to-side swim. createBodyLayer places head and body at
 * the root, hangs dorsal, both pectorals and tail from the body, and hangs tailfin from the tail.
 * The constructor fetches those same names, so a part renamed in one place must be renamed in the
 * other. m_6973_ sets each part's f_104204_ from one shared wave with a phase offset per part.
 * m_7695_ draws only the two root parts, and their children come with them.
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

public class BasicFishModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("basic_fish"), "main");

    private final ModelPart head, body, tail, tailFin, dorsal, pecL, pecR;

    public BasicFishModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.tail = this.body.m_171324_("tail");
        this.tailFin = this.tail.m_171324_("tailfin");
        this.dorsal = this.body.m_171324_("dorsal");
        this.pecL = this.body.m_171324_("pectoral_l");
        this.pecR = this.body.m_171324_("pectoral_r");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The head box spans z -8 to -4 and the body box starts at -4, so the two meet end to end.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-2f, -3f, 0f, 4f, 6f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, -8f));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 10)
                        .m_171488_(-2.5f, -4f, 0f, 5f, 8f, 8f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, -4f));
        body.m_171599_("dorsal", CubeListBuilder.m_171558_().m_171514_(26, 0)
                        .m_171488_(-0.5f, -3f, 0f, 1f, 3f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, -4f, 1f));
        body.m_171599_("pectoral_l", CubeListBuilder.m_171558_().m_171514_(38, 0)
                        .m_171488_(0f, -1f, 0f, 1f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.5f, 1f, 1f, 0f, 0.5f, 0f));
        body.m_171599_("pectoral_r", CubeListBuilder.m_171558_().m_171514_(38, 6)
                        .m_171488_(-1f, -1f, 0f, 1f, 2f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5f, 1f, 1f, 0f, -0.5f, 0f));
        // The tail is offset 8 along the body, which is the back face of the body's 8-deep box.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(26, 10)
                        .m_171488_(-1.5f, -2.5f, 0f, 3f, 5f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 8f));
        tail.m_171599_("tailfin", CubeListBuilder.m_171558_().m_171514_(42, 10)
                        .m_171488_(-0.5f, -4f, 0f, 1f, 8f, 4f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 4f));

        // Texture sheet is 64 by 32.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float renderSize = 1F;
        if (entity instanceof AbstractFantasticFish fish) renderSize = fish.getRenderSize();
        // When m_20069_ is true, a fish with renderSize under 0.9 uses a fixed 1.3 rate, while
        // larger fish slow down as they grow: 0.7/renderSize gives 0.5 at size 1.4 and about 0.78
        // at 0.9. max(0.01) keeps the divisor positive. Otherwise the rate is 1. Entities that are
        // not AbstractFantasticFish count as size 1, which gives 0.7.
        float sizeChange = entity.m_20069_() ? (renderSize < 0.9F ? 1.3F : 0.7F / Math.max(0.01F, renderSize)) : 1F;
        // Amplitude runs from 0.06 at rest up to 0.56 once limbSwingAmount reaches 1, so an idle
        // fish still sways a little.
        float amp = 0.06F + 0.5F * Math.min(1F, limbSwingAmount);
        float wave = ageInTicks * sizeChange * 0.45F;

        this.body.f_104204_ = amp * 0.25F * Mth.m_14089_(wave);
        // Parts further back lag more (phase 0, -1.0, -1.8) and take a bigger share of amp (0.25,
        // 0.45, 0.6), so the bend runs from body to tailfin. The head leads by 0.5 with only a
        // 0.06 share.
        this.tail.f_104204_ = amp * 0.45F * Mth.m_14089_(wave - 1.0F);
        this.tailFin.f_104204_ = amp * 0.6F * Mth.m_14089_(wave - 1.8F);
        this.head.f_104204_ = amp * 0.06F * Mth.m_14089_(wave + 0.5F);
        // dorsal is a child of body, so this half-value comes on top of the body's own turn.
        this.dorsal.f_104204_ = this.body.f_104204_ * 0.5F;
        // The pectorals follow their own beat from ageInTicks alone, 0.5 plus 0.2 times
        // Mth.m_14089_. The right fin takes the exact negation, so the two stay mirrored.
        this.pecL.f_104204_ = 0.5F + 0.2F * Mth.m_14089_(ageInTicks * 0.16F);
        this.pecR.f_104204_ = -0.5F - 0.2F * Mth.m_14089_(ageInTicks * 0.16F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing body also draws dorsal, pectorals, tail and tailfin, so they need no calls of
        // their own.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
