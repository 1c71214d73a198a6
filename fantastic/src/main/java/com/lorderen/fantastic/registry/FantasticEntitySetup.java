/*
 * Gives Forge, over the mod event bus, the attribute sets and spawn placement rules for the mod's
 * entity types. onAttributeCreation pairs each type with an attribute supplier, mostly from the
 * createAttributes method of its own entity class. onSpawnPlacement gives each type a placement
 * type, the MOTION_BLOCKING_NO_LEAVES heightmap and a predicate, mostly through inWater. Both
 * handlers cover the same set of types, so a new type needs an entry in each. The RegistryObjects
 * are only resolved inside the handlers, which Forge fires after entity types are registered.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.entity.ArapaimaEntity;
import com.lorderen.fantastic.entity.BlooperEntity;
import com.lorderen.fantastic.entity.CapybaraEntity;
import com.lorderen.fantastic.entity.CarpEntity;
import com.lorderen.fantastic.entity.ChineseMysterySnailEntity;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.entity.CoconutCrabEntity;
import com.lorderen.fantastic.entity.CreepedoEntity;
import com.lorderen.fantastic.entity.DuckEntity;
import com.lorderen.fantastic.entity.GarEntity;
import com.lorderen.fantastic.entity.GrassTurtleEntity;
import com.lorderen.fantastic.entity.LobsterEntity;
import com.lorderen.fantastic.entity.PatrickEntity;
import com.lorderen.fantastic.entity.RiverShrimpEntity;
import com.lorderen.fantastic.entity.SandStrikerEntity;
import com.lorderen.fantastic.entity.SharkEntity;
import com.lorderen.fantastic.entity.SmallCrabEntity;
import com.lorderen.fantastic.entity.StarfishEntity;
import com.lorderen.fantastic.entity.WormEntity;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Both handled events are mod bus events, so the subscriber sits on the MOD bus; on the Forge game
 * bus neither handler would run.
 */
