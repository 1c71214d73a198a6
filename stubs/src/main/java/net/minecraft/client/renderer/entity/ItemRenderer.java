// Stand-in for Minecraft's ItemRenderer: only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Context, light, overlay, level and seed go unused here; Minecraft's renderStatic uses them to
 * pick, place and light the model.
 */
public class ItemRenderer {
    /** Draws a non-empty stack as one flat quad on the block atlas. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int seed) { // renderStatic
        if (stack.m_41619_()) return;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110446_(InventoryMenu.f_39692_));
        PoseStack.Pose pose = poseStack.m_85850_();
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] c : corners) {
            consumer.m_252986_(pose.m_252922_(), c[0], c[1], 0F).m_6122_(255, 255, 255, 255)
                    .m_252939_(pose.m_252943_(), 0F, 0F, 1F).m_5752_();
        }
    }
}
