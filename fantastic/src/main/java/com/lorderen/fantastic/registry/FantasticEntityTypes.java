/*
 * Declares every entity type the mod adds, all held in the one ENTITY_TYPES deferred register, so
 * each public constant is a RegistryObject whose builder supplier runs only when that register
 * performs registration. Most water animals go through the fish, mob and shark helpers, which
 * build the same WATER_CREATURE builder chain and differ only in the class bound they accept. Land
 * animals, the monster, the seat and the projectiles and placed objects are written out in full,
 * because they use other categories or other fixed values. fishForVariant turns a stored integer
 * variant into one of the registered fish types, so it may only be called once registration has
 * finished.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.entity.ArapaimaEntity;
import com.lorderen.fantastic.entity.BasicFishEntity;
import com.lorderen.fantastic.entity.BigheadCarpEntity;
import com.lorderen.fantastic.entity.BlooperEntity;
import com.lorderen.fantastic.entity.BullSharkEntity;
import com.lorderen.fantastic.entity.CapybaraEntity;
import com.lorderen.fantastic.entity.CarpEntity;
import com.lorderen.fantastic.entity.CatfishEntity;
import com.lorderen.fantastic.entity.CaveFishEntity;
import com.lorderen.fantastic.entity.ChineseMysterySnailEntity;
import com.lorderen.fantastic.entity.ChumSalmonEntity;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.entity.CoconutCrabEntity;
import com.lorderen.fantastic.entity.CreepedoEntity;
import com.lorderen.fantastic.entity.DuckEggEntity;
import com.lorderen.fantastic.entity.DuckEntity;
import com.lorderen.fantastic.entity.FeederEntity;
import com.lorderen.fantastic.entity.FungusEntity;
import com.lorderen.fantastic.entity.GarEntity;
import com.lorderen.fantastic.entity.GrassCarpEntity;
import com.lorderen.fantastic.entity.GrassTurtleEntity;
import com.lorderen.fantastic.entity.GreatWhiteSharkEntity;
import com.lorderen.fantastic.entity.HammerheadSharkEntity;
import com.lorderen.fantastic.entity.HarpoonEntity;
import com.lorderen.fantastic.entity.LoachEntity;
import com.lorderen.fantastic.entity.LobsterEntity;
import com.lorderen.fantastic.entity.LobsterPotEntity;
import com.lorderen.fantastic.entity.MantaRayEntity;
import com.lorderen.fantastic.entity.MossyEntity;
import com.lorderen.fantastic.entity.NurseSharkEntity;
import com.lorderen.fantastic.entity.PatrickEntity;
import com.lorderen.fantastic.entity.RiverShrimpEntity;
import com.lorderen.fantastic.entity.SailfishEntity;
import com.lorderen.fantastic.entity.SalmonEntity;
import com.lorderen.fantastic.entity.SandStrikerEntity;
import com.lorderen.fantastic.entity.SeatEntity;
import com.lorderen.fantastic.entity.SharkEntity;
import com.lorderen.fantastic.entity.SmallCrabEntity;
import com.lorderen.fantastic.entity.StarfishEntity;
import com.lorderen.fantastic.entity.SwampEelEntity;
import com.lorderen.fantastic.entity.TigerSharkEntity;
import com.lorderen.fantastic.entity.TunaEntity;
import com.lorderen.fantastic.entity.WormEntity;
import com.lorderen.fantastic.entity.WormFishingHook;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticEntityTypes {
    /**
     * Every constant below is an entry in this register; calling get() on any of them fails until
     * registration has run for this register under the mod id.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, FantasticFish.MODID);

    /**
     * Registers name under the mod id and also passes the same name to the final m_20712_ call, so
     * the two always agree. The width and height go to m_20699_; the fixed 8 and 1 are shared by
     * every entry built here, so changing them changes all fish at once. The bound limits callers
     * to AbstractFantasticFish subclasses.
     */
    private static <T extends AbstractFantasticFish> RegistryObject<EntityType<T>> fish(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<T>m_20704_(factory, MobCategory.WATER_CREATURE)
                .m_20699_(width, height)
                .m_20702_(8)
                .m_20717_(1)
                .m_20712_(name));
    }

    /**
     * Same builder chain as fish, including the fixed 8 and 1, but bounded to
     * AbstractCatchableWaterMob subclasses so those types can be registered with identical
     * settings.
     */
    private static <T extends AbstractCatchableWaterMob> RegistryObject<EntityType<T>> mob(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<T>m_20704_(factory, MobCategory.WATER_CREATURE)
                .m_20699_(width, height)
                .m_20702_(8)
                .m_20717_(1)
                .m_20712_(name));
    }

    /**
     * A third copy of the same chain, bounded to SharkEntity subclasses; only the class bound
     * separates it from fish and mob.
     */
    private static <T extends SharkEntity> RegistryObject<EntityType<T>> shark(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<T>m_20704_(factory, MobCategory.WATER_CREATURE)
                .m_20699_(width, height)
                .m_20702_(8)
                .m_20717_(1)
                .m_20712_(name));
    }

    /**
     * Most of the standard fish share the 1.56 by 1.15 box; only sailfish, nurse shark, manta ray,
     * gar and carp pass their own sizes.
     */
    public static final RegistryObject<EntityType<BasicFishEntity>> BASIC_FISH = fish("basic_fish", BasicFishEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<CaveFishEntity>> CAVE_FISH = fish("cave_fish", CaveFishEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<SalmonEntity>> SALMON = fish("salmon", SalmonEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<FeederEntity>> FEEDER = fish("feeder", FeederEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<MossyEntity>> MOSSY = fish("mossy", MossyEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<TunaEntity>> TUNA = fish("tuna", TunaEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<FungusEntity>> FUNGUS = fish("fungus", FungusEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<CatfishEntity>> CATFISH = fish("catfish", CatfishEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<SailfishEntity>> SAILFISH = fish("sailfish", SailfishEntity::new, 1.80F, 0.90F);
    public static final RegistryObject<EntityType<BigheadCarpEntity>> BIGHEAD_CARP = fish("bighead_carp", BigheadCarpEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<GrassCarpEntity>> GRASS_CARP = fish("grass_carp", GrassCarpEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<ChumSalmonEntity>> CHUM_SALMON = fish("chum_salmon", ChumSalmonEntity::new, 1.56F, 1.15F);
    public static final RegistryObject<EntityType<ArapaimaEntity>> ARAPAIMA = fish("arapaima", ArapaimaEntity::new, 1.56F, 1.15F);
    /**
     * Registered through fish rather than shark, which only compiles because NurseSharkEntity is
     * an AbstractFantasticFish; moving it to shark needs a SharkEntity subclass.
     */
    public static final RegistryObject<EntityType<NurseSharkEntity>> NURSE_SHARK = fish("nurse_shark", NurseSharkEntity::new, 2.0F, 0.9F);
    /**
     * Widest and flattest of the fish boxes, 2.5 wide by 0.6 high.
     */
    public static final RegistryObject<EntityType<MantaRayEntity>> MANTA_RAY = fish("manta_ray", MantaRayEntity::new, 2.5F, 0.6F);

    /**
     * Small catchable water mobs, all with boxes under one block in each direction, registered
     * with the same fixed values as the fish.
     */
    public static final RegistryObject<EntityType<LobsterEntity>> LOBSTER = mob("lobster", LobsterEntity::new, 0.6F, 0.5F);
    public static final RegistryObject<EntityType<ClamEntity>> CLAM = mob("clam", ClamEntity::new, 0.5F, 0.4F);
    public static final RegistryObject<EntityType<StarfishEntity>> STARFISH = mob("starfish", StarfishEntity::new, 0.5F, 0.2F);
    public static final RegistryObject<EntityType<SmallCrabEntity>> SMALL_CRAB = mob("small_crab", SmallCrabEntity::new, 0.4F, 0.3F);
    public static final RegistryObject<EntityType<PatrickEntity>> PATRICK = mob("patrick", PatrickEntity::new, 0.6F, 0.6F);
    public static final RegistryObject<EntityType<BlooperEntity>> BLOOPER = mob("blooper", BlooperEntity::new, 0.8F, 0.8F);
    public static final RegistryObject<EntityType<CreepedoEntity>> CREEPEDO = mob("creepedo", CreepedoEntity::new, 0.6F, 0.4F);
    public static final RegistryObject<EntityType<ChineseMysterySnailEntity>> CHINESE_MYSTERY_SNAIL = mob("chinese_mystery_snail", ChineseMysterySnailEntity::new, 0.4F, 0.3F);
    public static final RegistryObject<EntityType<RiverShrimpEntity>> RIVER_SHRIMP = mob("river_shrimp", RiverShrimpEntity::new, 0.4F, 0.25F);
    public static final RegistryObject<EntityType<LoachEntity>> LOACH = mob("loach", LoachEntity::new, 0.75F, 0.3F);
    /**
     * GAR and CARP sit among the mob entries but use the fish helper; fishForVariant returns them
     * for variants 18 and 19.
     */
    public static final RegistryObject<EntityType<GarEntity>> GAR = fish("gar", GarEntity::new, 1.8F, 0.6F);
    public static final RegistryObject<EntityType<CarpEntity>> CARP = fish("carp", CarpEntity::new, 1.3F, 0.75F);
    public static final RegistryObject<EntityType<GrassTurtleEntity>> GRASS_TURTLE = mob("grass_turtle", GrassTurtleEntity::new, 1.0F, 0.9F);
    public static final RegistryObject<EntityType<SwampEelEntity>> SWAMP_EEL = mob("swamp_eel", SwampEelEntity::new, 0.65F, 0.2F);
    /**
     * Written out in full because it uses CREATURE instead of WATER_CREATURE and passes 3 where
     * the water helpers pass 1.
     */
    public static final RegistryObject<EntityType<DuckEntity>> DUCK = ENTITY_TYPES.register("duck",
            () -> EntityType.Builder.<DuckEntity>m_20704_(DuckEntity::new, MobCategory.CREATURE).m_20699_(0.65F, 0.9F).m_20702_(8).m_20717_(3).m_20712_("duck"));
    /**
     * A MISC entry with its own fixed values, 4 and 10, unlike every creature here.
     */
    public static final RegistryObject<EntityType<DuckEggEntity>> DUCK_EGG = ENTITY_TYPES.register("duck_egg",
            () -> EntityType.Builder.<DuckEggEntity>m_20704_(DuckEggEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_("duck_egg"));
    public static final RegistryObject<EntityType<CapybaraEntity>> CAPYBARA = ENTITY_TYPES.register("capybara",
            () -> EntityType.Builder.<CapybaraEntity>m_20704_(CapybaraEntity::new, MobCategory.CREATURE).m_20699_(1.0F, 1.0F).m_20702_(8).m_20717_(3).m_20712_("capybara"));

    /**
     * A tiny 0.001 box and no m_20717_ call at all, so this is the only entry left with the
     * builder's default for that setting.
     */
    public static final RegistryObject<EntityType<SeatEntity>> SEAT = ENTITY_TYPES.register("seat",
            () -> EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                    .m_20699_(0.001F, 0.001F)
                    .m_20702_(8)
                    .m_20712_("seat"));

    /**
     * Like DUCK and CAPYBARA, a CREATURE with the fixed values 8 and 3.
     */
    public static final RegistryObject<EntityType<CoconutCrabEntity>> COCONUT_CRAB = ENTITY_TYPES.register("coconut_crab",
            () -> EntityType.Builder.<CoconutCrabEntity>m_20704_(CoconutCrabEntity::new, MobCategory.CREATURE).m_20699_(0.95F, 0.75F).m_20702_(8).m_20717_(3).m_20712_("coconut_crab"));

    /**
     * The four sharks use the shark helper, with boxes from 2.2 to 2.6 wide.
     */
    public static final RegistryObject<EntityType<GreatWhiteSharkEntity>> GREAT_WHITE_SHARK = shark("great_white_shark", GreatWhiteSharkEntity::new, 2.6F, 1.0F);
    public static final RegistryObject<EntityType<BullSharkEntity>> BULL_SHARK = shark("bull_shark", BullSharkEntity::new, 2.2F, 0.9F);
    public static final RegistryObject<EntityType<TigerSharkEntity>> TIGER_SHARK = shark("tiger_shark", TigerSharkEntity::new, 2.4F, 0.9F);
    public static final RegistryObject<EntityType<HammerheadSharkEntity>> HAMMERHEAD_SHARK = shark("hammerhead_shark", HammerheadSharkEntity::new, 2.4F, 0.9F);
    /**
     * The only MONSTER category entry in this class, otherwise built like the land creatures with
     * 8 and 3.
     */
    public static final RegistryObject<EntityType<SandStrikerEntity>> SAND_STRIKER = ENTITY_TYPES.register("sand_striker",
            () -> EntityType.Builder.<SandStrikerEntity>m_20704_(SandStrikerEntity::new, MobCategory.MONSTER).m_20699_(0.90F, 0.60F).m_20702_(8).m_20717_(3).m_20712_("sand_striker"));

    /**
     * Passes 6 where the other creatures pass 8.
     */
    public static final RegistryObject<EntityType<WormEntity>> WORM = ENTITY_TYPES.register("worm",
            () -> EntityType.Builder.<WormEntity>m_20704_(WormEntity::new, MobCategory.CREATURE).m_20699_(0.4F, 0.2F).m_20702_(6).m_20717_(3).m_20712_("worm"));
    /**
     * The only entry with the two extra argument-less calls m_20716_ and m_20698_, made before the
     * size is set.
     */
    public static final RegistryObject<EntityType<WormFishingHook>> WORM_HOOK = ENTITY_TYPES.register("worm_hook",
            () -> EntityType.Builder.<WormFishingHook>m_20704_(WormFishingHook::new, MobCategory.MISC).m_20716_().m_20698_().m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(1).m_20712_("worm_hook"));
    /**
     * MISC entry sized 0.5 by 0.5 with the same 8 and 1 as the water helpers.
     */
    public static final RegistryObject<EntityType<HarpoonEntity>> HARPOON_PROJECTILE = ENTITY_TYPES.register("harpoon_projectile",
            () -> EntityType.Builder.<HarpoonEntity>m_20704_(HarpoonEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(8).m_20717_(1).m_20712_("harpoon_projectile"));
    /**
     * MISC entry with the largest second fixed value in the class, 20, and 4 for the first.
     */
    public static final RegistryObject<EntityType<LobsterPotEntity>> LOBSTER_POT = ENTITY_TYPES.register("lobster_pot",
            () -> EntityType.Builder.<LobsterPotEntity>m_20704_(LobsterPotEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20702_(4).m_20717_(20).m_20712_("lobster_pot"));

    /**
     * Maps a saved variant number to a fish type; for example, 11 and 12 both give SALMON, while
     * 0, 5, 20 or any negative value fall to BASIC_FISH. Every branch calls get(), so it works
     * only after ENTITY_TYPES has registered.
     */
    public static EntityType<? extends AbstractFantasticFish> fishForVariant(int variant) {
        return switch (variant) {
            case 6 -> CAVE_FISH.get();
            case 7 -> FEEDER.get();
            case 8 -> MOSSY.get();
            case 9 -> TUNA.get();
            case 10 -> CATFISH.get();
            case 11, 12 -> SALMON.get();
            case 13 -> FUNGUS.get();
            case 14 -> BIGHEAD_CARP.get();
            case 15 -> GRASS_CARP.get();
            case 16 -> CHUM_SALMON.get();
            case 17 -> ARAPAIMA.get();
            case 18 -> GAR.get();
            case 19 -> CARP.get();
            default -> BASIC_FISH.get();
        };
    }

    /**
     * Private so the class only serves as a holder for the static registrations.
     */
    private FantasticEntityTypes() {
    }
}
