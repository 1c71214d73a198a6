/*
 * Registers the client renderers for the mod's entities and its air compressor block entity when
 * the mod event bus fires the renderer registration event on the client. Most mobs go through
 * FantasticMobRenderer, either built directly or through the fish, shark and invertebrate helpers.
 * The helpers differ in how they pick a per-entity texture index and render size, and in whether
 * they pass a vertical offset or a shadow radius. The remaining types are bound to their own
 * renderer classes or to vanilla ones. Registration only stores factories: each lambda runs later
 * with a renderer context, so nothing here reads a live entity.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.client.model.ArapaimaModel;
import com.lorderen.fantastic.client.model.BasicFishModel;
import com.lorderen.fantastic.client.model.BasicSharkModel;
import com.lorderen.fantastic.client.model.BlooperModel;
import com.lorderen.fantastic.client.model.CapybaraModel;
import com.lorderen.fantastic.client.model.CarpModel;
import com.lorderen.fantastic.client.model.CoconutCrabModel;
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
import com.lorderen.fantastic.client.model.SnailModel;
import com.lorderen.fantastic.client.model.StarfishModel;
import com.lorderen.fantastic.client.model.SwampEelModel;
import com.lorderen.fantastic.client.model.WormModel;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.entity.SeatEntity;
import com.lorderen.fantastic.entity.SharkEntity;
import com.lorderen.fantastic.registry.FantasticBlockEntities;
import com.lorderen.fantastic.registry.FantasticEntityTypes;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The CLIENT dist and MOD bus values keep this handler off dedicated servers and attach its static
 * method to mod-lifecycle events rather than game events.
 */
