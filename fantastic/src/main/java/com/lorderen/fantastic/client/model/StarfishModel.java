/*
 * Builds and animates a flat star model made of a center plate and five arm parts, all direct
 * children of the root. Each arm is the same box, turned about y by i × 1.2566371 so that it
 * points outward. Because the arms are not children of center, the constructor fetches them
 * separately, and m_7695_ draws center and then each arm in turn.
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

public class StarfishModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("starfish"), "main");

    private final ModelPart center;
    // Five arms around the center, 72 degrees apart
    private final ModelPart[] arms = new ModelPart[5];

    public StarfishModel(ModelPart root) {
        this.center = root.m_171324_("center");
        for (int i = 0; i < 5; i++) {
            this.arms[i] = root.m_171324_("arm" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("center", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-1.5f, 0f, -1.5f, 3f, 1f, 3f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));
        for (int i = 0; i < 5; i++) {
            // The arm box starts at z 1.5, the edge of the 3-wide center, so after the turn each
            // arm begins at the plate's rim. Every arm pivots at y 0.5, the plate's mid-height.
            root.m_171599_("arm" + i, CubeListBuilder.m_171558_().m_171514_(0, 4)
                            .m_171488_(-1f, -0.5f, 1.5f, 2f, 1f, 4f, CubeDeformation.f_171458_),
                    PartPose.m_171423_(0f, 0.5f, 0f, 0f, i * 1.2566371F, 0f));
        }

        // Both texture regions, at (0,0) and (0,4), fit inside this 32x16 sheet.
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < 5; i++) {
            // Each arm pitches between -0.11 and -0.01 rad and never reaches 0. The 1.3 offset per
            // index staggers the arms, so arm 0 and arm 4 are 5.2 apart.
            this.arms[i].f_104203_ = -0.06F - 0.05F * Mth.m_14031_(ageInTicks * 0.04F + i * 1.3F);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.center.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart arm : this.arms) {
            arm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
