/*
 * Builds and wraps an armor model for a chestplate: a humanoid mesh inflated by a 1.0 cube
 * deformation, plus one 6×4×8 pauldron box attached under each arm part so it follows that arm's
 * pose. The two pauldrons share texture origin (32, 0) and mirror each other across x = 0.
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

/**
 * Armor model for the Arapaima Chestplate — humanoid + shoulder pauldrons.
 *
 * Texture: 64×32.
 *
 * Layout:
 *   Pauldrons (on the arms):
 *     pauldronL / pauldronR  (32, 0)   →  6w × 4h × 8d each
 */
public class ArapaimaChestplateModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("armor_arapaima_chestplate"), "main");

    /**
     * The baked root must hold the standard humanoid part names that HumanoidModel looks up; the
     * mesh from createArmorLayer supplies them.
     */
    public ArapaimaChestplateModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        final MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(1.0f), 0.0f);
        final PartDefinition root = mesh.m_171576_();

        // ── Pauldrons on the arms ─────────────────────────────────────────────
        // Texture [32,0] 6w×4h×8d — wide flat shoulder boxes
        final PartDefinition rArm = root.m_171597_("right_arm");
        // A zero pose puts the pauldron's pivot on the arm's pivot; in the arm's space the box
        // spans x −5 to 1 and y −6 to −2.
        rArm.m_171599_("pauldronR",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171480_()
                        .m_171488_(-5.0f, -6.0f, -4.0f, 6, 4, 8,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        final PartDefinition lArm = root.m_171597_("left_arm");
        // This is the mirror of the right box: it spans x −1 to 5 instead of −5 to 1, at the same
        // height and depth.
        lArm.m_171599_("pauldronL",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171480_()
                        .m_171488_(-1.0f, -6.0f, -4.0f, 6, 4, 8,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // UV check: from (32, 0), a 6×4×8 box unwraps to 2·(8+6) = 28 wide and 8+4 = 12 tall, so
        // it fills u 32–60 and v 0–12 of this 64×32 texture.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