@Mod.EventBusSubscriber(modid = FantasticFish.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FantasticRenderers {
	/**
	 * Private constructor: the class holds only static registration code and is never
	 * instantiated.
	 */
	private FantasticRenderers() {
	}

	/**
	 * Six colour names for the basic fish, passed unchanged to the renderer alongside the
	 * per-entity texture function built in fish.
	 */
	private static final String[] BASIC_FISH_TEXTURES = {
			"fishgreen", "fishgrey", "fishred", "fishyellow", "fishblue", "fishpurple"
	};

	/**
	 * Each call below binds one entity type or block entity type to a factory that receives the
	 * renderer context.
	 */
	@SubscribeEvent
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The trailing boolean pair is (scaled, glow): basic fish take their size from
		// getRenderSize and do not glow.
		fish(event, FantasticEntityTypes.BASIC_FISH.get(), BasicFishModel.LAYER, BasicFishModel::new, BASIC_FISH_TEXTURES, true, false);
		// Cave fish is the only fish passed glow true.
		fish(event, FantasticEntityTypes.CAVE_FISH.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"cavefish"}, true, true);
		fish(event, FantasticEntityTypes.SALMON.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"salmon", "salmon2"}, true, false);
		fish(event, FantasticEntityTypes.FEEDER.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"spotted_feeder"}, true, false);
		fish(event, FantasticEntityTypes.MOSSY.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"mossy_feeder"}, true, false);
		fish(event, FantasticEntityTypes.TUNA.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"tuna"}, true, false);
		fish(event, FantasticEntityTypes.FUNGUS.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"fungus_fish"}, true, false);
		// Creepedo is passed scaled false, so its size function is the constant 1.0 instead of
		// getRenderSize.
		fish(event, FantasticEntityTypes.CREEPEDO.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"creeperfish"}, false, false);
		fish(event, FantasticEntityTypes.CATFISH.get(), LongSnoutModel.LAYER, LongSnoutModel::new, new String[] {"catfish"}, true, false);
		fish(event, FantasticEntityTypes.SAILFISH.get(), LongSnoutModel.LAYER, LongSnoutModel::new, new String[] {"sailfish"}, true, false);
		fish(event, FantasticEntityTypes.BIGHEAD_CARP.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"bighead_carp"}, true, false);
		fish(event, FantasticEntityTypes.GRASS_CARP.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"grass_carp"}, true, false);
		fish(event, FantasticEntityTypes.CHUM_SALMON.get(), BasicFishModel.LAYER, BasicFishModel::new, new String[] {"chum_salmon"}, true, false);
		fish(event, FantasticEntityTypes.ARAPAIMA.get(), ArapaimaModel.LAYER, ArapaimaModel::new, new String[] {"arapaima"}, true, false);
		// Three nurse shark variants share one model; the entity's getTexture value is the index
		// handed to the renderer with these names.
		fish(event, FantasticEntityTypes.NURSE_SHARK.get(), NurseSharkModel.LAYER, NurseSharkModel::new, new String[] {"nurse_shark", "nurse_shark_stripe", "nurse_shark_spot"}, true, false);
		fish(event, FantasticEntityTypes.MANTA_RAY.get(), MantaRayModel.LAYER, MantaRayModel::new, new String[] {"manta_ray"}, true, false);

		// The four sharks share BasicSharkModel and a texture index fixed at 0, and each has a
		// single name in its array.
		shark(event, FantasticEntityTypes.GREAT_WHITE_SHARK.get(), new String[] {"great_white"});
		shark(event, FantasticEntityTypes.BULL_SHARK.get(), new String[] {"bull_shark"});
		shark(event, FantasticEntityTypes.TIGER_SHARK.get(), new String[] {"tiger_shark"});
		shark(event, FantasticEntityTypes.HAMMERHEAD_SHARK.get(), new String[] {"hammerhead"});

		// Lobster uses the six-argument invertebrate overload: constant size 0.7 and no vertical
		// offset argument.
		invertebrate(event, FantasticEntityTypes.LOBSTER.get(), LobsterModel.LAYER, LobsterModel::new, new String[] {"lobster_blue", "lobster_red", "lobster_black"}, entity -> 0.7D);
		event.registerEntityRenderer(FantasticEntityTypes.CLAM.get(), ClamRenderer::new);
		// Starfish and Patrick pass size 1.0 and a vertical offset of 1.42 through the
		// seven-argument overload.
		invertebrate(event, FantasticEntityTypes.STARFISH.get(), StarfishModel.LAYER, StarfishModel::new, new String[] {"seastar", "seastar2", "seastar3", "seastar4", "seastar5", "seastar6", "seastar7"}, entity -> 1.0D, 1.42D);
		event.registerEntityRenderer(FantasticEntityTypes.SMALL_CRAB.get(), SmallCrabRenderer::new);
		invertebrate(event, FantasticEntityTypes.PATRICK.get(), PatrickModel.LAYER, PatrickModel::new, new String[] {"patrick"}, entity -> 1.0D, 1.42D);
		// Blooper uses the shortest overload, which fills in size 1.0.
		invertebrate(event, FantasticEntityTypes.BLOOPER.get(), BlooperModel.LAYER, BlooperModel::new, new String[] {"blooper"});
		invertebrate(event, FantasticEntityTypes.CHINESE_MYSTERY_SNAIL.get(), SnailModel.LAYER, SnailModel::new, new String[] {"chinese_mystery_snail"}, entity -> 0.35D, 1.0D);
		invertebrate(event, FantasticEntityTypes.RIVER_SHRIMP.get(), ShrimpModel.LAYER, ShrimpModel::new, new String[] {"river_shrimp"}, entity -> 0.6D, 1.0D);
		// Swamp eel and loach also set a shadow radius (0.12 and 0.15) via the eight-argument
		// overload.
		invertebrate(event, FantasticEntityTypes.SWAMP_EEL.get(), SwampEelModel.LAYER, SwampEelModel::new, new String[] {"swamp_eel"}, entity -> 0.6D, 1.0D, 0.12F);
		invertebrate(event, FantasticEntityTypes.LOACH.get(), LoachModel.LAYER, LoachModel::new, new String[] {"loach"}, entity -> 0.55D, 1.0D, 0.15F);
		// Built directly rather than through a helper, with texture index 0, size 1.0, no glow or
		// scaling and an explicit vertical offset of 0.0.
		event.registerEntityRenderer(FantasticEntityTypes.GRASS_TURTLE.get(), c -> new FantasticMobRenderer<>(c, GrassTurtleModel.LAYER, GrassTurtleModel::new, new String[] {"grass_turtle"}, entity -> 0, entity -> 1.0D, false, false, 0.0D));
		// The seat gets an anonymous renderer that overrides only the texture method and adds no
		// drawing of its own.
		event.registerEntityRenderer(FantasticEntityTypes.SEAT.get(), c -> new EntityRenderer<SeatEntity>(c) {
			@Override
			public ResourceLocation m_5478_(SeatEntity entity) {
				return FantasticFish.rl("textures/models/seat.png");
			}
		});
		// NoopRenderer draws nothing for the lobster pot.
		event.registerEntityRenderer(FantasticEntityTypes.LOBSTER_POT.get(), NoopRenderer::new);
		// Duck size is 0.45 when m_6162_ is true and 1.0 otherwise; capybara below uses 0.55 the
		// same way.
		event.registerEntityRenderer(FantasticEntityTypes.DUCK.get(), c -> new FantasticMobRenderer<>(c, DuckModel.LAYER, DuckModel::new, new String[] {"duck"}, entity -> 0, entity -> entity.m_6162_() ? 0.45D : 1.0D, false, false, 0.0D));
		// ThrownItemRenderer draws the duck egg as its item.
		event.registerEntityRenderer(FantasticEntityTypes.DUCK_EGG.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(FantasticEntityTypes.CAPYBARA.get(), c -> new FantasticMobRenderer<>(c, CapybaraModel.LAYER, CapybaraModel::new, new String[] {"capybara"}, entity -> 0, entity -> entity.m_6162_() ? 0.55D : 1.0D, false, false, 0.0D));
		fish(event, FantasticEntityTypes.GAR.get(), GarModel.LAYER, GarModel::new, new String[] {"gar"}, true, false);
		fish(event, FantasticEntityTypes.CARP.get(), CarpModel.LAYER, CarpModel::new, new String[] {"carp"}, true, false);
		// Coconut crab, sand striker and worm use the eight-argument constructor with no vertical
		// offset; sand striker reuses LongSnoutModel with its own texture name.
		event.registerEntityRenderer(FantasticEntityTypes.COCONUT_CRAB.get(), c -> new FantasticMobRenderer<>(c, CoconutCrabModel.LAYER, CoconutCrabModel::new, new String[] {"coconut_crab"}, entity -> 0, entity -> 1.0D, false, false));
		event.registerEntityRenderer(FantasticEntityTypes.SAND_STRIKER.get(), c -> new FantasticMobRenderer<>(c, LongSnoutModel.LAYER, LongSnoutModel::new, new String[] {"sand_striker"}, entity -> 0, entity -> 1.0D, false, false));
		event.registerEntityRenderer(FantasticEntityTypes.HARPOON_PROJECTILE.get(), HarpoonRenderer::new);
		event.registerEntityRenderer(FantasticEntityTypes.WORM.get(), c -> new FantasticMobRenderer<>(c, WormModel.LAYER, WormModel::new, new String[] {"worm"}, entity -> 0, entity -> 1.0D, false, false));
		event.registerEntityRenderer(FantasticEntityTypes.WORM_HOOK.get(), WormHookRenderer::new);
		// The only block entity renderer registered here: AirCompressorRenderer for the air
		// compressor.
		event.registerBlockEntityRenderer(FantasticBlockEntities.AIR_COMPRESSOR.get(), AirCompressorRenderer::new);
	}

	/**
	 * Shared path for fish-like mobs: builds a texture-index function and a size function for type
	 * T, then registers a factory that hands them to FantasticMobRenderer together with the model
	 * layer, the model factory, the names and both flags. The scaled flag decides the size
	 * function here and is also passed on.
	 */
	private static <T extends Mob, M extends EntityModel<T>> void fish(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, ModelLayerLocation layer, java.util.function.Function<ModelPart, M> factory, String[] textures, boolean scaled, boolean glow) {
		// The texture index is checked against AbstractFantasticFish first, then
		// AbstractCatchableWaterMob, and falls back to 0 for any other Mob.
		java.util.function.ToIntFunction<T> texture = entity -> entity instanceof AbstractFantasticFish fish ? fish.getTexture() : entity instanceof AbstractCatchableWaterMob mob ? mob.getTexture() : 0;
		// With scaled true, a fish reports getRenderSize and any other mob gets 1.0; with scaled
		// false every entity gets 1.0, as for the creepedo.
		java.util.function.ToDoubleFunction<T> size = scaled ? (entity -> entity instanceof AbstractFantasticFish fish ? fish.getRenderSize() : 1.0D) : entity -> 1.0D;
		event.registerEntityRenderer(type, c -> new FantasticMobRenderer<>(c, layer, factory, textures, texture, size, glow, scaled));
	}

	/**
	 * Sharks get no per-entity texture index or scaling: index 0, size 1.0, no glow, no scaled
	 * flag.
	 */
	private static <T extends SharkEntity> void shark(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, String[] textures) {
		event.registerEntityRenderer(type, c -> new FantasticMobRenderer<>(c, BasicSharkModel.LAYER, BasicSharkModel::new, textures, entity -> 0, entity -> 1.0D, false, false));
	}

	/**
	 * The overloads chain from fewest to most arguments; this one defaults size to 1.0 and
	 * delegates to the next.
	 */
	private static <T extends AbstractCatchableWaterMob, M extends EntityModel<T>> void invertebrate(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, ModelLayerLocation layer, java.util.function.Function<ModelPart, M> factory, String[] textures) {
		invertebrate(event, type, layer, factory, textures, entity -> 1.0D);
	}

	/**
	 * The texture index is read straight from AbstractCatchableWaterMob.getTexture, which the type
	 * bound on T makes callable without a cast; no offset argument is passed.
	 */
	private static <T extends AbstractCatchableWaterMob, M extends EntityModel<T>> void invertebrate(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, ModelLayerLocation layer, java.util.function.Function<ModelPart, M> factory, String[] textures, java.util.function.ToDoubleFunction<T> size) {
		event.registerEntityRenderer(type, c -> new FantasticMobRenderer<>(c, layer, factory, textures, AbstractCatchableWaterMob::getTexture, size, false, false));
	}

	/**
	 * Same as the overload above, but passes yOffset to the nine-argument constructor.
	 */
	private static <T extends AbstractCatchableWaterMob, M extends EntityModel<T>> void invertebrate(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, ModelLayerLocation layer, java.util.function.Function<ModelPart, M> factory, String[] textures, java.util.function.ToDoubleFunction<T> size, double yOffset) {
		event.registerEntityRenderer(type, c -> new FantasticMobRenderer<>(c, layer, factory, textures, AbstractCatchableWaterMob::getTexture, size, false, false, yOffset));
	}

	/**
	 * Calls withShadowRadius on each renderer the factory builds, so the shadow is applied every
	 * time the factory runs for a context.
	 */
	private static <T extends AbstractCatchableWaterMob, M extends EntityModel<T>> void invertebrate(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, ModelLayerLocation layer, java.util.function.Function<ModelPart, M> factory, String[] textures, java.util.function.ToDoubleFunction<T> size, double yOffset, float shadow) {
		event.registerEntityRenderer(type, c -> new FantasticMobRenderer<>(c, layer, factory, textures, AbstractCatchableWaterMob::getTexture, size, false, false, yOffset).withShadowRadius(shadow));
	}
}
