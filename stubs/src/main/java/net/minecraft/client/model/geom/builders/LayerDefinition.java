// Stand-in for Minecraft's LayerDefinition: only what the mod uses.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth, texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) { // create
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    public ModelPart m_171564_() { // bakeRoot
        return mesh.m_171576_().m_171583_(texWidth, texHeight);
    }
}
