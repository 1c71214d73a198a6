/*
 * Declares the compressor's cubes as one flat list of named root parts, all posed at the origin,
 * so each box's coordinates are its final position in model space. createBodyLayer calls part once
 * per cube. Several names repeat the same box and texture area, and which ones show is left to the
 * code that draws the model.
 */
package com.lorderen.fantastic.client.model;

import com.lorderen.fantastic.FantasticFish;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Air compressor, baked and drawn by AirCompressorRenderer (which flips it upside down, so +y is down).
 * Shape5/AShape5 are the pump raised, Pump/Shaft the pump pressed; Shape6/Shape8 a single tank
 * and its nozzle; ExtraTank1/2 and ExtraNozzle1/2 a double tank.
 */
public final class CompressorModel {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(FantasticFish.rl("air_compressor"), "main");

    /**
     * Holds only static members and cannot be instantiated.
     */
    private CompressorModel() {}

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The arguments after the name are texture u and v, box corner x, y and z, then width,
        // height and depth.
        part(root, "Base", 0, 0, -7f, 21f, -7f, 14, 2, 14);
        part(root, "Motor", 0, 16, -6f, 15f, -5f, 5, 6, 5);
        part(root, "Shape5", 20, 16, 2f, 9f, -1f, 2, 12, 2);
        part(root, "AShape5", 28, 16, 0f, 8f, -2f, 6, 1, 4);
        // Pump is AShape5 moved from y 8 to 12, and Shaft uses Shape5's texture spot and x/z but
        // starts at y 13 and is 8 tall instead of 12.
        part(root, "Pump", 28, 21, 0f, 12f, -2f, 6, 1, 4);
        part(root, "Shaft", 20, 16, 2f, 13f, -1f, 2, 8, 2);
        part(root, "Shape6", 48, 16, -6f, 11f, 2f, 4, 10, 4);
        part(root, "Shape8", 48, 30, -5f, 10f, 3f, 2, 1, 2);
        // ExtraTank1 and ExtraNozzle1 repeat Shape6 and Shape8 exactly; ExtraTank2 and
        // ExtraNozzle2 are the same shapes moved 5 along x.
        part(root, "ExtraTank1", 48, 16, -6f, 11f, 2f, 4, 10, 4);
        part(root, "ExtraNozzle1", 48, 30, -5f, 10f, 3f, 2, 1, 2);
        part(root, "ExtraTank2", 48, 16, -1f, 11f, 2f, 4, 10, 4);
        part(root, "ExtraNozzle2", 48, 30, 0f, 10f, 3f, 2, 1, 2);

        // Texture sheet is 64 by 32.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    private static void part(PartDefinition root, String name, int u, int v,
                             float x, float y, float z, float w, float h, float d) {
        root.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                        .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_),
                PartPose.m_171419_(0f, 0f, 0f));
    }
}
