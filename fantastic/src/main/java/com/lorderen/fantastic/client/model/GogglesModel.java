/*
 * Builds the goggles armor layer from the stock humanoid mesh with zero deformation. It adds a
 * strap box and two lens boxes to the head part that mesh already has, so the new boxes follow
 * head rotation. The constructor only passes the baked root to HumanoidModel, and LAYER is the key
 * this layer is registered and looked up under.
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

public class GogglesModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("armor_goggles"), "main");

    public GogglesModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partDefinition = meshdefinition.m_171576_();
        // m_171597_ fetches the head part the humanoid mesh already defined, so the boxes below
        // become its children rather than new root parts.
        PartDefinition head = partDefinition.m_171597_("head");

        // The strap is a 9x1x9 box centred on the head pivot in x and z, spanning -4.5 to 4.5,
        // with its top face at y -6.
        head.m_171599_("strap", CubeListBuilder.m_171558_().m_171514_(
                        0, 32).m_171480_()
                .m_171481_(-4.5F, -6.0F, -4.5F, 9.0F, 1.0F, 9.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Each lens spans z -5.5 to -4.5, so its back face meets the strap's front face at -4.5.
        // The left lens covers x 0.5..3.5 and the right -3.5..-0.5, leaving a 1-unit gap between
        // them.
        head.m_171599_("lensL", CubeListBuilder.m_171558_().m_171514_(
                        0, 42).m_171480_()
                .m_171481_(0.5F, -6.5F, -5.5F, 3.0F, 2.0F, 1.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        head.m_171599_("lensR", CubeListBuilder.m_171558_().m_171514_(
                        8, 42).m_171480_()
                .m_171481_(-3.5F, -6.5F, -5.5F, 3.0F, 2.0F, 1.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The texture offsets (0,32), (0,42) and (8,42) must all fall inside this 64x64 sheet.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