@Mod.EventBusSubscriber(modid = FantasticFish.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FantasticEntitySetup {

    /** Registers the attributes of all mod entity types. */
    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // These twelve types all take the shared AbstractFantasticFish supplier, so they go
        // through the put helper.
        put(event, FantasticEntityTypes.BASIC_FISH);
        put(event, FantasticEntityTypes.CAVE_FISH);
        put(event, FantasticEntityTypes.SALMON);
        put(event, FantasticEntityTypes.FEEDER);
        put(event, FantasticEntityTypes.MOSSY);
        put(event, FantasticEntityTypes.TUNA);
        put(event, FantasticEntityTypes.FUNGUS);
        put(event, FantasticEntityTypes.CATFISH);
        put(event, FantasticEntityTypes.SAILFISH);
        put(event, FantasticEntityTypes.BIGHEAD_CARP);
        put(event, FantasticEntityTypes.GRASS_CARP);
        put(event, FantasticEntityTypes.CHUM_SALMON);
        // From here on, each type mostly gets the supplier built by its own class's
        // createAttributes, passed straight to event.put.
        event.put(FantasticEntityTypes.ARAPAIMA.get(), ArapaimaEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.LOBSTER.get(), LobsterEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.CLAM.get(), ClamEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.STARFISH.get(), StarfishEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.SMALL_CRAB.get(), SmallCrabEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.PATRICK.get(), PatrickEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.BLOOPER.get(), BlooperEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.CREEPEDO.get(), CreepedoEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL.get(), ChineseMysterySnailEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.RIVER_SHRIMP.get(), RiverShrimpEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.COCONUT_CRAB.get(), CoconutCrabEntity.createAttributes().m_22265_());
        // Swamp eel and loach get the same supplier built inline from WaterAnimal.m_21552_(), with
        // 6.0 for Attributes.f_22276_ and 0.9 for Attributes.f_22279_; the two chains are
        // separate, so editing one leaves the other unchanged.
        event.put(
                FantasticEntityTypes.SWAMP_EEL.get(),
                WaterAnimal.m_21552_().m_22268_(Attributes.f_22276_, 6.0).m_22268_(Attributes.f_22279_, 0.9).m_22265_());
        event.put(
                FantasticEntityTypes.LOACH.get(),
                WaterAnimal.m_21552_().m_22268_(Attributes.f_22276_, 6.0).m_22268_(Attributes.f_22279_, 0.9).m_22265_());
        event.put(FantasticEntityTypes.GAR.get(), GarEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.CARP.get(), CarpEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.GRASS_TURTLE.get(), GrassTurtleEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.DUCK.get(), DuckEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.CAPYBARA.get(), CapybaraEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.SAND_STRIKER.get(), SandStrikerEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.WORM.get(), WormEntity.createAttributes().m_22265_());
        // Nurse shark and manta ray get the same AbstractFantasticFish supplier that put would
        // give, written out with event.put.
        event.put(
                FantasticEntityTypes.NURSE_SHARK.get(), AbstractFantasticFish.createAttributes().m_22265_());
        event.put(
                FantasticEntityTypes.MANTA_RAY.get(), AbstractFantasticFish.createAttributes().m_22265_());
        // All four shark types share SharkEntity.createAttributes, so changing it affects each of
        // them.
        event.put(FantasticEntityTypes.GREAT_WHITE_SHARK.get(), SharkEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.BULL_SHARK.get(), SharkEntity.createAttributes().m_22265_());
        event.put(FantasticEntityTypes.TIGER_SHARK.get(), SharkEntity.createAttributes().m_22265_());
        event.put(
                FantasticEntityTypes.HAMMERHEAD_SHARK.get(), SharkEntity.createAttributes().m_22265_());
    }

    /**
     * Registers the standard fish attributes for the given type.
     *
     * @param event Event
     * @param type Entity type
     */
    private static void put(EntityAttributeCreationEvent event, RegistryObject<? extends EntityType<? extends AbstractFantasticFish>> type) {
        // type.get() is only called here, during the event, so the RegistryObject must already be
        // filled; the wildcard bound limits this helper to types whose entity extends
        // AbstractFantasticFish.
        event.put(type.get(), AbstractFantasticFish.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onSpawnPlacement(SpawnPlacementRegisterEvent event) {
        // Each inWater call registers the IN_WATER rule, so these types spawn only where inWater's
        // fluid check passes.
        inWater(event, FantasticEntityTypes.BASIC_FISH);
        inWater(event, FantasticEntityTypes.CAVE_FISH);
        inWater(event, FantasticEntityTypes.SALMON);
        inWater(event, FantasticEntityTypes.FEEDER);
        inWater(event, FantasticEntityTypes.MOSSY);
        inWater(event, FantasticEntityTypes.TUNA);
        inWater(event, FantasticEntityTypes.FUNGUS);
        inWater(event, FantasticEntityTypes.CATFISH);
        inWater(event, FantasticEntityTypes.SAILFISH);
        inWater(event, FantasticEntityTypes.BIGHEAD_CARP);
        inWater(event, FantasticEntityTypes.GRASS_CARP);
        inWater(event, FantasticEntityTypes.CHUM_SALMON);
        inWater(event, FantasticEntityTypes.ARAPAIMA);
        inWater(event, FantasticEntityTypes.LOBSTER);
        inWater(event, FantasticEntityTypes.CLAM);
        inWater(event, FantasticEntityTypes.STARFISH);
        inWater(event, FantasticEntityTypes.PATRICK);
        inWater(event, FantasticEntityTypes.BLOOPER);
        inWater(event, FantasticEntityTypes.CREEPEDO);
        inWater(event, FantasticEntityTypes.CHINESE_MYSTERY_SNAIL);
        inWater(event, FantasticEntityTypes.RIVER_SHRIMP);
        inWater(event, FantasticEntityTypes.NURSE_SHARK);
        inWater(event, FantasticEntityTypes.MANTA_RAY);
        inWater(event, FantasticEntityTypes.GREAT_WHITE_SHARK);
        inWater(event, FantasticEntityTypes.BULL_SHARK);
        inWater(event, FantasticEntityTypes.TIGER_SHARK);
        inWater(event, FantasticEntityTypes.HAMMERHEAD_SHARK);
        // The small crab uses ON_GROUND but its predicate is an OR: it passes either where
        // inWater's fluid test passes, or where level.m_8055_ of pos.m_7495_() satisfies m_60815_.
        // REPLACE drops any predicate already set for the type, where AND or OR would combine with
        // it.
        event.register(
                FantasticEntityTypes.SMALL_CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                        || level.m_8055_(pos.m_7495_()).m_60815_(),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The sand striker delegates all five lambda arguments unchanged to Monster.m_219013_, so
        // its spawning follows that method's rule.
        event.register(
                FantasticEntityTypes.SAND_STRIKER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> Monster.m_219013_(entityType, level, spawnType, pos, random),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The worm has no fluid check at all; it passes only when level.m_8055_ of pos.m_7495_()
        // is Blocks.f_50440_.
        event.register(
                FantasticEntityTypes.WORM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // Duck and grass turtle also get the IN_WATER rule here, the same as the fish types.
        inWater(event, FantasticEntityTypes.SWAMP_EEL);
        inWater(event, FantasticEntityTypes.LOACH);
        inWater(event, FantasticEntityTypes.GAR);
        inWater(event, FantasticEntityTypes.CARP);
        inWater(event, FantasticEntityTypes.GRASS_TURTLE);
        inWater(event, FantasticEntityTypes.DUCK);
        // The capybara negates inWater's fluid test, so it rejects every position an IN_WATER type
        // would accept, and also requires m_280296_ on the state at pos.m_7495_().
        event.register(
                FantasticEntityTypes.CAPYBARA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> !level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                        && level.m_8055_(pos.m_7495_()).m_280296_(),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The coconut crab uses the same negated fluid test as the capybara, but its second
        // condition is membership of the state at pos.m_7495_() in BlockTags.f_13029_.
        event.register(
                FantasticEntityTypes.COCONUT_CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> !level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                        && level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }

    /**
     * Registers one type with the shared IN_WATER rule: the predicate passes only if the fluid
     * state at pos matches FluidTags.f_13131_, and ignores the spawn type and random source.
     */
    private static void inWater(
            SpawnPlacementRegisterEvent event, RegistryObject<? extends EntityType<? extends Mob>> type) {
        // The raw EntityType cast is needed because register ties the predicate's type parameter
        // to the entity type, and the wildcard type from the RegistryObject cannot be matched to
        // it.
        event.register(
                (EntityType) type.get(),
                SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_6425_(pos).m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * The class holds only static event handlers, so it has no instances.
     */
    private FantasticEntitySetup() {}
}
