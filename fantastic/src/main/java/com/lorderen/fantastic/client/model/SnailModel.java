/*
 * Builds, animates and draws a block-style snail model. createBodyLayer defines six parts at the
 * root plus a chain of three shell tiers, each nested inside the previous one. The constructor
 * fetches every part by the same names and follows the same nesting. The animation method rewrites
 * part fields each frame from ageInTicks and, for a ChineseMysterySnailEntity, its retract amount.
 * The render method sends the six root-level parts to the buffer. ANTENNA_BASE_Z is shared by the
 * layer definition and the animation, so the retraction offset starts from the position the
 * antennae were built at.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.ChineseMysterySnailEntity;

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

public class SnailModel<T extends LivingEntity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("chinese_mystery_snail"), "main");

    private final ModelPart foot;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart antennaL;
    private final ModelPart antennaR;
    private final ModelPart shell1;
    private final ModelPart shell2;
    private final ModelPart shell3;
    private final ModelPart spire;

    /**
     * Z position of both antenna bases, used both in the built poses and as the base the
     * retraction pull is added to, so changing it moves both places together.
     */
    private static final float ANTENNA_BASE_Z = -11.5f;

    public SnailModel(ModelPart root) {
        this.foot = root.m_171324_("foot");
        this.neck = root.m_171324_("neck");
        this.head = root.m_171324_("head");
        this.antennaL = root.m_171324_("antennaL");
        this.antennaR = root.m_171324_("antennaR");
        this.shell1 = root.m_171324_("shell1");
        // shell2 is looked up on shell1, and shell3 and spire on their own parents, because
        // createBodyLayer adds each of them to the previous tier rather than to root.
        this.shell2 = shell1.m_171324_("shell2");
        this.shell3 = shell2.m_171324_("shell3");
        this.spire = shell3.m_171324_("spire");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Parts added to root are placed on their own, while each shell tier is added to the
        // previous tier with a y offset of -2.5. That offset stacks, so spire ends up 7.5 above
        // shell1's frame.
        PartDefinition root = mesh.m_171576_();

        // Foot
        root.m_171599_("foot",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-3.5f, 5.0f, -7.0f, 7, 3, 13, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f));

        root.m_171599_("neck",
                CubeListBuilder.m_171558_()
                        .m_171514_(42, 9)
                        .m_171488_(-1.5f, 2.0f, -10.0f, 3, 6, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f));

        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(42, 0)
                        .m_171488_(-2.0f, 1.0f, -13.0f, 4, 5, 3, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f));

        // antenna L
        root.m_171599_("antennaL",
                CubeListBuilder.m_171558_()
                        .m_171514_(58, 0)
                        .m_171488_(-0.5f, -3.0f, -2.0f, 1, 3, 2, CubeDeformation.f_171458_),
                PartPose.m_171423_(1.0f, 1.0f, ANTENNA_BASE_Z, -0.35f, 0.0f, 0.0f));

        // antenna R
        root.m_171599_("antennaR",
                CubeListBuilder.m_171558_()
                        .m_171514_(58, 0)
                        .m_171488_(-0.5f, -3.0f, -2.0f, 1, 3, 2, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1.0f, 1.0f, ANTENNA_BASE_Z, -0.35f, 0.0f, 0.0f));

        // shell1
        PartDefinition shell1Def = root.m_171599_("shell1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18)
                        .m_171488_(-4.5f, 2.0f, -5.0f, 9, 3, 11, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f));

        // shell2
        PartDefinition shell2Def = shell1Def.m_171599_("shell2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 34)
                        // 螺壳缩小一些
                        .m_171488_(-4.0f, 2.0f, -4.5f, 7.5f, 2.5f, 9, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.5f, -2.5f, 0.5f));

        // shell3
        PartDefinition shell3Def = shell2Def.m_171599_("shell3",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 34)
                        // 螺壳缩小
                        .m_171488_(-3.75f, 2.0f, -4.0f, 5.5f, 2.5f, 7, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.5f, -2.5f, 0.5f));

        // spire
        shell3Def.m_171599_("spire",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 46)
                        // 螺壳缩小一些
                        .m_171488_(-2.0f, 2.0f, -3.0f, 3.5f, 2.5f, 5, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.75f, -2.5f, 0.5f));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }


    // 触角绕X轴（pitch）与Y轴小幅抖动，头部可缩回。
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // ==== 触角：只做轻微自然抖动（不重置 pitch） ====
        // 基准俯仰为 -0.35f；这里只在其上叠加少量呼吸
        antennaL.f_104204_ = 0.15f * Mth.m_14089_(ageInTicks * 0.20f);
        // The pitch offset swings around -0.35, the same rotation the layer pose gives the
        // antennae, so the built tilt is kept rather than reset to zero each frame.
        antennaL.f_104203_ = -0.35f + 0.05f * Mth.m_14089_(ageInTicks * 0.25f);

        // The right antenna mirrors the left antenna's sway with the opposite sign and a 0.4 phase
        // offset, so the two do not move in lockstep.
        antennaR.f_104204_ = -0.15f * Mth.m_14089_(ageInTicks * 0.20f + 0.4f);
        antennaR.f_104203_ = -0.35f + 0.05f * Mth.m_14089_(ageInTicks * 0.25f + 0.3f);


        // The head sways with a smaller amplitude (0.08) than the antennae (0.15).
        head.f_104204_  = 0.08f * Mth.m_14089_(ageInTicks * 0.15f);
        // Setting shell1 also turns shell2, shell3 and spire, since they are its children; its
        // amplitude of 0.02 keeps the shell nearly still.
        shell1.f_104204_ = 0.02f * Mth.m_14089_(ageInTicks * 0.12f);

        // ==== 缩头缩脑（响应实体的 retractAmount） ====
        float retract = (entity instanceof ChineseMysterySnailEntity snail) ? snail.getRetractAmount() : 0f;

        // 缩得越深，往后缩得越多
        float pull = retract * 5.5f;
        // Worked example: a retract of 0.5 gives a pull of 2.75, which moves the head back 2.75
        // and the neck 1.925 (0.7 of it). An entity that is not a snail gives a pull of 0, which
        // returns both to their built positions.
        head.f_104202_  = pull;
        neck.f_104202_  = pull * 0.7f;

        // 触角基座一起后移（本地Z）
        antennaL.f_104202_ = ANTENNA_BASE_Z + pull;
        // The antennae sit at root level rather than under the head, so they must be given the
        // same pull explicitly; with a pull of 2.75 they move to -8.75.
        antennaR.f_104202_ = ANTENNA_BASE_Z + pull;

        // 缩头较深时隐藏触角
        boolean hideAntennae = retract >= 0.40f;
        // At a retract of exactly 0.40 the antennae are already hidden, and below it they are
        // shown. An entity that is not a snail always reads 0, so its antennae stay visible.
        antennaL.f_104207_ = !hideAntennae;
        antennaR.f_104207_ = !hideAntennae;
    }

    /**
     * The caller's pose stack, buffer, light, overlay and colour are passed unchanged to each
     * root-level part in turn.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                        int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // 把每个顶层 ModelPart 自己发出去
        foot.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        neck.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        antennaL.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        antennaR.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        shell1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // shell2/3/spire 因是子件随父一起渲染，不需要在这里手动发
    }
}
