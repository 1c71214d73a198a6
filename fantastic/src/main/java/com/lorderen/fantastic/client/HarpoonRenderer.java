/*
 * Draws a thrown harpoon as its item model, plus a sagging two-tone line back to the player
 * holding a harpoon. Each frame, render draws the line first, in the entity's unrotated frame. It
 * then pushes the pose, rotates by the interpolated yaw and pitch, lifts and shrinks the item, and
 * pops before handing off to the base renderer.
 */
package com.lorderen.fantastic.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lorderen.fantastic.entity.HarpoonEntity;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class HarpoonRenderer extends EntityRenderer<HarpoonEntity> {
	private final ItemRenderer itemRenderer;
	/**
	 * One stack reused for every draw; it only supplies the item to render and is never modified
	 * here.
	 */
	private final ItemStack displayStack = new ItemStack(FantasticItems.HARPOON.get());

	public HarpoonRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.itemRenderer = context.m_174025_();
	}

	@Override
	public ResourceLocation m_5478_(HarpoonEntity entity) {
		return InventoryMenu.f_39692_;
	}

	@Override
	public void m_7392_(HarpoonEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Drawn before the push, so the line's points, given relative to the harpoon, are not
		// turned by the rotations below.
		renderLine(entity, partialTick, poseStack, buffer);

		poseStack.m_85836_();
		// Yaw is interpolated between the previous and current values by partialTick and shifted
		// by -90 degrees; pitch is interpolated the same way on the next axis.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())));
		poseStack.m_252880_(0.0F, 0.15F, 0.0F);
		poseStack.m_85841_(0.9F, 0.9F, 0.9F);
		itemRenderer.m_269128_(displayStack, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
		poseStack.m_85849_();

		super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
	}

	private void renderLine(HarpoonEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		Player angler = entity.getAngler();
		// When the harpoon has no recorded angler, falls back to a player the level looks up from
		// the harpoon with a distance of 10; with neither, no line is drawn.
		if (angler == null) {
			angler = entity.m_9236_().m_45930_(entity, 10);
		}
		if (angler == null) return;
		// The line is drawn only while the angler holds a harpoon in either of the two held
		// stacks.
		if (!angler.m_21205_().m_150930_(FantasticItems.HARPOON.get()) && !angler.m_21206_().m_150930_(FantasticItems.HARPOON.get())) return;

		double playerX = Mth.m_14139_(partialTick, angler.f_19790_, angler.m_20185_());
		// The anchor height is the interpolated Y plus 0.85 times m_20192_.
		double playerY = Mth.m_14139_(partialTick, angler.f_19791_, angler.m_20186_()) + angler.m_20192_() * 0.85D;
		double playerZ = Mth.m_14139_(partialTick, angler.f_19792_, angler.m_20189_());

		// Shifts the anchor 0.3 along (-sin, cos) of the yaw and 0.15 along (-cos, -sin); at yaw 0
		// that is x -0.15, z +0.3.
		float yawVal = (float)Math.toRadians(Mth.m_14189_(partialTick, angler.f_19859_, angler.m_146908_()));
		playerX -= Math.sin(yawVal) * 0.3D;
		playerZ += Math.cos(yawVal) * 0.3D;
		playerZ -= Math.sin(yawVal) * 0.15D;
		playerX -= Math.cos(yawVal) * 0.15D;

		double harpoonX = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
		double harpoonY = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
		double harpoonZ = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());

		// Offsets from the harpoon to the player, because the pose origin sits at the harpoon.
		double relX = playerX - harpoonX;
		double relY = playerY - harpoonY;
		double relZ = playerZ - harpoonZ;

		VertexConsumer lineBuffer = buffer.m_6299_(RenderType.m_173247_());
		PoseStack.Pose pose = poseStack.m_85850_();
		// 16 segments give 17 points, i = 0..16. As t runs from 0 to 1, the sag sin(t*pi)*0.3 is
		// zero at both ends and reaches 0.3 at i = 8.
		int segments = 16;
		for (int i = 0; i <= segments; i++) {
			float t = (float)i / (float)segments;
			double x = relX * t;
			double y = relY * t - Math.sin(t * Math.PI) * 0.3D;
			double z = relZ * t;
			// Even points get the lighter brown and odd points the darker one, giving the
			// alternating colours; the normal is fixed at +Y.
			if (i % 2 == 0) {
				lineBuffer.m_252986_(pose.m_252922_(), (float)x, (float)y, (float)z).m_6122_(140, 100, 60, 255).m_252939_(pose.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
			} else {
				lineBuffer.m_252986_(pose.m_252922_(), (float)x, (float)y, (float)z).m_6122_(100, 70, 40, 255).m_252939_(pose.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
			}
		}
	}
}
