/*
 * Builds a clam from three root parts and, each frame, updates the top shell and the pearl from
 * the ClamEntity's state. The two 8 by 6 shells are stacked, top above bottom, and the top pivots
 * at its back edge so that turning it lifts the front. m_6973_ reads getIsClosed and getHasPearl.
 * m_7695_ draws all three parts on every call.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.ClamEntity;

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

/** Two shells hinged at the back; the top one gapes while the clam is open, showing its pearl if it has one. */
public class ClamModel<T extends ClamEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("clam"), "main");

    private final ModelPart bottom, top, pearl;

    public ClamModel(ModelPart root) {
        this.bottom = root.m_171324_("bottom");
        this.top = root.m_171324_("top");
        this.pearl = root.m_171324_("pearl");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("bottom", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-4f, -2f, -3f, 8f, 2f, 6f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 24f, 0f));
        // A pivot at z 3 with a box from -6 to 0 lays the top shell over z -3 to 3, matching the
        // bottom shell, with the hinge along z 3.
        root.m_171599_("top", CubeListBuilder.m_171558_().m_171514_(0, 8)
                        .m_171488_(-4f, -2f, -6f, 8f, 2f, 6f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 22f, 3f));
        // The pearl is centred between the shells, at the same height as the top's pivot.
        root.m_171599_("pearl", CubeListBuilder.m_171558_().m_171514_(28, 0)
                        .m_171488_(-1f, -2f, -1f, 2f, 2f, 2f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 22f, 0f));

        // Texture sheet is 64 by 32.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean closed = entity.getIsClosed();
        // Closed gives 0. Open gives -0.4 with a 0.1 swing driven by Mth.m_14031_ of
        // ageInTicks*0.05, so an open clam moves its lid slowly.
        this.top.f_104203_ = closed ? 0F : -0.4F - 0.1F * Mth.m_14031_(ageInTicks * 0.05F);
        // f_104207_ is true only while the clam is open and getHasPearl() returns 0; every other
        // case, including any closed clam, sets it false.
        this.pearl.f_104207_ = !closed && entity.getHasPearl() == 0;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.bottom.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.top.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.pearl.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
