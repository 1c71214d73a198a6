/*
 * Defines the arapaima mesh, binds its parts and animates them each frame. The three head parts
 * and body1 sit on the root, and the other parts nest in a chain below body1. Because of this
 * nesting, each segment's angle adds to its parent's, and the sway builds up toward the tail. The
 * constructor must use the same part names and parent links as createBodyLayer. m_6973_ writes
 * cosine angles into the parts from a time value that is scaled by water state and size, and
 * m_7695_ then draws the four root parts.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.AbstractFantasticFish;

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
 * Arapaima entity model.
 *
 * Animation: progressive wave — the body segments sway head-to-tail with
 * increasing amplitude and phase lag.
 *
 * Part hierarchy (pivot, cube size w×h×d):
 *
 *  head_snout  (pivot  0, 0, −16)   5×3×6
 *  head_main   (pivot  0, 0, −12)   7×7×9
 *  head_jaw    (pivot  0, 3, −16)   5×2×10
 *  body1       (pivot  0, 0,  −3)   9×8×8
 *    sidefinL  (pivot  4.5, 1.5, 1) 1×5×6
 *    sidefinR  (pivot −4.5, 1.5, 1) 1×5×6
 *    body2     (pivot  0, 0,   7)   9×8×8
 *      body3   (pivot  0, 0,   7)   7×7×7
 *        topfin     (pivot 0, −3, 1.5)  1×4×6
 *        bottomfin  (pivot 0,  3, 2)    1×3×5
 *        body4      (pivot 0,  0, 7)    5×5×6
 *          tailbase (pivot 0,  0, 6)    3×3×3
 *            tailfin (pivot 0, 0, 2)    1×6×5
 */
public class ArapaimaModel<T extends LivingEntity> extends EntityModel<T> {

    /**
     * Layer key for this mesh, made from the mod's namespace with the path arapaima and the layer
     * name main.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("arapaima"), "main");

    // ── Part references ──────────────────────────────────────────────
    private final ModelPart headSnout;
    private final ModelPart headMain;
    private final ModelPart headJaw;
    /**
     * body1 through tailFin form a single parent-to-child chain; the side fins hang off body1, and
     * the top and bottom fins hang off body3.
     */
    private final ModelPart body1;
    private final ModelPart body2;
    private final ModelPart body3;
    private final ModelPart body4;
    private final ModelPart tailBase;
    private final ModelPart tailFin;
    private final ModelPart topFin;
    private final ModelPart bottomFin;
    private final ModelPart sideFinL;
    private final ModelPart sideFinR;

    /**
     * Each lookup asks the part's direct parent, not the root, because nested parts are only
     * reachable through their parent in the baked tree.
     */
    public ArapaimaModel(ModelPart root) {
        this.headSnout = root.m_171324_("head_snout");
        this.headMain  = root.m_171324_("head_main");
        this.headJaw   = root.m_171324_("head_jaw");
        this.body1        = root.m_171324_("body1");
        this.body2       = body1.m_171324_("body2");
        this.body3  = body2.m_171324_("body3");
        this.body4     = body3.m_171324_("body4");
        this.tailBase    = body4.m_171324_("tailbase");
        this.tailFin     = tailBase.m_171324_("tailfin");
        // The dorsal and ventral fins are fetched from body3, so they inherit the sway of body1 to
        // body3.
        this.topFin = body3.m_171324_("topfin");
        this.bottomFin   = body3.m_171324_("bottomfin");
        this.sideFinL = body1.m_171324_("sidefinL");
        this.sideFinR = body1.m_171324_("sidefinR");
    }

    // ─── Model definition ────────────────────────────────────────────

