// Stand-in for Forge's EntityRenderersEvent: only what the mod uses.
package net.minecraftforge.client.event;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /** Each registered definition is built once and kept for baking (ForgeHooksClient.LAYER_DEFINITIONS). */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // The supplier runs at once here, while Forge keeps the supplier and builds the
            // definition later, when layers are baked.
            ForgeHooksClient.LAYER_DEFINITIONS.put(layer, supplier.get());
        }
    }

    /** Providers are kept by type (ForgeHooksClient.ENTITY_RENDERERS / BLOCK_ENTITY_RENDERERS). */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            ForgeHooksClient.ENTITY_RENDERERS.put(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                BlockEntityRendererProvider<T> provider) {
            ForgeHooksClient.BLOCK_ENTITY_RENDERERS.put(type, provider);
        }
    }
}
