/*
 * Draws the air compressor block's model each frame and picks which parts show from the block
 * entity's state. The constructor looks up the named child parts once from the baked layer. The
 * render method then sets each part's visible flag, positions the root and draws the whole tree in
 * one call. Every per-frame change is made by toggling parts, not by building new geometry.
 */
package com.lorderen.fantastic.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;
import com.lorderen.fantastic.client.model.CompressorModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class AirCompressorRenderer implements BlockEntityRenderer<AirCompressorBlockEntity> {
    public static final ResourceLocation TEXTURE =
            FantasticFish.rl("textures/block/air_compressor.png");

    /**
     * Baked from CompressorModel.LAYER; the named fields below are its children, so drawing root
     * draws all of them with whatever visibility was set this frame.
     */
    private final ModelPart root;

    private final ModelPart shape5;
    private final ModelPart ashape5;
    private final ModelPart pump;
    private final ModelPart shaft;
    private final ModelPart shape6;
    private final ModelPart shape8;

    private final ModelPart extraTank1;
    private final ModelPart extraNozzle1;
    private final ModelPart extraTank2;
    private final ModelPart extraNozzle2;

    public AirCompressorRenderer(BlockEntityRendererProvider.Context context) {
        this.root = context.m_173582_(CompressorModel.LAYER);
        this.shape5 = root.m_171324_("Shape5");
        this.ashape5 = root.m_171324_("AShape5");
        this.pump = root.m_171324_("Pump");
        this.shaft = root.m_171324_("Shaft");
        this.shape6 = root.m_171324_("Shape6");
        this.shape8 = root.m_171324_("Shape8");
        this.extraTank1 = root.m_171324_("ExtraTank1");
        this.extraNozzle1 = root.m_171324_("ExtraNozzle1");
        this.extraTank2 = root.m_171324_("ExtraTank2");
        this.extraNozzle2 = root.m_171324_("ExtraNozzle2");
    }

    @Override
    public void m_6922_(AirCompressorBlockEntity blockEntity,
                       float partialTick,
                       PoseStack poseStack,
                       MultiBufferSource buffer,
                       int combinedLight,
                       int combinedOverlay) {

        // The single-tank and double-tank flags are applied independently, so both tank sets show
        // when both are true and neither shows when both are false.
        boolean singleTank = blockEntity.getSingleTank();
        boolean doubleTank = blockEntity.getDoubleTank();

        shape6.f_104207_ = singleTank;
        shape8.f_104207_ = singleTank;

        extraTank1.f_104207_ = doubleTank;
        extraNozzle1.f_104207_ = doubleTank;
        extraTank2.f_104207_ = doubleTank;
        extraNozzle2.f_104207_ = doubleTank;

        // Tank damage parity picks one of two pump poses: even damage such as 0 or 2 shows Shape5
        // and AShape5, and odd damage such as 3 shows Pump and Shaft instead, so exactly one pair
        // is visible.
        boolean pumpUp = (blockEntity.getTankDamage() % 2 == 0);

        shape5.f_104207_ = pumpUp;
        ashape5.f_104207_ = pumpUp;

        pump.f_104207_ = !pumpUp;
        shaft.f_104207_ = !pumpUp;

        // The pose is pushed here and popped after drawing so the translation and rotation don't
        // leak into later renders; the offset puts the model at the block's horizontal centre,
        // 1.435 up, before the 180 degree flip.
        poseStack.m_85836_();
        poseStack.m_252880_(0.5f, 1.435f, 0.5f);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180f));

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEXTURE));

        int light = combinedLight;

        // Light becomes the larger int of the packed light passed in and the light at the block
        // above, and that second value is read only when the block entity has a level.
        Level level = blockEntity.m_58904_();

        if (level != null) {
            light = Math.max(
                    combinedLight,
                    LevelRenderer.m_109541_(level, blockEntity.m_58899_().m_7494_())
            );
        }

        // The four 1f arguments draw the model untinted at full opacity.
        root.m_104306_(poseStack, vc, light, combinedOverlay, 1f, 1f, 1f, 1f);

        poseStack.m_85849_();
    }
}