    /**
     * Texture atlas: 128×64.
     *
     * Texture (u, v) origins:
     *    [0,0]    head_main
     *    [0,40]   head_snout
     *    [0,20]   head_jaw
     *    [34,0]   body1
     *    [34,20]  body2
     *    [34,40]  sidefinL / sidefinR
     *    [70,0]   body3
     *    [0,50]   topfin
     *    [18,50]  bottomfin
     *    [70,17]  body4
     *    [94,17]  tailbase
     *    [94,26]  tailfin
     */
    public static LayerDefinition createBodyLayer() {
        // The mesh starts empty rather than humanoid, so it holds only the parts added below.
        final MeshDefinition mesh = new MeshDefinition();
        // The three head parts go straight on the root, so they do not inherit the body wave;
        // m_6973_ gives them their own small sway.
        PartDefinition root = mesh.m_171576_();

        // SNOUT — texture [0, 40]
        root.m_171599_("head_snout",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 40).m_171480_()
                        .m_171488_(-2.5f, 0.0f, 0.0f, 5, 3, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, -16.0f));

        // HEAD MAIN — texture [0, 0]
        root.m_171599_("head_main",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171480_()
                        .m_171488_(-3.5f, -4.0f, 0.0f, 7, 7, 9,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, -12.0f));

