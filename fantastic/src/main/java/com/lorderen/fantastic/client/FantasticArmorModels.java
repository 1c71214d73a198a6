/*
 * Registers the layer definitions for the mod's armour models on the client and builds each model
 * lazily by integer id. A static table maps ids 1 to 10 to a layer location and a constructor.
 * Calling get looks up both, bakes the layer from the game's entity model set and runs the
 * constructor. It caches the result so that later calls for that id return the same instance. The
 * layer definitions must be registered before get can bake a layer, and callers' ids must match
 * the table here.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.client.model.ArapaimaChestplateModel;
import com.lorderen.fantastic.client.model.ArapaimaHelmetModel;
import com.lorderen.fantastic.client.model.DiverBootsModel;
import com.lorderen.fantastic.client.model.DiverChestModel;
import com.lorderen.fantastic.client.model.DiverHelmetModel;
import com.lorderen.fantastic.client.model.DiverPantsModel;
import com.lorderen.fantastic.client.model.FlippersModel;
import com.lorderen.fantastic.client.model.GogglesModel;
import com.lorderen.fantastic.client.model.ScubaTankModel;
import com.lorderen.fantastic.client.model.SingleTankModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = FantasticFish.MODID,
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class FantasticArmorModels {
    /**
     * The three maps share the same integer keys: LAYERS and FACTORIES are filled once in the
     * static block, and CACHE fills on demand in get.
     */
    private static final Map<Integer, ModelLayerLocation> LAYERS = new HashMap<>();
    private static final Map<Integer, Function<ModelPart, ? extends HumanoidModel<?>>> FACTORIES = new HashMap<>();
    private static final Map<Integer, HumanoidModel<?>> CACHE = new HashMap<>();

    static {
        define(1, GogglesModel.LAYER, GogglesModel::new);
        define(2, ScubaTankModel.LAYER, ScubaTankModel::new);
        define(3, FlippersModel.LAYER, FlippersModel::new);
        define(4, SingleTankModel.LAYER, SingleTankModel::new);
        define(5, DiverHelmetModel.LAYER, DiverHelmetModel::new);
        define(6, DiverChestModel.LAYER, DiverChestModel::new);
        define(7, DiverPantsModel.LAYER, DiverPantsModel::new);
        define(8, DiverBootsModel.LAYER, DiverBootsModel::new);
        define(9, ArapaimaHelmetModel.LAYER, ArapaimaHelmetModel::new);
        define(10, ArapaimaChestplateModel.LAYER, ArapaimaChestplateModel::new);
    }

    /**
     * Defining an id twice replaces both its layer and its factory.
     */
    private static void define(
            int id,
            ModelLayerLocation layer,
            Function<ModelPart, ? extends HumanoidModel<?>> factory
    ) {
        LAYERS.put(id, layer);
        FACTORIES.put(id, factory);
    }

    /**
     * A layer used in the id table but missing from this list has no definition, so get returns
     * null for it.
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(GogglesModel.LAYER, GogglesModel::createArmorLayer);
        event.registerLayerDefinition(ScubaTankModel.LAYER, ScubaTankModel::createArmorLayer);
        event.registerLayerDefinition(SingleTankModel.LAYER, SingleTankModel::createArmorLayer);
        event.registerLayerDefinition(FlippersModel.LAYER, FlippersModel::createArmorLayer);
        event.registerLayerDefinition(DiverHelmetModel.LAYER, DiverHelmetModel::createArmorLayer);
        event.registerLayerDefinition(DiverChestModel.LAYER, DiverChestModel::createArmorLayer);
        event.registerLayerDefinition(DiverPantsModel.LAYER, DiverPantsModel::createArmorLayer);
        event.registerLayerDefinition(DiverBootsModel.LAYER, DiverBootsModel::createArmorLayer);
        event.registerLayerDefinition(ArapaimaHelmetModel.LAYER, ArapaimaHelmetModel::createArmorLayer);
        event.registerLayerDefinition(ArapaimaChestplateModel.LAYER, ArapaimaChestplateModel::createArmorLayer);
    }

    @Nullable
    public static HumanoidModel<?> get(int id) {
        // Only successful builds are cached, so a null result is retried on the next call.
        HumanoidModel<?> cached = CACHE.get(id);
        if (cached != null) {
            return cached;
        }

        ModelLayerLocation layer = LAYERS.get(id);
        Function<ModelPart, ? extends HumanoidModel<?>> factory = FACTORIES.get(id);

        // Unknown ids, for example 0 or 11, return null.
        if (layer == null || factory == null) {
            return null;
        }

        EntityModelSet models = Minecraft.m_91087_().m_167973_();
        // When the client has no entity model set yet, null is returned and nothing is cached.
        if (models == null) {
            return null;
        }

        // Baking throws IllegalArgumentException when the model set has no definition for the
        // layer; that case becomes null instead of an error during rendering.
        try {
            HumanoidModel<?> model = factory.apply(models.m_171103_(layer));
            CACHE.put(id, model);
            return model;
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    private FantasticArmorModels() {
    }
}
