// Stand-in for Minecraft's FishingHookRenderer: only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

public class FishingHookRenderer extends EntityRenderer<FishingHook> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/fishing_hook.png");

    public FishingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** Emits the bobber quad and, when a player holds the line, a strip of segments from the hook to the player. */
    @Override
    public void m_7392_(FishingHook entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Player owner = entity.m_37168_();
        if (owner == null) return;
        poseStack.m_85836_();
        poseStack.m_85836_();
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        // The bobber quad is not turned to face the camera and its vertices carry no texture
        // coordinates or light, unlike Minecraft.
        PoseStack.Pose pose = poseStack.m_85850_();
        VertexConsumer bobber = buffer.m_6299_(RenderType.m_110446_(TEXTURE));
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] c : corners) {
            bobber.m_252986_(pose.m_252922_(), c[0], c[1], 0F).m_6122_(255, 255, 255, 255)
                    .m_252939_(pose.m_252943_(), 0F, 1F, 0F).m_5752_();
        }
        poseStack.m_85849_();
        // The line ends at the owner's eye height using current positions; Minecraft aims at the
        // hand holding the rod and interpolates both positions by partialTick.
        float dx = (float) (owner.m_20185_() - entity.m_20185_());
        float dy = (float) (owner.m_20188_() - entity.m_20186_());
        float dz = (float) (owner.m_20189_() - entity.m_20189_());
        VertexConsumer line = buffer.m_6299_(RenderType.m_173247_());
        pose = poseStack.m_85850_();
        for (int i = 0; i <= 16; i++) {
            float t = i / 16F;
            line.m_252986_(pose.m_252922_(), dx * t, dy * (t * t + t) * 0.5F + 0.25F, dz * t).m_6122_(0, 0, 0, 255)
                    .m_252939_(pose.m_252943_(), dx, dy, dz).m_5752_();
        }
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FishingHook entity) { return TEXTURE; }
}
