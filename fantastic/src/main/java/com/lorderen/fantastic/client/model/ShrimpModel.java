/*
 * Builds and animates a small shrimp model. createBodyLayer defines a 64 by 64 textured mesh in
 * which the head, three abdomen segments and tail fan hang in a chain from the carapace, while six
 * legs sit directly on the root. The constructor looks up those same parts by the names the layer
 * gave them, so a renamed part must change in both places. Each frame m_6973_ sets joint angles
 * from the entity's water state, limb swing and age, and m_7695_ draws the carapace tree and the
 * legs.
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

// 微型虾模型：
// - 陆地：腹部微颤，尾扇轻抖。
// - 水中：游动弯曲，尾扇快速摆转。
public class ShrimpModel<T extends LivingEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("river_shrimp"), "main");

    private final ModelPart carapace;
    private final ModelPart abdomen1;
    private final ModelPart abdomen2;
    private final ModelPart abdomen3;
    private final ModelPart tailfan;

    private final ModelPart head;
    private final ModelPart eyeL;
    private final ModelPart eyeR;
    private final ModelPart rostrum;
    private final ModelPart antennaL;
    private final ModelPart antennaR;
    private final ModelPart smallAntennaL;
    private final ModelPart smallAntennaR;

    /**
     * Legs run front to back in left-right pairs; the animation loops use the index i for phase,
     * so reordering the array changes which legs move together.
     */
    private final ModelPart[] legs;

    /**
     * Walks the same parent chain createBodyLayer builds: each abdomen segment comes from the one
     * before it, tailfan from abdomen3, and the face parts from head, because only the parent a
     * child was added to holds it.
     */
    public ShrimpModel(ModelPart root) {
        this.carapace = root.m_171324_("carapace");
        this.abdomen1 = carapace.m_171324_("abdomen1");
        this.abdomen2 = abdomen1.m_171324_("abdomen2");
        this.abdomen3 = abdomen2.m_171324_("abdomen3");
        this.tailfan = abdomen3.m_171324_("tailfan");

        this.head = carapace.m_171324_("head");
        this.eyeL = head.m_171324_("eyeL");
        this.eyeR = head.m_171324_("eyeR");
        this.rostrum = head.m_171324_("rostrum");
        this.antennaL = head.m_171324_("antennaL");
        this.antennaR = head.m_171324_("antennaR");
        this.smallAntennaL = head.m_171324_("smallAntennaL");
        this.smallAntennaR = head.m_171324_("smallAntennaR");

        // 6 legs: FL, FR, ML, MR, BL, BR
        this.legs = new ModelPart[]{
                root.m_171324_("legFL"),
                root.m_171324_("legFR"),
                root.m_171324_("legML"),
                root.m_171324_("legMR"),
                root.m_171324_("legBL"),
                root.m_171324_("legBR")
        };
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The cube spans z 0 to 3.5 from a pivot at z -7, so in root space the carapace covers -7
        // to -3.5.
        PartDefinition carapace = root.m_171599_(
                "carapace",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1.4F, -1.0F, 0.0F, 2.8F, 2.3F, 3.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 4.5F, -7.0F)
        );

        // With its pivot at z -1.7 and a depth of 1.6, the head cube spans -1.7 to -0.1, ending
        // just in front of the carapace front face at 0.
        PartDefinition head = carapace.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                        .m_171514_(20, 10)
                        .m_171488_(-0.8F, -0.8F, 0.0F, 1.6F, 1.6F, 1.6F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.3F, -1.7F)
        );
        head.m_171599_(
                "eyeL",
                CubeListBuilder.m_171558_().m_171514_(30, 10).m_171488_(-0.25F, -0.25F, -0.25F, 0.5F, 0.5F, 0.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.55F, -0.2F, 0.2F)
        );
        head.m_171599_(
                "eyeR",
                CubeListBuilder.m_171558_().m_171514_(30, 10).m_171488_(-0.25F, -0.25F, -0.25F, 0.5F, 0.5F, 0.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-0.55F, -0.2F, 0.2F)
        );
        head.m_171599_(
                "rostrum",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 10)
                        .m_171488_(-0.15F, -1.4F, -0.15F, 0.3F, 1.4F, 0.3F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -0.6F, 0.1F, 0.5F, 0.0F, 0.0F)
        );
        // Antenna cubes run 6.5 units toward negative z from their pivot, so they reach forward
        // past the head; left and right differ only in x and in the sign of the 0.45 angle, which
        // m_6973_ then swings around.
        head.m_171599_(
                "antennaL",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18)
                        .m_171488_(-0.2F, -0.2F, -6.5F, 0.4F, 0.4F, 6.5F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.6F, -0.2F, 0.1F, 0.15F, 0.45F, 0.0F)
        );
        head.m_171599_(
                "antennaR",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18)
                        .m_171488_(-0.2F, -0.2F, -6.5F, 0.4F, 0.4F, 6.5F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.6F, -0.2F, 0.1F, 0.15F, -0.45F, 0.0F)
        );
        head.m_171599_(
                "smallAntennaL",
                CubeListBuilder.m_171558_()
                        .m_171514_(18, 18)
                        .m_171488_(-0.15F, -0.15F, -2.5F, 0.3F, 0.3F, 2.5F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.35F, -0.1F, 0.1F, -0.1F, 0.35F, 0.0F)
        );
        head.m_171599_(
                "smallAntennaR",
                CubeListBuilder.m_171558_()
                        .m_171514_(18, 18)
                        .m_171488_(-0.15F, -0.15F, -2.5F, 0.3F, 0.3F, 2.5F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.35F, -0.1F, 0.1F, -0.1F, -0.35F, 0.0F)
        );

        // Each abdomen piece is offset by the depth of the cube it hangs from (3.5 for the
        // carapace, then 2.5, 2.5, and 2.0 for the tail fan), so the chain has no gaps and each
        // bend pivots at the previous segment's back face.
        PartDefinition abd1 = carapace.m_171599_(
                "abdomen1",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 0)
                        .m_171488_(-1.25F, -0.6F, 0.0F, 2.5F, 2.0F, 2.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 3.5F)
        );
        PartDefinition abd2 = abd1.m_171599_(
                "abdomen2",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 0)
                        .m_171488_(-1.0F, -0.6F, 0.0F, 2.0F, 1.6F, 2.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 2.5F)
        );
        PartDefinition abd3 = abd2.m_171599_(
                "abdomen3",
                CubeListBuilder.m_171558_()
                        .m_171514_(39, 0)
                        .m_171488_(-0.75F, -0.5F, 0.0F, 1.5F, 1.3F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 2.5F)
        );
        abd3.m_171599_(
                "tailfan",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 18)
                        .m_171488_(-2.1F, -0.45F, 0.0F, 4.2F, 0.9F, 1.8F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, -0.1F, 2.0F)
        );

        // legs
        root.m_171599_("legFL", leg(), PartPose.m_171419_(0.9F, 6.0F, -5.5F));
        // Legs hang from the root, not the carapace, so carapace and head sway does not carry
        // them. Pairs sit 1.5 apart at z -5.5, -4.0 and -2.5, and with the 2.0-tall cube their
        // tips reach y 8.0.
        root.m_171599_("legFR", leg(), PartPose.m_171419_(-0.9F, 6.0F, -5.5F));
        root.m_171599_("legML", leg(), PartPose.m_171419_(0.9F, 6.0F, -4.0F));
        root.m_171599_("legMR", leg(), PartPose.m_171419_(-0.9F, 6.0F, -4.0F));
        root.m_171599_("legBL", leg(), PartPose.m_171419_(0.9F, 6.0F, -2.5F));
        root.m_171599_("legBR", leg(), PartPose.m_171419_(-0.9F, 6.0F, -2.5F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * One shared cube for all six legs, hanging 2.0 down from its pivot so a rotation swings the
     * tip.
     */
    private static CubeListBuilder leg() {
        return CubeListBuilder.m_171558_()
                .m_171514_(14, 9)
                .m_171488_(-0.25F, 0.0F, -0.4F, 0.5F, 2.0F, 0.8F, CubeDeformation.f_171458_);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean inWater = entity.m_20069_();
        float t = ageInTicks;

        // 触角动画（始终轻摆）
        antennaL.f_104204_ = 0.45F + 0.18F * Mth.m_14089_(t * 0.22F);
        // Each antenna angle swings around the rest value set in createBodyLayer (0.45, 0.15 or
        // 0.35, mirrored in sign on the right), and offsets such as +0.5 keep the two sides out of
        // step; these run in every mode.
        antennaR.f_104204_ = -0.45F - 0.18F * Mth.m_14089_(t * 0.22F + 0.5F);
        antennaL.f_104203_ = 0.15F + 0.07F * Mth.m_14089_(t * 0.26F);
        antennaR.f_104203_ = 0.15F + 0.07F * Mth.m_14089_(t * 0.26F + 0.4F);
        smallAntennaL.f_104204_ = 0.35F + 0.14F * Mth.m_14089_(t * 0.30F + 0.8F);
        smallAntennaR.f_104204_ = -0.35F - 0.14F * Mth.m_14089_(t * 0.30F + 1.2F);

        // Modes are tried in order: water, then moving on land, then still. Every branch sets the
        // same leg, carapace, abdomen, tail fan and head angles, so no pose from an earlier mode
        // lingers.
        if (inWater) {
            // 水中：头颈/腹部摇摆 + 尾扇快速摆尾
            carapace.f_104204_ = 0.05F * Mth.m_14089_(t * 0.25F);
            // Delays grow toward the tail (0, -0.6, -1.1, then -1.5 for the fan) along with
            // amplitudes 0.10, 0.13, 0.16 and 0.40, so the bend travels backward and is largest at
            // the fan.
            abdomen1.f_104203_ = 0.10F * Mth.m_14089_(t * 0.42F);
            abdomen2.f_104203_ = 0.13F * Mth.m_14089_(t * 0.42F - 0.6F);
            abdomen3.f_104203_ = 0.16F * Mth.m_14089_(t * 0.42F - 1.1F);
            tailfan.f_104203_ = 0.40F * Mth.m_14089_(t * 0.60F - 1.5F);
            head.f_104204_ = 0.08F * Mth.m_14089_(t * 0.20F);

            // 足：错相摆动（仅视觉）
            for (int i = 0; i < legs.length; i++) {
                // Leg i is shifted by i times 0.9, giving phases 0, 0.9 and so on up to 4.5 across
                // the six legs, so no two legs move together.
                float phase = t * 0.55F + (i * 0.9F);
                legs[i].f_104203_ = 0.28F * Mth.m_14031_(phase);
            }
            return;
        }

        // 陆地：移动时出现轻微爬行；静止时微颤
        if (limbSwingAmount > 0.0001F) {
            for (int i = 0; i < legs.length; i++) {
                // Phase follows limbSwing rather than age, so stride speed tracks movement and the
                // legs stop when the entity does.
                float phase = limbSwing * 1.6F + (i * 0.9F);
                legs[i].f_104203_ = Mth.m_14031_(phase) * 0.55F * limbSwingAmount;
            }
            carapace.f_104204_ = 0.10F * Mth.m_14031_(limbSwing * 2.4F) * limbSwingAmount;
            abdomen1.f_104203_ = 0.05F * Mth.m_14089_(limbSwing * 3.2F) * limbSwingAmount;
            abdomen2.f_104203_ = 0.06F * Mth.m_14089_(limbSwing * 3.2F - 0.7F) * limbSwingAmount;
            abdomen3.f_104203_ = 0.06F * Mth.m_14089_(limbSwing * 3.2F - 1.4F) * limbSwingAmount;
            tailfan.f_104203_ = 0.08F * Mth.m_14089_(limbSwing * 3.2F - 2.0F);
            head.f_104204_ = 0.06F * Mth.m_14031_(limbSwing * 2.4F + 0.5F) * limbSwingAmount;
            return;
        }

        // 静止：腹部微颤（安静但活着）
        for (int i = 0; i < legs.length; i++) {
            legs[i].f_104203_ = 0.0F;
        }
        carapace.f_104204_ = 0.0F;
        // Slow rates of 0.08 and 0.12 with amplitudes of 0.03 to 0.05 give a faint idle twitch,
        // while the zeroed angles clear any bend left from walking or swimming.
        abdomen1.f_104203_ = 0.03F * Mth.m_14089_(t * 0.08F);
        abdomen2.f_104203_ = 0.03F * Mth.m_14089_(t * 0.08F - 0.5F);
        abdomen3.f_104203_ = 0.03F * Mth.m_14089_(t * 0.08F - 1.0F);
        tailfan.f_104203_ = 0.05F * Mth.m_14089_(t * 0.12F);
        head.f_104204_ = 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Head, abdomen and tail fan are drawn through the carapace as its descendants; the legs
        // are root children and need their own calls.
        carapace.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart leg : legs) {
            leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
