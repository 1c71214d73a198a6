/*
 * Draws a fishing hook with the parent renderer and, when the hook is a WormFishingHook, adds an
 * animated three-segment worm below the bobber. The constructor bakes WormModel.LAYER and finds
 * mid as a child of head and tail as a child of mid. Each frame the three segments get cosine
 * angles with growing phase lag, then the head is drawn with the worm texture under a temporary
 * pose.
 */
package com.lorderen.fantastic.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.client.model.WormModel;
import com.lorderen.fantastic.entity.WormFishingHook;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.FishingHook;

public class WormHookRenderer extends FishingHookRenderer {

    private static final ResourceLocation WORM_TEXTURE =
            FantasticFish.rl("textures/models/mobs/worm.png");

    private final ModelPart wormHead;
    private final ModelPart wormMid;
    private final ModelPart wormTail;

    public WormHookRenderer(EntityRendererProvider.Context context) {
        super(context);
        final ModelPart root = context.m_174023_(WormModel.LAYER);
        this.wormHead = root.m_171324_("head");
        this.wormMid = wormHead.m_171324_("mid");
        this.wormTail = wormMid.m_171324_("tail");
    }

    @Override
    public void m_7392_(FishingHook entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Render the default line + bobber first.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Any other hook type keeps only the parent's line and bobber.
        if (!(entity instanceof WormFishingHook)) return;

        // Animate the three segments with staggered phase offsets for a wave effect.
        final float phase = (entity.f_19797_ + partialTicks) * 0.45f;
        // Example: with the counter at 10 and partialTicks 0, phase is 4.5, so the head gets
        // 0.30·cos 4.5 ≈ −0.063, mid 0.30·cos 3.8 ≈ −0.237 and tail 0.30·cos 3.1 ≈ −0.300.
        this.wormHead.f_104204_ = 0.30f * Mth.m_14089_(phase);
        this.wormMid .f_104204_ = 0.30f * Mth.m_14089_(phase - 0.7f);
        this.wormTail.f_104204_ = 0.30f * Mth.m_14089_(phase - 1.4f);

        // The push and the matching pop at the end keep the offset, the 20-degree rotation and the
        // half scale on the worm only, so they do not leak into later rendering.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, -0.28, 0.0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(20.0f));
        poseStack.m_85841_(0.5f, 0.5f, 0.5f);
        final net.minecraft.client.renderer.RenderType wormType =
                net.minecraft.client.renderer.RenderType.m_110458_(WORM_TEXTURE);
        final com.mojang.blaze3d.vertex.VertexConsumer wormBuf = buffer.m_6299_(wormType);
        // Only the head is drawn directly; mid and tail are its children, so they are drawn with
        // it and add their own angles to the head's.
        this.wormHead.m_104306_(poseStack, wormBuf, packedLight,
                net.minecraft.client.renderer.texture.OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}
