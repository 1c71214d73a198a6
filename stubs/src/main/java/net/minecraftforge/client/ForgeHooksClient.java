// Stand-in for Forge's ForgeHooksClient: the stores the client registration events fill.
package net.minecraftforge.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public final class ForgeHooksClient {
    public static final Map<ModelLayerLocation, LayerDefinition> LAYER_DEFINITIONS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, IGuiOverlay> GUI_OVERLAYS = new LinkedHashMap<>();

    private ForgeHooksClient() {
    }

    public static EntityRendererProvider.Context entityRendererContext() {
        Minecraft mc = Minecraft.m_91087_();
        return new EntityRendererProvider.Context(mc.m_167973_(), mc.m_91291_());
    }

    /** Builds the renderer registered for the type, as the game does when it loads its resources. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> createEntityRenderer(EntityType<? extends T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) ENTITY_RENDERERS.get(type);
        if (provider == null) throw new IllegalArgumentException("No renderer registered for " + type);
        return provider.m_174009_(entityRendererContext());
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> createBlockEntityRenderer(BlockEntityType<? extends T> type) {
        BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) BLOCK_ENTITY_RENDERERS.get(type);
        if (provider == null) throw new IllegalArgumentException("No block entity renderer registered for " + type);
        return provider.m_173570_(new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()));
    }
}
