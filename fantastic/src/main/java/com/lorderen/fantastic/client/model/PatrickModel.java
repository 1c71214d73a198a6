/*
 * Builds and draws a fixed mesh for any living entity, made of five groups of three boxes spaced
 * around the origin by yaw, plus three boxes at the centre. createBodyLayer registers eighteen
 * top-level parts on a 64×32 texture. The constructor fetches each part back from the baked root
 * by the same string name. m_7695_ then draws every stored part with the caller's pose stack,
 * buffer, light, overlay and colour. Nothing changes the parts after construction, so the mesh
 * always renders in the pose set in the layer definition.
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
import net.minecraft.world.entity.LivingEntity;

/**
 * Typed on any LivingEntity because no method here reads anything from the entity.
 */
public class PatrickModel<T extends LivingEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("patrick"), "main");
	/**
	 * ShapeN1 holds the 2×2×7 box of group N, and ShapeN2 and ShapeN3 hold its two 1×1×8 side
	 * boxes; Shape1, Shape2 and Shape3 hold the centre boxes.
	 */
	private final ModelPart Shape11;
	private final ModelPart Shape13;
	private final ModelPart Shape12;
	private final ModelPart Shape21;
	private final ModelPart Shape23;
	private final ModelPart Shape22;
	private final ModelPart Shape31;
	private final ModelPart Shape33;
	private final ModelPart Shape32;
	private final ModelPart Shape41;
	private final ModelPart Shape43;
	private final ModelPart Shape42;
	private final ModelPart Shape51;
	private final ModelPart Shape53;
	private final ModelPart Shape52;
	private final ModelPart Shape1;
	private final ModelPart Shape2;
	private final ModelPart Shape3;

	/**
	 * Pulls each part out of the baked root by the string it was given in createBodyLayer, so the
	 * names here and there must stay in step; a renamed or dropped part leaves no child to match.
	 */
	public PatrickModel(ModelPart root) {
		this.Shape11 = root.m_171324_("Shape11");
		this.Shape13 = root.m_171324_("Shape13");
		this.Shape12 = root.m_171324_("Shape12");
		this.Shape21 = root.m_171324_("Shape21");
		this.Shape23 = root.m_171324_("Shape23");
		this.Shape22 = root.m_171324_("Shape22");
		this.Shape31 = root.m_171324_("Shape31");
		this.Shape33 = root.m_171324_("Shape33");
		this.Shape32 = root.m_171324_("Shape32");
		this.Shape41 = root.m_171324_("Shape41");
		this.Shape43 = root.m_171324_("Shape43");
		this.Shape42 = root.m_171324_("Shape42");
		this.Shape51 = root.m_171324_("Shape51");
		this.Shape53 = root.m_171324_("Shape53");
		this.Shape52 = root.m_171324_("Shape52");
		this.Shape1 = root.m_171324_("Shape1");
		this.Shape2 = root.m_171324_("Shape2");
		this.Shape3 = root.m_171324_("Shape3");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Every part is added straight under the root rather than nested, so each pose is relative
		// to the model origin and no part follows another's rotation.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Group 1 centre box spans z 0 to 7 and is pitched −0.1396263 rad (about −8°) with zero
		// yaw; groups 2 to 5 reuse this exact box and differ only in yaw.
		partdefinition.m_171599_("Shape11", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171480_().m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1396263F, 0.0F, 0.0F));

		// Each side box sits at x −2..−1 (ShapeN3) or x 1..2 (ShapeN2) and is pitched −0.0872665
		// rad (−5°). It is yawed 0.1396263 rad (8°) off its group's centre box, +8° for ShapeN3
		// and −8° for ShapeN2, so here 0° ± 8°.
		partdefinition.m_171599_("Shape13", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(-2.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, 0.1396263F, 0.0F));

		partdefinition.m_171599_("Shape12", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(1.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, -0.1396263F, 0.0F));

		// Group 2 yaw is 1.32645 rad (about 76°), and its side boxes follow the ±8° rule: 1.32645
		// + 0.1396263 ≈ 1.466077 and 1.32645 − 0.1396263 ≈ 1.186824.
		partdefinition.m_171599_("Shape21", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171480_().m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1396263F, 1.32645F, 0.0F));

		partdefinition.m_171599_("Shape23", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(-2.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, 1.466077F, 0.0F));

		partdefinition.m_171599_("Shape22", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(1.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, 1.186824F, 0.0F));

		// Group 3 yaw is 2.530727 rad (145°), giving 2.670354 (153°) and 2.391101 (137°) for its
		// side boxes.
		partdefinition.m_171599_("Shape31", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171480_().m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1396263F, 2.530727F, 0.0F));

		partdefinition.m_171599_("Shape33", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(-2.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, 2.670354F, 0.0F));

		partdefinition.m_171599_("Shape32", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(1.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, 2.391101F, 0.0F));

		// Groups 4 and 5 mirror groups 3 and 2 with negated yaw, so the five centre boxes sit at
		// 0°, ±76° and ±145°. Side yaws are negated too, so ShapeN3 still gets +8°: −2.391101 is
		// −145° + 8°.
		partdefinition.m_171599_("Shape41", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171480_().m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1396263F, -2.530727F, 0.0F));

		partdefinition.m_171599_("Shape43", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(-2.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, -2.391101F, 0.0F));

		partdefinition.m_171599_("Shape42", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(1.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, -2.670354F, 0.0F));

		partdefinition.m_171599_("Shape51", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171480_().m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 7.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1396263F, -1.32645F, 0.0F));

		partdefinition.m_171599_("Shape53", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(-2.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, -1.186824F, 0.0F));

		partdefinition.m_171599_("Shape52", CubeListBuilder.m_171558_().m_171514_(18, 0)
				.m_171480_().m_171488_(1.0F, -0.5F, 1.0F, 1.0F, 1.0F, 8.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0872665F, -1.466077F, 0.0F));

		// Centre plate is 8×3×1, spanning x −4..4, y −1..2 and z −2.1..−1.1, with no rotation.
		partdefinition.m_171599_("Shape1", CubeListBuilder.m_171558_().m_171514_(0, 9)
				.m_171480_().m_171488_(-4.0F, -1.0F, -2.1F, 8.0F, 3.0F, 1.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

		// Shape2 and Shape3 share the 4×3×3 box and texture at (0, 13) and mirror each other
		// across x = 0. Shape2 spans x −3.2..0.8 and is yawed +0.2617994 rad (15°), while Shape3
		// spans −0.8..3.2 at −15°. Both are pitched 0.0349066 rad (2°) and reach z −5..−2 before
		// rotation.
		partdefinition.m_171599_("Shape2", CubeListBuilder.m_171558_().m_171514_(0, 13)
				.m_171480_().m_171488_(-3.2F, -0.9F, -5.0F, 4.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0349066F, 0.2617994F, 0.0F));

		partdefinition.m_171599_("Shape3", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171480_()
				.m_171488_(-0.8F, -0.9F, -5.0F, 4.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0349066F, -0.2617994F, 0.0F));

		// The 64×32 sheet holds each box's unfolded faces, 2×(width+depth) wide and depth+height
		// tall. The 2×2×7 boxes take 18×9 at (0, 0), so the 1×1×8 boxes start at x 18. The plate's
		// 18×4 at (0, 9) ends before row 13, where Shape2 and Shape3 begin.
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	/**
	 * Leaves every part untouched, so limb swing, age and head angles have no effect and the model
	 * always draws in its built pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws each of the eighteen parts with the same arguments. The parts are siblings, not
	 * children of one part, so a part added in createBodyLayer also needs a field, a constructor
	 * lookup and a call here before it shows.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		Shape11.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape13.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape12.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape21.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape23.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape22.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape31.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape33.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape32.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape41.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape43.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape42.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape51.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape53.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape52.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Shape3.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}


}