        // HEAD JAW — texture [0, 20], hangs below the snout
        root.m_171599_("head_jaw",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 20).m_171480_()
                        .m_171488_(-2.5f, 0.0f, 0.0f, 5, 2, 10,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 3.0f, -16.0f));

        // BODY1 — texture [34, 0]
        PartDefinition b1 = root.m_171599_("body1",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 0).m_171480_()
                        .m_171488_(-4.5f, -4.0f, 0.0f, 9, 8, 8,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, -3.0f));

        // SIDE-FIN L — texture [34, 40]
        b1.m_171599_("sidefinL",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 40).m_171480_()
                        .m_171488_(0.0f, -2.5f, -2.5f, 1, 5, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171423_(4.5f, 1.5f, 1.0f, -0.35f, 0.4886922f, 0.0f));

        // SIDE-FIN R — texture [34, 40], mirrored pivot and yaw
        b1.m_171599_("sidefinR",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 40).m_171480_()
                        .m_171488_(0.0f, -2.5f, -2.5f, 1, 5, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171423_(-4.5f, 1.5f, 1.0f, -0.35f, -0.4886922f, 0.0f));

        // BODY2 — texture [34, 20]
        PartDefinition b2 = b1.m_171599_("body2",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 20).m_171480_()
                        .m_171488_(-4.5f, -4.0f, 0.0f, 9, 8, 8,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 7.0f));

        // BODY3 — texture [70, 0]    mid-body segment
        PartDefinition b3 = b2.m_171599_("body3",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 0).m_171480_()
                        .m_171488_(-3.5f, -3.5f, 0.0f, 7, 7, 7,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 7.0f));

        // DORSAL FIN — texture [0, 50]
        b3.m_171599_("topfin",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 50).m_171480_()
                        .m_171488_(-0.5f, -4.0f, 0.0f, 1, 4, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0f, -3.0f, 1.5f, -0.2094395f, 0.0f, 0.0f));

        // BOTTOM FIN — texture [18, 50]
        b3.m_171599_("bottomfin",
                CubeListBuilder.m_171558_()
                        .m_171514_(18, 50).m_171480_()
                        .m_171488_(-0.5f, 0.0f, 0.0f, 1, 3, 5,
                                CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0f, 3.0f, 2.0f, 0.2094395f, 0.0f, 0.0f));

        // BODY4 — texture [70, 17]    posterior-body segment
        PartDefinition b4 = b3.m_171599_("body4",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 17).m_171480_()
                        .m_171488_(-2.5f, -2.5f, 0.0f, 5, 5, 6,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 7.0f));

        // TAIL BASE — texture [94, 17]
        PartDefinition tailBase = b4.m_171599_("tailbase",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 17).m_171480_()
                        .m_171488_(-1.5f, -1.5f, 0.0f, 3, 3, 3,
                                CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0f, 0.0f, 6.0f));

        // TAIL FIN — texture [94, 26]
        tailBase.m_171599_("tailfin",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 26).m_171480_()
                        .m_171488_(-0.5f, -3.0f, 0.0f, 1, 6, 5,
                                CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0f, 0.0f, 2.0f, 0.1745329f, 0.0f, 0.0f));

        // UV check: body1 at (34, 0) with 9×8×8 unwraps to 2·(8+9) = 34 wide and 8+8 = 16 tall, so
        // it fills u 34–68 and v 0–16. body3 at (70, 0) with 7×7×7 fills u 70–98 and v 0–14, which
        // leaves body4 free to start at v 17.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ─── Animation ───────────────────────────────────────────────────

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // Non-fish entities and entities that are not AbstractFantasticFish keep size 1.0.
        float renderSize = 1.0f;
        if (entity instanceof AbstractFantasticFish fish) {
            renderSize = fish.getRenderSize();
        }

        // In water, small fish swim faster; larger ones slow down with size.
        final float swimScale = entity.m_20069_()
                ? (renderSize < 0.9f ? 1.3f : 0.7f / Math.max(0.01f, renderSize))
                : 1.0f;

        // The whole body wave runs on t, so swimScale sets its speed. At scale 1.0 one cycle of
        // the 0.45 rate takes 2π/0.45 ≈ 14 ticks; at 1.3 it takes about 10.7 ticks.
        final float t = ageInTicks * swimScale;

        // Spring-wave with increasing phase × amplitude
        this.body1.f_104204_ = 0.15f * Mth.m_14089_(t * 0.45f);
        // Each segment lags its parent by 0.5–0.6 radians and swings wider, from 0.15 up to 0.28.
        // Example at t = 0: body1 is 0.15·cos 0 = 0.15, while tailFin is 0.28·cos(−2.8) ≈ −0.264.
        // The tail's total angle is the sum along the whole chain.
        this.body2.f_104204_ = 0.17f * Mth.m_14089_(t * 0.45f - 0.6f);
        this.body3.f_104204_ = 0.19f * Mth.m_14089_(t * 0.45f - 1.2f);
        this.body4.f_104204_ = 0.22f * Mth.m_14089_(t * 0.45f - 1.8f);
        this.tailBase.f_104204_    = 0.25f * Mth.m_14089_(t * 0.45f - 2.3f);
        this.tailFin.f_104204_ = 0.28f * Mth.m_14089_(t * 0.45f - 2.8f);

        // Head: gentle snout sway
        this.headSnout.f_104204_ = 0.06f * Mth.m_14089_(t * 0.45f + 0.4f);
        // The head parts lead the body by 0.4 radians at a much smaller amplitude, because they
        // are not in the body chain.
        this.headMain.f_104204_  = 0.04f * Mth.m_14089_(t * 0.45f + 0.4f);

        // Dorsal + ventral fins sway in phase with body3
        this.topFin.f_104204_ = 0.10f * Mth.m_14089_(t * 0.45f - 1.2f);
        // These fins already inherit body3's angle as its children, so this in-phase term adds to
        // it.
        this.bottomFin.f_104204_   = 0.10f * Mth.m_14089_(t * 0.45f - 1.2f);

        // Side pectorals — gentle flutter at slower cadence, independent of swim speed.
        this.sideFinL.f_104205_ =  0.22f * Mth.m_14089_(ageInTicks * 0.18f);
        // The opposite signs make the two pectorals move as a mirror pair. Because they run on raw
        // ageInTicks, their cycle stays about 2π/0.18 ≈ 35 ticks whatever the size or water state.
        this.sideFinR.f_104205_ = -0.22f * Mth.m_14089_(ageInTicks * 0.18f);

        // Jaw hangs, gentle sway
        this.headJaw.f_104203_ = 0.06f * Mth.m_14089_(ageInTicks * 0.06f);
    }

    /**
     * Renders the four root parts; body1 carries the rest of the body as children.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer,
                        int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The light, overlay and colour values are passed through unchanged to every part drawn
        // here.
        this.headSnout.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.headMain .m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.headJaw  .m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        // body1 is drawn last; drawing it also draws every part nested under it, fins and tail
        // included.
        this.body1       .m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
