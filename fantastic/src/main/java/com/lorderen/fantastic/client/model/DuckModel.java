/*
 * Defines a duck's block model and poses it every frame. createBodyLayer builds the part tree:
 * body, neck, head with bill, tail, two wings, and two legs each split into thigh, shank and foot.
 * The constructor fetches the moving parts from the baked tree by the same names and nesting.
 * m_6973_ sets their rotations from walking or swimming state and baby status, and m_7695_ draws
 * the whole tree through the stored root. Body, neck and bill are never fetched, so they keep
 * their build-time pose relative to their parent.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.DuckEntity;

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

/**
 * 鸭
 */
public class DuckModel extends EntityModel<DuckEntity> {

    /**
     * Layer key built from FantasticFish.rl("duck") with the layer name "main"; it identifies the
     * mesh that createBodyLayer returns.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("duck"), "main");

    /**
     * Kept so m_7695_ can draw every part, including the unanimated body and neck, in one call.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart wingL;
    private final ModelPart wingR;
    private final ModelPart thighL;
    private final ModelPart thighR;
    /**
     * Shank and foot parts are nested, so their rotations add on top of the thigh's.
     */
    private final ModelPart shankL;
    private final ModelPart shankR;
    private final ModelPart footL;
    private final ModelPart footR;

    public DuckModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.wingL = root.m_171324_("wing_l");
        this.wingR = root.m_171324_("wing_r");
        this.thighL = root.m_171324_("leg_l");
        this.thighR = root.m_171324_("leg_r");
        // Shanks are looked up under the thighs and feet under the shanks; this chain must follow
        // the nesting built in createBodyLayer.
        this.shankL = this.thighL.m_171324_("shank_l");
        this.shankR = this.thighR.m_171324_("shank_r");
        this.footL = this.shankL.m_171324_("foot_l");
        this.footR = this.shankR.m_171324_("foot_r");
    }

    /**
     * Builds the part tree in model units, with each child pivot given as an offset from its
     * parent's pivot. For the left leg, leg_l pivots at y 19, shank_l is 3 below at 22, and foot_l
     * is 2 below that at 24, so its cube spans y 23 to 24. The returned layer uses a 64 by 64
     * texture sheet.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // 身体
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.5F, 11.0F, -6.0F, 9.0F, 8.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // 颈部
        root.m_171599_("neck", CubeListBuilder.m_171558_()
                        .m_171514_(0, 29)
                        .m_171488_(-1.75F, 9.5F, -7.0F, 3.5F, 2.5F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // 头
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 40)
                        .m_171488_(-3.0F, -4.0F, -5.0F, 6.0F, 5.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 9.5F, -5.5F));
        // 喙
        head.m_171599_("bill", CubeListBuilder.m_171558_()
                        .m_171514_(22, 40)
                        .m_171488_(-2.5F, -0.75F, -4.0F, 5.0F, 1.5F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 1.0F, -4.5F));
        // 尾巴
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(0, 22)
                        .m_171488_(-2.25F, -1.0F, 0.0F, 4.5F, 2.0F, 3.5F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 11.5F, 6.5F, -0.4886922F, 0.0F, 0.0F));
        // 翅膀
        root.m_171599_("wing_l", CubeListBuilder.m_171558_()
                        .m_171514_(16, 22)
                        .m_171488_(-0.5F, 0.0F, -2.5F, 1.0F, 4.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-4.5F, 13.0F, 2.5F));
        // Repeats wing_l's cube and texture offset; only the pivot x flips from -4.5 to 4.5,
        // matching the two sides of the 9-wide body.
        root.m_171599_("wing_r", CubeListBuilder.m_171558_()
                        .m_171514_(16, 22)
                        .m_171488_(-0.5F, 0.0F, -2.5F, 1.0F, 4.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(4.5F, 13.0F, 2.5F));
        // 腿
        PartDefinition legL = root.m_171599_("leg_l", CubeListBuilder.m_171558_()
                        .m_171514_(40, 40)
                        .m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-2.5F, 19.0F, 1.0F));
        PartDefinition shankL = legL.m_171599_("shank_l", CubeListBuilder.m_171558_()
                        .m_171514_(48, 40)
                        .m_171488_(-0.75F, -1.0F, -0.75F, 1.5F, 3.0F, 1.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 3.0F, 0.0F));
        shankL.m_171599_("foot_l", CubeListBuilder.m_171558_()
                        .m_171514_(0, 50)
                        .m_171488_(-2.0F, -1.0F, -2.5F, 4.0F, 1.0F, 4.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 2.0F, -0.5F));

        // Copies the left leg chain with the pivot x mirrored to 2.5; the shank and foot poses
        // stay identical because they are relative to their parents.
        PartDefinition legR = root.m_171599_("leg_r", CubeListBuilder.m_171558_()
                        .m_171514_(40, 40)
                        .m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(2.5F, 19.0F, 1.0F));
        PartDefinition shankR = legR.m_171599_("shank_r", CubeListBuilder.m_171558_()
                        .m_171514_(48, 40)
                        .m_171488_(-0.75F, -1.0F, -0.75F, 1.5F, 3.0F, 1.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 3.0F, 0.0F));
        shankR.m_171599_("foot_r", CubeListBuilder.m_171558_()
                        .m_171514_(0, 50)
                        .m_171488_(-2.0F, -1.0F, -2.5F, 4.0F, 1.0F, 4.5F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 2.0F, -0.5F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(DuckEntity entity, float limbSwing, float limbSwingAmount,
                         float ageInTicks, float netHeadYaw, float headPitch) {
        boolean swim = entity.m_20069_();
        boolean baby = entity.m_6162_();

        // 头
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.4F;
        // Pitch is a fixed base tilt plus a slow bob from ageInTicks, with an extra fixed amount
        // while swimming. The yaw above follows 0.4 of the look direction converted from degrees
        // to radians, so 50 degrees gives about 0.35.
        this.head.f_104203_ = -0.12217305F
                + Mth.m_14031_(ageInTicks * 0.11F) * 0.05F
                + (swim ? 0.06981317F : 0.0F);

        // move is limbSwingAmount scaled by 2.5 and passed through Mth.m_14036_ with bounds 0 and
        // 1. It only weights the swimming wing and leg strokes, so a duck floating still barely
        // paddles.
        float move = Mth.m_14036_(limbSwingAmount * 2.5F, 0.0F, 1.0F);

        // 尾巴
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.8F) * 0.06F * limbSwingAmount;

        // 翅膀
        float wing = swim
                ? Mth.m_14031_(ageInTicks * 1.6F) * 0.18F * move
                : Mth.m_14031_(limbSwing * 1.2F) * 0.05F * limbSwingAmount;
        // The same value with opposite sign on each side makes the two wings mirror each other on
        // f_104205_.
        this.wingL.f_104205_ = wing;
        this.wingR.f_104205_ = -wing;

        // 腿和脚
        float hipL, hipR, kneeL, kneeR;
        // In water the hips follow ageInTicks rather than limbSwing, and the right hip runs π
        // behind the left. Each knee bends against its hip by 0.35 with a 0.12 offset, so hipL
        // 0.45 gives kneeL 0.12 - 0.1575 = -0.0375.
        if (swim) {
            float phase = ageInTicks * 0.9F;
            hipL = Mth.m_14031_(phase) * 0.45F * move;
            hipR = Mth.m_14031_(phase + (float) Math.PI) * 0.45F * move;
            kneeL = -hipL * 0.35F + 0.12F;
            kneeR = -hipR * 0.35F + 0.12F;
        } else {
            // On land, step comes from limbSwing scaled by limbSwingAmount, so the hips sit at
            // zero when still while the knees keep a 0.1 bend. With step 0.2: hipL is 0.2, hipR
            // -0.2, kneeL 0.04 and kneeR 0.16.
            float step = Mth.m_14031_(limbSwing * 0.8F) * 0.4F * limbSwingAmount;
            hipL = step;
            hipR = -step;
            kneeL = -step * 0.3F + 0.1F;
            // Uses -hipR, which equals step, so it is the same formula as kneeL applied to the
            // right hip.
            kneeR = -hipR * 0.3F + 0.1F;
        }
        this.thighL.f_104203_ = hipL;
        this.thighR.f_104203_ = hipR;
        this.shankL.f_104203_ = kneeL;
        this.shankR.f_104203_ = kneeR;
        // Each foot takes the negated sum of hip and knee, cancelling the rotation inherited
        // through thigh and shank so the foot stays level. With the land trace above, footL is
        // -0.24 and footR 0.04.
        this.footL.f_104203_ = -(hipL + kneeL);
        this.footR.f_104203_ = -(hipR + kneeR);

        // 幼崽
        float headScale = baby ? 1.35F : 1.0F;
        // Babies get a head 1.35 times larger on all three axes; writing 1.0 for adults on each
        // call undoes a baby scale left from an earlier call.
        this.head.f_233553_ = headScale;
        this.head.f_233554_ = headScale;
        this.head.f_233555_ = headScale;
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer buffer, int light, int overlay,
                          float r, float g, float b, float a) {
        // Drawing root covers every part, since all are nested under it; light, overlay and colour
        // values pass straight through.
        this.root.m_104306_(stack, buffer, light, overlay, r, g, b, a);
    }
}
