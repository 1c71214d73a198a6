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
 * Armor model for the Arapaima Helmet — humanoid + fish head details.
 *
 * Texture: 64×64.
 *
 * Layout:
 *   Crest Front:  (0, 32)  1w × 3h × 4d     — dorsal ridge
 *   Crest Back:   (0, 40)  1w × 5h × 3d     — rear dorsal tip
 *   Visor:        (0, 48)  2w × 1h × 2d
 *   Cheek L:      (22, 48) 2w × 4h × 6d      — left fish-face panel
 *   Cheek R:      (22, 48) 2w × 4h × 6d      — right fish-face panel
 *
 * All parts are parented to the head part so they move with it.
 */
public class ArapaimaHelmetModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("armor_arapaima_helmet"), "main");

    public ArapaimaHelmetModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createArmorLayer() {
        // Base parts are inflated by 1.0, matching the chestplate model.
        final MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(1.0f), 0.0f);
        final PartDefinition root = mesh.m_171576_();

        // x -0.5..0.5 centres the 1-wide crests on the head's midline. crestFront's UV block is
        // 10×7, rows 32–38, clear of crestBack at row 40.
        final PartDefinition head = root.m_171597_("head");

        // ── Crest ─────────────────────────────────────────────────
        head.m_171599_("crestFront",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171480_()
                        .m_171488_(-0.5f, -11.0f, -3.0f, 1, 3, 4,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // Rises to y -13, two above crestFront's top at -11; its 8×8 UV block fills rows 40–47,
        // just before the visor's row 48.
        head.m_171599_("crestBack",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 40).m_171480_()
                        .m_171488_(-0.5f, -13.0f, 0.9f, 1, 5, 3,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        head.m_171599_("visor",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171480_()
                        .m_171488_(-1.0f, -7.0f, -6.0f, 2, 1, 2,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // cheekL at x 4..6 and cheekR at x -6..-4 mirror each other and share UV (22,48), a 16×10
        // block reaching column 37 and row 57.
        head.m_171599_("cheekL",
                CubeListBuilder.m_171558_()
                        .m_171514_(22, 48).m_171480_()
                        .m_171488_(4.0f, -6.0f, -4.0f, 2, 4, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        head.m_171599_("cheekR",
                CubeListBuilder.m_171558_()
                        .m_171514_(22, 48).m_171480_()
                        .m_171488_(-6.0f, -6.0f, -4.0f, 2, 4, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));

        // Height must stay 64: the cheek UV block reaches row 57.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
