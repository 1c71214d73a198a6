/*
 * Defines and animates an eight-tentacled body model for a living entity. createBodyLayer builds
 * the part tree, naming one body and eight tentacles placed from three parallel angle tables. The
 * constructor then fetches those same parts by name, so the names in both places must stay
 * identical. Each animation call sets one shared pitch on every tentacle from the entity's age.
 * Drawing renders the body, then the tentacles, with the caller's pose, light and colour.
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
import net.minecraft.world.entity.LivingEntity;

public class BlooperModel<T extends LivingEntity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            FantasticFish.rl("blooper"), "main");

    // Eight tentacles on a circle of radius 5 around the body, each turned to face outward
    private static final float[] TENTACLE_X = {5.0F, 3.535534F, 0.0F, -3.535534F, -5.0F, -3.535534F, 0.0F, 3.535534F};
    /**
     * Index i sits at i·45°: X is 5·cos and Z is 5·sin, so i=1 gives 5·0.7071 ≈ 3.535534 for both.
     */
    private static final float[] TENTACLE_Z = {0.0F, 3.535534F, 5.0F, 3.535534F, 0.0F, -3.535534F, -5.0F, -3.535534F};
    /**
     * Yaw is π/2 − i·π/4, so i=2 gives 0 and i=7 gives −3.927. All three tables need eight entries
     * to match the loops.
     */
    private static final float[] TENTACLE_Y_ROT = new float[]{1.5707964F, 0.7853982F, 0.0F, -0.7853982F, -1.5707964F, -2.3561945F, -3.1415927F, -3.9269907F};

    private final ModelPart squidBody;
    private final ModelPart[] tentacles = new ModelPart[8];

    public BlooperModel(ModelPart root) {
        this.squidBody = root.m_171324_("squidBody");
        for (int i = 0; i < 8; i++) {
            // The names "tentacle0" to "tentacle7" must match those created in createBodyLayer.
            this.tentacles[i] = root.m_171324_("tentacle" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("squidBody",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-6.0F, -8.0F, -6.0F, 12.0F, 16.0F, 12.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        for (int i = 0; i < 8; i++) {
            root.m_171599_("tentacle" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(48, 0)
                            .m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 18.0F, 2.0F, CubeDeformation.f_171458_),
                    PartPose.m_171423_(TENTACLE_X[i], 15.0F, TENTACLE_Z[i], 0.0F, TENTACLE_Y_ROT[i], 0.0F));
        }

        // The texture is 64 by 32, and the tentacle UV origin at 48,0 lies inside it.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The pitch swings between −0.1 and 1.1 with a period of about 31.4 ticks, and is 0.5 at
        // age 0. Limb swing, head angles and the entity itself are ignored.
        float tentaclePitch = 0.5F + 0.6F * (float) Math.sin(0.2 * ageInTicks);
        for (ModelPart tentacle : this.tentacles) {
            // Every tentacle gets the same value, so all of them move in unison.
            tentacle.f_104203_ = tentaclePitch;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.squidBody.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart tentacle : this.tentacles) {
            tentacle.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
