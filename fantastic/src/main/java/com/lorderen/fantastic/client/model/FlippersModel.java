/*
 * Adds a flat flipper to each leg of a humanoid mesh built with CubeDeformation.f_171458_, where
 * the other diver pieces pass 1.0 or 0.5. The constructor passes the baked root to HumanoidModel
 * unchanged.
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

public class FlippersModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("armor_flippers"), "main");

    public FlippersModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partDefinition = meshdefinition.m_171576_();
        PartDefinition rightLeg = partDefinition.m_171597_("right_leg");
        PartDefinition leftLeg = partDefinition.m_171597_("left_leg");

        // Each flipper is 1 unit thick, at leg-local y 11 to 12. It reaches from z -10 to -2, so
        // it sticks out well in front of the foot.
        rightLeg.m_171599_("flipperR", CubeListBuilder.m_171558_().m_171514_(
                        0, 32).m_171480_()
                .m_171481_(-2.5F, 11.0F, -10.0F, 5.0F, 1.0F, 8.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Origin 0,41 follows 32 plus the right flipper's depth 8 and height 1, so each flipper
        // gets its own texture rows.
        leftLeg.m_171599_("flipperL", CubeListBuilder.m_171558_().m_171514_(
                        0, 41).m_171480_()
                .m_171481_(-2.5F, 11.0F, -10.0F, 5.0F, 1.0F, 8.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
