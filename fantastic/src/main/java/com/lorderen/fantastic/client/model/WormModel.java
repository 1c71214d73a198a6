/*
 * Builds and animates a three-part worm. createBodyLayer nests mid under head and tail under mid,
 * and the constructor fetches them along that same path. Each animation call sets f_104204_ on all
 * three parts from ageInTicks, and rendering starts at head, which carries the other two.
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

/**
 * Worm — 3 segments with subtle wave animation.
 */
public class WormModel<T extends LivingEntity> extends EntityModel<T>
{
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("worm"), "main");

    /**
     * These parts are rewritten on every animation call. Because mid and tail are children, their
     * angles stack on top of head's.
     */
    private final ModelPart head, mid, tail;

    public WormModel(ModelPart root)
    {
        this.head = root.m_171324_("head");
        this.mid  = head.m_171324_("mid");
        this.tail = mid.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // head at (0, 6.5, 0); mid and tail nested with relative offsets
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1.5f, -1.5f, -3f, 3f, 3f, 3.2f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 6.5f, 0f));

        // This part shares head's pivot. Its cube covers z -0.2..3, overlapping the head cube
        // (which covers z -3..0.2) by 0.4.
        PartDefinition mid = head.m_171599_("mid",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 7)
                        .m_171488_(-1.5f, -1.5f, -0.2f, 3f, 3f, 3.2f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // The pivot is 3 units behind mid's, so the cube covers z 2.8..6 in mid's frame, again
        // overlapping the previous cube by 0.4.
        mid.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(14, 0)
                        .m_171488_(-1f, -1f, -0.2f, 2f, 2f, 3.2f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 3f));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch)
    {
        // The sway is computed from ageInTicks alone, so the animation runs the same whether the
        // worm moves or stays still.
        float sway = ageInTicks * 0.45f;
        head.f_104204_ = 0.3f * Mth.m_14089_(sway);
        // Each part lags the one before it by 0.7 in phase, which makes the sway travel toward the
        // tail. Through nesting, the tail's total turn is the sum of all three values.
        mid.f_104204_  = 0.3f * Mth.m_14089_(sway - 0.7f);
        tail.f_104204_ = 0.3f * Mth.m_14089_(sway - 1.4f);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
            int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha)
    {
        // mid and tail are nested under head, so passing head alone draws the whole worm.
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
