/*
 * Builds a diving helmet on the humanoid head part of a mesh built with a CubeDeformation of 1.0.
 * It adds a dome, three windows and a valve, all children of the head, so they follow its turning.
 * The constructor passes the baked root to HumanoidModel unchanged.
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

public class DiverHelmetModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("armor_diver_helmet"), "main");

    public DiverHelmetModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F);
        PartDefinition partDefinition = meshdefinition.m_171576_();
        PartDefinition head = partDefinition.m_171597_("head");

        // The dome is a 10-unit cube from y -10 to 0, centred on x and z, enclosing the head.
        head.m_171599_("dome", CubeListBuilder.m_171558_().m_171514_(
                        0, 32).m_171480_()
                .m_171481_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The front window spans z -6 to -5 and so lies flat on the dome's front face at -5.
        head.m_171599_("windowFront", CubeListBuilder.m_171558_().m_171514_(
                        40, 32).m_171480_()
                .m_171481_(-2.0F, -7.0F, -6.0F, 4.0F, 4.0F, 1.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The side windows sit at x 5 to 6 and -6 to -5, on the dome's side faces, and share
        // texture area 40,38.
        head.m_171599_("windowL", CubeListBuilder.m_171558_().m_171514_(
                        40, 38).m_171480_()
                .m_171481_(5.0F, -7.0F, -2.0F, 1.0F, 4.0F, 4.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        head.m_171599_("windowR", CubeListBuilder.m_171558_().m_171514_(
                        40, 38).m_171480_()
                .m_171481_(-6.0F, -7.0F, -2.0F, 1.0F, 4.0F, 4.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The valve spans y -11 to -10, directly on top of the dome.
        head.m_171599_("valve", CubeListBuilder.m_171558_().m_171514_(
                        50, 32).m_171480_()
                .m_171481_(-1.0F, -11.0F, -1.0F, 2.0F, 1.0F, 2.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
