/*
 * Builds and animates a swamp eel model. createBodyLayer turns each row of SEG_TABLE into a cube,
 * nesting each one under the one before it, with the first under a body part below the head. The
 * constructor walks the same generated names to fill segs. Each animation call rewrites every
 * segment from its resting angle in baseYaw/basePitch plus a wave that travels down the body, then
 * gives head half of the first segment's wave. Rendering starts at head, which carries the whole
 * chain.
 */
package com.lorderen.fantastic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.SwampEelEntity;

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
 * Swamp eel: a head followed by a chain of 7 nested segments (s1..s5, then t1..t2).
 */
public class SwampEelModel<T extends SwampEelEntity> extends EntityModel<T>
{
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(FantasticFish.rl("swamp_eel"), "main");

    // length, width, height, yaw degrees, pitch degrees
    public static final float[][] SEG_TABLE = {
            {3.0f, 3.75f, 3.25f, -28f,   0f},
            {3.0f, 3.50f, 3.00f,  26f,   0f},
            {3.0f, 3.25f, 2.75f, -22f,   0f},
            {2.5f, 3.00f, 2.50f,  14f,   0f},
            {2.5f, 2.75f, 2.25f,  -8f,   0f},
            {2.0f, 2.50f, 2.00f,   4f,   8f},
            {2.0f, 2.25f, 1.75f,   0f,  14f},
    };

    public static final float OVERLAP = 1.0f;

    private final ModelPart head;
    private final ModelPart[] segs  = new ModelPart[7];
    /**
     * These arrays are indexed like the SEG_TABLE rows and hold the resting angles in radians,
     * converted once so that each animation call only adds the wave.
     */
    private final float[] baseYaw   = new float[7];
    private final float[] basePitch = new float[7];

    public SwampEelModel(ModelPart root)
    {
        this.head = root.m_171324_("head");
        ModelPart part = head.m_171324_("body").m_171324_("s1");
        segs[0] = part;
        for (int i = 1; i < 7; i++)
        {
            // For i=1..4 this gives s2..s5, i=5 gives t1 and i=6 gives t2. Each lookup starts from
            // the previous part, following the nesting built in createBodyLayer.
            String key = i < 5 ? "s" + (i + 1) : "t" + (i - 4);
            part = part.m_171324_(key);
            segs[i] = part;
        }
        for (int i = 0; i < 7; i++)
        {
            // 0.017453292 is pi/180, so a row's -28 degrees becomes about -0.489.
            baseYaw[i]   = 0.017453292f * SEG_TABLE[i][3];
            basePitch[i] = 0.017453292f * SEG_TABLE[i][4];
        }
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-2f, -5.25f, -5f, 4f, 3.5f, 5f, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 9.75f, 0f));
        PartDefinition body = head.m_171599_("body",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0f, 0f, 0f));

        // Each segment is a child of the previous one, offset by the previous segment's length
        PartDefinition parent = body;
        // Starting at 1 puts s1's pivot at z=0 inside body, since the offset used is prevLen - 1.
        float prevLen = 1.0f;
        for (int i = 0; i < SEG_TABLE.length; i++)
        {
            float l  = SEG_TABLE[i][0];
            float w  = SEG_TABLE[i][1];
            float h  = SEG_TABLE[i][2];
            float yr = SEG_TABLE[i][3];
            float xr = SEG_TABLE[i][4];

            // In its own frame the cube covers z from -1 to l-1, and its top sits at y=-1.75 with
            // the height extending below that.
            CubeListBuilder cb = CubeListBuilder.m_171558_()
                    .m_171514_(22, 0)
                    .m_171488_(-w / 2f, -1.75f - h, -1f, w, h, l, CubeDeformation.f_171458_);

            String name = i < 5 ? "s" + (i + 1) : "t" + (i - 4);
            // The child pivot sits at prevLen-1, which is the parent cube's far end, while the
            // child cube starts 1 unit behind its pivot, so neighbours overlap by one unit. For
            // example, s1 covers z -1..2, and s2 pivots at z=2 in s1's frame and covers z 1..4
            // there.
            PartDefinition s = parent.m_171599_(name, cb,
                    PartPose.m_171423_(0f, 0f, prevLen - 1f,
                            0.017453292f * xr, 0.017453292f * yr, 0f));
            parent  = s;
            prevLen = l;
        }
        return LayerDefinition.m_171565_(mesh, 48, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch)
    {
        for (int i = 0; i < 7; i++)
        {
            // The phase drops by 0.6 per segment, so the wave runs from head to tail. The
            // amplitude is 0.08 at rest and grows with limbSwingAmount, for example to 0.19 at
            // 0.5. Because the segments are nested, each segment's turn adds onto every turn
            // before it.
            float wave = Mth.m_14031_(limbSwing * 1.6f - i * 0.6f)
                       * (0.08f + limbSwingAmount * 0.22f);
            segs[i].f_104204_   = baseYaw[i] + wave;
            // Pitch is reset to the table value on every call, so no animation state carries over.
            segs[i].f_104203_   = basePitch[i];
        }
        // Subtracting baseYaw[0] leaves only s1's wave, and half of that turns the head. Since the
        // chain hangs from head, this also swings the whole body.
        head.f_104204_ = (segs[0].f_104204_ - baseYaw[0]) * 0.5f;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
            int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha)
    {
        // Every other part is nested under head in createBodyLayer, so head is the only part
        // passed here.
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
