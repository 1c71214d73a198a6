/*
 * Registers the layer definitions for the mod's creature models during client startup, pairing
 * each model class's LAYER key with that class's createBodyLayer method. Forge calls the single
 * handler when it fires the layer-definition event on the mod bus, and nothing else in the class
 * runs. The keys registered here are the kind of layer argument FantasticMobRenderer turns into a
 * model, so a model whose layer a renderer uses belongs in this list.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.client.model.ArapaimaModel;
import com.lorderen.fantastic.client.model.BasicFishModel;
import com.lorderen.fantastic.client.model.BasicSharkModel;
import com.lorderen.fantastic.client.model.BlooperModel;
import com.lorderen.fantastic.client.model.CapybaraModel;
import com.lorderen.fantastic.client.model.CarpModel;
import com.lorderen.fantastic.client.model.ClamModel;
import com.lorderen.fantastic.client.model.CoconutCrabModel;
import com.lorderen.fantastic.client.model.CompressorModel;
import com.lorderen.fantastic.client.model.DuckModel;
import com.lorderen.fantastic.client.model.GarModel;
import com.lorderen.fantastic.client.model.GrassTurtleModel;
import com.lorderen.fantastic.client.model.LoachModel;
import com.lorderen.fantastic.client.model.LobsterModel;
import com.lorderen.fantastic.client.model.LongSnoutModel;
import com.lorderen.fantastic.client.model.MantaRayModel;
import com.lorderen.fantastic.client.model.NurseSharkModel;
import com.lorderen.fantastic.client.model.PatrickModel;
import com.lorderen.fantastic.client.model.ShrimpModel;
import com.lorderen.fantastic.client.model.SmallCrabModel;
import com.lorderen.fantastic.client.model.SnailModel;
import com.lorderen.fantastic.client.model.StarfishModel;
import com.lorderen.fantastic.client.model.SwampEelModel;
import com.lorderen.fantastic.client.model.WormModel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = FantasticFish.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FantasticModelLayers {

    /**
     * The constructor is private because the class only holds the static event handler and is
     * never instantiated.
     */
    private FantasticModelLayers() {}

    /**
     * Each call passes a method reference, so createBodyLayer is handed over as a supplier rather
     * than run here, and building the definition is left to the event's owner.
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The entries share no state, so each pair stands alone, and removing a line drops only
        // that model's layer definition.
        event.registerLayerDefinition(BasicFishModel.LAYER, BasicFishModel::createBodyLayer);
        event.registerLayerDefinition(BasicSharkModel.LAYER, BasicSharkModel::createBodyLayer);
        event.registerLayerDefinition(LongSnoutModel.LAYER, LongSnoutModel::createBodyLayer);
        event.registerLayerDefinition(LobsterModel.LAYER, LobsterModel::createBodyLayer);
        event.registerLayerDefinition(ClamModel.LAYER, ClamModel::createBodyLayer);
        event.registerLayerDefinition(StarfishModel.LAYER, StarfishModel::createBodyLayer);
        event.registerLayerDefinition(SmallCrabModel.LAYER, SmallCrabModel::createBodyLayer);
        event.registerLayerDefinition(PatrickModel.LAYER, PatrickModel::createBodyLayer);
        event.registerLayerDefinition(BlooperModel.LAYER, BlooperModel::createBodyLayer);
        event.registerLayerDefinition(MantaRayModel.LAYER, MantaRayModel::createBodyLayer);
        event.registerLayerDefinition(NurseSharkModel.LAYER, NurseSharkModel::createBodyLayer);
        event.registerLayerDefinition(CompressorModel.LAYER, CompressorModel::createBodyLayer);
        event.registerLayerDefinition(WormModel.LAYER, WormModel::createBodyLayer);
        event.registerLayerDefinition(SnailModel.LAYER, SnailModel::createBodyLayer);
        event.registerLayerDefinition(ShrimpModel.LAYER, ShrimpModel::createBodyLayer);
        event.registerLayerDefinition(ArapaimaModel.LAYER, ArapaimaModel::createBodyLayer);
        event.registerLayerDefinition(CoconutCrabModel.LAYER, CoconutCrabModel::createBodyLayer);
        event.registerLayerDefinition(SwampEelModel.LAYER, SwampEelModel::createBodyLayer);
        event.registerLayerDefinition(LoachModel.LAYER, LoachModel::createBodyLayer);
        event.registerLayerDefinition(GrassTurtleModel.LAYER, GrassTurtleModel::createBodyLayer);
        event.registerLayerDefinition(DuckModel.LAYER, DuckModel::createBodyLayer);
        event.registerLayerDefinition(CapybaraModel.LAYER, CapybaraModel::createBodyLayer);
        event.registerLayerDefinition(GarModel.LAYER, GarModel::createBodyLayer);
        // A new model class with its own LAYER needs a matching line here, following the same
        // pattern as the entries above.
        event.registerLayerDefinition(CarpModel.LAYER, CarpModel::createBodyLayer);
    }
}
