/*
 * Defines a humanoid armour model that adds a scuba tank to the torso. createArmorLayer starts
 * from the standard humanoid mesh, looks up its body part and hangs six extra boxes under it on a
 * 64×64 texture. The constructor hands the baked root to HumanoidModel, which holds the standard
 * parts, so the added boxes move with the body's pose.
 */
package com.lorderen.fantastic.client.model;

import com.lorderen.fantastic.FantasticFish;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class ScubaTankModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("armor_scuba_tank"), "main");

    public ScubaTankModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        // Zero deformation and zero y offset keep the base humanoid parts at their plain size and
        // position.
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partDefinition = meshdefinition.m_171576_();
        // Adding to body rather than the root makes every tank box a child of body, so it turns
        // and moves with the torso, and the body's own box stays as it was.
        PartDefinition body = partDefinition.m_171597_("body");

        // Straps cover x −4..4, y 0..12 and z −2..2. The tank box starts at z 2, where the straps
        // end, so it sits flush against their back face.
        body.m_171599_("straps", CubeListBuilder.m_171558_().m_171514_(
                        41, 35).m_171480_()
                .m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        body.m_171599_("airtanks", CubeListBuilder.m_171558_().m_171514_(
                        40, 51).m_171480_()
                .m_171481_(-4.0F, 1.0F, 2.0F, 8.0F, 9.0F, 4.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Tank tops come in pairs mirrored across x = 0. The 2×1×2 caps span x −3..−1 and 1..3 at
        // z 3..5, and the 3×1×3 collars at x −3.5..−0.5 and 0.5..3.5, z 2.5..5.5, enclose them
        // starting at y 0.5 instead of 0.
        body.m_171599_("tanktop1R", CubeListBuilder.m_171558_().m_171514_(
                        32, 51).m_171480_()
                .m_171481_(-3.0F, 0.0F, 3.0F, 2.0F, 1.0F, 2.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        body.m_171599_("tanktop1L", CubeListBuilder.m_171558_().m_171514_(
                        32, 51).m_171480_()
                .m_171481_(1.0F, 0.0F, 3.0F, 2.0F, 1.0F, 2.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        body.m_171599_("tanktop2R", CubeListBuilder.m_171558_().m_171514_(
                        28, 54).m_171480_()
                .m_171481_(-3.5F, 0.5F, 2.5F, 3.0F, 1.0F, 3.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        body.m_171599_("tanktop2L", CubeListBuilder.m_171558_().m_171514_(
                        28, 54).m_171480_()
                .m_171481_(0.5F, 0.5F, 2.5F, 3.0F, 1.0F, 3.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The full 64 rows are needed because the collars at (28, 54) unfold to 12×4 and reach row
        // 57.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
