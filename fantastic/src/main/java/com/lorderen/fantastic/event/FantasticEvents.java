/*
 * Runs the gameplay hooks for the fish mod, driven by Forge event handlers. Each fish gets its
 * size and texture once, through initializeFish, guarded by its has-not-spawned flag. Wearing the
 * full diver set changes step height, underwater air and jumping, and lobsters and closed clams
 * have their own damage rules. A fishing net turns mod fish and some vanilla water mobs into
 * items. onLevelTick runs the periodic spawners on fixed tick intervals, and each one walks the
 * level's players, checks a nearby-count cap, probes random columns with scanWaterColumn,
 * findWaterSurface or a bank search, and then adds entities. All shared state is static and final:
 * the weighted biome tables, the neighbour offsets and the caps.
 */
package com.lorderen.fantastic.event;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.armor.FantasticArmorItem;
import com.lorderen.fantastic.capability.DiverAirCapability;
import com.lorderen.fantastic.config.FantasticConfig;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.AbstractFantasticFish;
import com.lorderen.fantastic.entity.BasicFishEntity;
import com.lorderen.fantastic.entity.BlooperEntity;
import com.lorderen.fantastic.entity.CapybaraEntity;
import com.lorderen.fantastic.entity.CaveFishEntity;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.entity.DuckEntity;
import com.lorderen.fantastic.entity.GrassTurtleEntity;
import com.lorderen.fantastic.entity.LobsterEntity;
import com.lorderen.fantastic.entity.MantaRayEntity;
import com.lorderen.fantastic.entity.NurseSharkEntity;
import com.lorderen.fantastic.entity.SailfishEntity;
import com.lorderen.fantastic.entity.SharkEntity;
import com.lorderen.fantastic.entity.SmallCrabEntity;
import com.lorderen.fantastic.entity.StarfishEntity;
import com.lorderen.fantastic.entity.TunaEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;
import com.lorderen.fantastic.world.FishermanHutPiece;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every handler is static, so the subscriber annotation registers the class itself, and the
 * private constructor stops anyone making an instance.
 */
@Mod.EventBusSubscriber(modid = FantasticFish.MODID)
public final class FantasticEvents {

    /**
     * One spawn-table row: a supplier so the registered type is looked up only when the row is
     * picked, a weight relative to the other rows of its table, and an inclusive min..max group
     * size that attemptWaterSpawn uses for every type except ducks.
     */
    private record WeightedSpawn(Supplier<? extends EntityType<? extends Mob>> type,
                                 int weight, int min, int max) {
    }

    /**
     * Weights add up to 185, so for example the manta ray row wins 2 of every 185 weighted rolls;
     * the table is used for columns whose biome carries the ocean tag tested second in
     * attemptWaterSpawn.
     */
    private static final List<WeightedSpawn> OCEAN_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.BASIC_FISH, 30, 3, 7),
            new WeightedSpawn(FantasticEntityTypes.SALMON, 25, 2, 5),
            new WeightedSpawn(FantasticEntityTypes.TUNA, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.SAILFISH, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.FEEDER, 6, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.MOSSY, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.FUNGUS, 3, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.LOBSTER, 12, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.CLAM, 12, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.STARFISH, 15, 1, 5),
            new WeightedSpawn(FantasticEntityTypes.SMALL_CRAB, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.PATRICK, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.NURSE_SHARK, 5, 1, 1),
            new WeightedSpawn(FantasticEntityTypes.MANTA_RAY, 2, 1, 1),
            new WeightedSpawn(FantasticEntityTypes.BLOOPER, 6, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GREAT_WHITE_SHARK, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.BULL_SHARK, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.TIGER_SHARK, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.HAMMERHEAD_SHARK, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHUM_SALMON, 15, 2, 5)
    );

    /**
     * Weights add up to 179; the DUCK row's min and max are ignored because attemptWaterSpawn
     * sizes duck groups with duckGroupSize instead.
     */
    private static final List<WeightedSpawn> RIVER_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.BASIC_FISH, 30, 3, 6),
            new WeightedSpawn(FantasticEntityTypes.SALMON, 20, 2, 5),
            new WeightedSpawn(FantasticEntityTypes.CATFISH, 7, 2, 4),
            new WeightedSpawn(FantasticEntityTypes.FEEDER, 6, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.MOSSY, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.SMALL_CRAB, 15, 2, 3),
            new WeightedSpawn(FantasticEntityTypes.BIGHEAD_CARP, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GRASS_CARP, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.CHUM_SALMON, 15, 2, 5),
            new WeightedSpawn(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 10, 2, 4),
            new WeightedSpawn(FantasticEntityTypes.RIVER_SHRIMP, 12, 2, 5),
            new WeightedSpawn(FantasticEntityTypes.SWAMP_EEL, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.LOACH, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GRASS_TURTLE, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.DUCK, 3, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.CARP, 12, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GAR, 1, 1, 1)
    );

    /**
     * Weights add up to 120; the table is chosen only when the biome has no jungle, ocean or river
     * tag, because attemptWaterSpawn stops at the first tag that matches.
     */
    private static final List<WeightedSpawn> SWAMP_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.BASIC_FISH, 20, 2, 4),
            new WeightedSpawn(FantasticEntityTypes.FEEDER, 6, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.MOSSY, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.FUNGUS, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.SMALL_CRAB, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.BIGHEAD_CARP, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GRASS_CARP, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.RIVER_SHRIMP, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.SWAMP_EEL, 10, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.LOACH, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GRASS_TURTLE, 5, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.DUCK, 3, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GAR, 10, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CARP, 8, 1, 2)
    );

    /**
     * Weights add up to 39: with pickWeighted a roll of 0 gives the sand striker, rolls 1 to 30
     * give the crab and rolls 31 to 38 give the lobster.
     */
    private static final List<WeightedSpawn> BEACH_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.SAND_STRIKER, 1, 1, 1),
            new WeightedSpawn(FantasticEntityTypes.SMALL_CRAB, 30, 2, 4),
            new WeightedSpawn(FantasticEntityTypes.LOBSTER, 8, 1, 2)
    );

    /**
     * Fallback table, weights adding up to 131, for any biome that matches none of the tags
     * checked in attemptWaterSpawn.
     */
    private static final List<WeightedSpawn> LAKE_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.BASIC_FISH, 20, 2, 3),
            new WeightedSpawn(FantasticEntityTypes.SALMON, 12, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CATFISH, 4, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.FEEDER, 5, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.MOSSY, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.FUNGUS, 2, 1, 1),
            new WeightedSpawn(FantasticEntityTypes.SMALL_CRAB, 10, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.BIGHEAD_CARP, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GRASS_CARP, 7, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHUM_SALMON, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.SWAMP_EEL, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.LOACH, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GRASS_TURTLE, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.RIVER_SHRIMP, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.DUCK, 3, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.CARP, 7, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GAR, 1, 1, 1)
    );

    /**
     * Weights add up to 131; it is checked before every other table, so a biome that also carries
     * the ocean or river tag still draws from here.
     */
    private static final List<WeightedSpawn> JUNGLE_SPAWNS = List.of(
            new WeightedSpawn(FantasticEntityTypes.BASIC_FISH, 18, 2, 3),
            new WeightedSpawn(FantasticEntityTypes.SALMON, 10, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.FEEDER, 5, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.MOSSY, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.BIGHEAD_CARP, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GRASS_CARP, 7, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHUM_SALMON, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.SWAMP_EEL, 8, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.LOACH, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.GRASS_TURTLE, 6, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 8, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.RIVER_SHRIMP, 10, 1, 3),
            new WeightedSpawn(FantasticEntityTypes.ARAPAIMA, 12, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.GAR, 9, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.CARP, 7, 1, 2),
            new WeightedSpawn(FantasticEntityTypes.DUCK, 3, 1, 3)
    );

    // Horizontal offsets of the eight blocks around a column, used to look for a dry bank next to water.
    private static final int[][] NEIGHBOURS8 = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    /**
     * Shared by spawnDucks and by the per-type cap in attemptWaterSpawn; both count ducks in a box
     * widened by 96 blocks around the point they test.
     */
    private static final int DUCK_NEARBY_CAP = 3;

    /**
     * Once per server tick, in the END phase only, passes the level returned by the server's
     * m_129783_ to FishermanHutPiece.finishPendingFrames.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            FishermanHutPiece.finishPendingFrames(event.getServer().m_129783_());
        }
    }

    /**
     * Initializes mod fish that reach the finalize-spawn step; initializeFish clears the
     * has-not-spawned flag, so the join-level handler later skips these fish.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getEntity() instanceof AbstractFantasticFish fish) {
            initializeFish(fish, event.getEntity().m_9236_());
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Covers fish that enter a level without the finalize step; only runs when the level's
        // f_46443_ is false, and only while the fish still reports it has not spawned, so a fish
        // reloaded with the flag cleared keeps its rolled size and texture.
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof AbstractFantasticFish fish) {
            if (fish.getHasNotSpawned()) {
                initializeFish(fish, event.getLevel());
            }
        }
    }

    private static void initializeFish(AbstractFantasticFish fish, Level level) {
        // These four types get a fixed render size (0.8 for tuna, 1.0 for the others) instead of
        // the depth-weighted roll.
        if (fish instanceof MantaRayEntity || fish instanceof NurseSharkEntity
                || fish instanceof SailfishEntity || fish instanceof TunaEntity) {
            fish.setRenderSize(fish instanceof TunaEntity ? 0.8F : 1.0F);
        } else {
            applyDepthSize(fish, level);
        }
        // BasicFishEntity picks its texture index from the biome at its position; every other fish
        // asks its own rollTexture with the level's random source.
        fish.setTexture(fish instanceof BasicFishEntity
                ? biomeTexture(level.m_204166_(fish.m_20183_()), level.f_46441_)
                : fish.rollTexture(level.f_46441_));
        // Clearing the flag last marks the fish as initialized, which is what stops
        // onEntityJoinLevel from rolling it again.
        fish.setHasNotSpawned(false);
    }

    private static void applyDepthSize(AbstractFantasticFish fish, Level level) {
        // The depth counts water blocks from the fish's position downward, so a fish near the
        // bottom of deep water sees a small depth.
        int depth = countWaterBelow(level, fish.m_20183_());
        // Tier weights follow sizes in order; each tier above tiny takes part only once the depth
        // reaches its configured threshold. Example: with a depth under TIER1_DEPTH only the tiny
        // weight is non-zero, so the fish always gets 0.25.
        int[] weights = {
                FantasticConfig.TINY_SPAWN_RATE.get(),
                depth >= FantasticConfig.TIER1_DEPTH.get() ? FantasticConfig.SMALL_SPAWN_RATE.get() : 0,
                depth >= FantasticConfig.TIER2_DEPTH.get() ? FantasticConfig.MEDIUM_SPAWN_RATE.get() : 0,
                depth >= FantasticConfig.TIER3_DEPTH.get() ? FantasticConfig.BIG_SPAWN_RATE.get() : 0,
                depth >= FantasticConfig.TIER4_DEPTH.get() ? FantasticConfig.LARGE_SPAWN_RATE.get() : 0,
                depth >= FantasticConfig.TIER5_DEPTH.get() ? FantasticConfig.LEGENDARY_SPAWN_RATE.get() : 0
        };
        // Index i here pairs with weights[i]: tiny 0.25 up to 1.8 for the last tier.
        float[] sizes = {0.25F, 0.5F, 0.8F, 1.0F, 1.3F, 1.8F};
        int total = 0;
        for (int w : weights) total += w;
        // If every config rate is zero or negative there is nothing to roll against, so the fish
        // falls back to the smallest size.
        if (total <= 0) {
            fish.setRenderSize(0.25F);
            return;
        }
        // Cumulative walk: weights 10, 5, 0, ... with a roll of 12 subtract to 2 and then -3,
        // which selects index 1 and size 0.5.
        int roll = level.f_46441_.m_188503_(total);
        for (int i = 0; i < weights.length; i++) {
            roll -= weights[i];
            if (roll < 0) {
                fish.setRenderSize(sizes[i]);
                return;
            }
        }
        fish.setRenderSize(0.25F);
    }

    /**
     * Returns a texture index: a first roll of 0 out of m_188503_(11) gives the index for the
     * matching biome group (2, 0, 3 or 5); otherwise a second roll picks 4 or 1. Groups are tested
     * in order, so the first match wins.
     */
    private static int biomeTexture(Holder<Biome> biome, RandomSource random) {
        if (biome.m_203565_(Biomes.f_48174_) || biome.m_203565_(Biomes.f_48225_)
                || biome.m_203565_(Biomes.f_48211_) || biome.m_203565_(Biomes.f_48172_)
                || biome.m_203565_(Biomes.f_48212_)) {
            return random.m_188503_(11) == 0 ? 2 : random.m_188503_(2) == 0 ? 4 : 1;
        }
        if (biome.m_203565_(Biomes.f_48208_)) {
            return random.m_188503_(11) == 0 ? 0 : random.m_188503_(2) == 0 ? 4 : 1;
        }
        if (biome.m_203565_(Biomes.f_48205_) || biome.m_203565_(Biomes.f_48149_)
                || biome.m_203565_(Biomes.f_186762_)) {
            return random.m_188503_(11) == 0 ? 3 : random.m_188503_(2) == 0 ? 4 : 1;
        }
        if (biome.m_203656_(Tags.Biomes.IS_MOUNTAIN)) {
            return random.m_188503_(11) == 0 ? 5 : random.m_188503_(2) == 0 ? 4 : 1;
        }
        // Biomes outside every group never get a special index, only 4 or 1.
        return random.m_188503_(2) == 0 ? 4 : 1;
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        Level level = living.m_9236_();
        // Everything below changes entity or attribute state, so it only runs when the level's
        // f_46443_ is false.
        if (level.f_46443_) return;

        if (living instanceof Player player) {
            boolean fullSet = FantasticArmorItem.isFullDiverSet(player);
            // stepAdd is 0.4 with the full set and 0.0 without, so removing a piece puts 0.0 back
            // on the next tick.
            double stepAdd = fullSet ? 0.4 : 0.0;
            AttributeInstance attribute = player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
            // The value is rewritten only when it differs from stepAdd, which avoids setting the
            // attribute on every tick.
            if (attribute != null && attribute.m_22115_() != stepAdd) {
                attribute.m_22100_(stepAdd);
            }
            // While the set is worn and player.m_20069_() holds, each tick that the diver-air
            // counter is below MAX passes 300 to m_20301_, adds one unit to the counter and pushes
            // the velocity by -0.15 on Y; once the counter reaches MAX this block does nothing
            // until the counter is lowered.
            if (fullSet && player.m_20069_()) {
                player.getCapability(DiverAirCapability.CAP).ifPresent(cap -> {
                    if (cap.getDiverAir() < DiverAirCapability.MAX) {
                        player.m_20301_(300);
                        cap.addDiverAir(1);
                        player.m_20256_(player.m_20184_().m_82520_(0.0, -0.15, 0.0));
                    }
                });
            }
        } else if (living instanceof Squid squid && squid.m_8077_()
                && "Blooper".equals(squid.m_7755_().getString())) {
            // A squid named "Blooper" is replaced by a Blooper entity at the same spot.
            BlooperEntity blooper = new BlooperEntity(FantasticEntityTypes.BLOOPER.get(), level);
            // Position and both rotation values are copied from the squid, and its name component
            // goes to the blooper, before the blooper is added and the squid is removed.
            blooper.m_7678_(squid.m_20185_(), squid.m_20186_(), squid.m_20189_(), squid.m_146908_(), squid.m_146909_());
            blooper.m_6593_(squid.m_7770_());
            level.m_7967_(blooper);
            squid.m_146870_();
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity living = event.getEntity();
        // Sharks get the velocity from m_20184_ shifted by -0.12 on Y when they jump, and players
        // in the full diver set get -0.15; any other entity is left alone.
        if (living instanceof SharkEntity) {
            living.m_20256_(living.m_20184_().m_82520_(0.0, -0.12, 0.0));
        } else if (living instanceof Player player && FantasticArmorItem.isFullDiverSet(player)) {
            living.m_20256_(living.m_20184_().m_82520_(0.0, -0.15, 0.0));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        // Hitting a lobster costs the attacking player 0.5 damage from the source made by
        // m_269291_().m_269325_(); the lobster's own damage is not changed.
        if (target instanceof LobsterEntity && attacker instanceof Player player) {
            player.m_6469_(player.m_269291_().m_269325_(), 0.5F);
        } else if (target instanceof ClamEntity clam && clam.getIsClosed()) {
            if (attacker instanceof Player player) {
                if (!(player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof PickaxeItem)) {
                    event.setAmount(event.getAmount() * 0.5F);
                }
            } else {
                event.setAmount(event.getAmount() * 0.5F);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack held = event.getItemStack();
        // Only interactions made with the fishing net item are handled; anything else falls
        // through to normal handling.
        if (!held.m_150930_(FantasticItems.FISHING_NET.get())) {
            return;
        }
        if (event.getTarget() instanceof AbstractFantasticFish fish) {
            // A negative tier means the fish's render size matches no catchable tier, and the
            // method returns without cancelling, so normal interaction goes ahead.
            int tier = AbstractFantasticFish.tierIndexOf(fish.getRenderSize());
            if (tier < 0) {
                return;
            }
            // The item drop, removal and net damage happen only where m_5776_ is false, while the
            // cancel below runs on both sides so both report the same SUCCESS result.
            if (!event.getLevel().m_5776_()) {
                ItemStack captured = fish.buildCapturedStack(tier);
                fish.m_19983_(captured);
                fish.m_146870_();
                // Players whose abilities flag f_35937_ is set skip net wear; otherwise the cost
                // comes from netCostFor with the fish's render size, and the callback passes the
                // used hand to m_21190_ when the net breaks.
                if (!event.getEntity().m_150110_().f_35937_) {
                    held.m_41622_(AbstractFantasticFish.netCostFor(fish.getRenderSize()), event.getEntity(),
                            p -> p.m_21190_(event.getHand()));
                }
            }
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }
        // Vanilla captures only happen where f_46443_ is false, and nothing is cancelled on the
        // other side.
        if (event.getLevel().f_46443_) {
            return;
        }
        // A null result means the target is not one of the vanilla mobs this net can take, so the
        // event is left as it was.
        ItemStack vanillaCapture = vanillaCaptureFor(event.getTarget());
        if (vanillaCapture != null && event.getTarget() instanceof LivingEntity target) {
            // A named mob passes its name to the item stack, so the name is kept on the caught
            // item.
            if (target.m_8077_()) {
                vanillaCapture.m_41714_(target.m_7770_());
            }
            target.m_19983_(vanillaCapture);
            target.m_146870_();
            if (!event.getEntity().m_150110_().f_35937_) {
                // Squid-class targets wear the net by 5 and every other vanilla catch by 2; the
                // break callback turns the hand into the matching equipment slot.
                held.m_41622_(target instanceof Squid ? 5 : 2, event.getEntity(),
                        p -> p.m_21166_(event.getHand() == InteractionHand.MAIN_HAND
                                ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
            }
            event.setCanceled(true);
        }
    }

    private static ItemStack vanillaCaptureFor(Entity target) {
        // The exact entity-type comparison runs before the Squid instanceof test, so this type
        // always gets GLOW_SQUID whatever its class; after that the first instanceof match decides
        // the item.
        if (target.m_6095_() == EntityType.f_147034_) {
            return new ItemStack(FantasticItems.GLOW_SQUID.get(), 1);
        } else if (target instanceof Squid) {
            return new ItemStack(FantasticItems.SQUID.get(), 1);
        } else if (target instanceof TropicalFish) {
            return new ItemStack(Items.f_42528_, 1);
        } else if (target instanceof Cod) {
            return new ItemStack(Items.f_42526_, 1);
        } else if (target instanceof Salmon) {
            return new ItemStack(Items.f_42527_, 1);
        } else if (target instanceof Pufferfish) {
            return new ItemStack(Items.f_42529_, 1);
        }
        return null;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase of non-client levels runs spawners. The tick counter from m_46467_
        // picks them by modulus; for example at 3600 all five fire, since 3600 is a multiple of
        // 100, 200, 400, 900 and 1200.
        if (event.side.isClient() || event.phase != TickEvent.Phase.END) return;
        Level level = event.level;
        long time = level.m_46467_();

        if (time % 200L == 0L) spawnCaveFish(level);
        if (time % 400L == 0L) spawnGrassTurtles(level);
        if (time % 900L == 0L) spawnDucks(level);
        if (time % 1200L == 0L) spawnCapybaras(level);
        if (time % 100L == 0L) spawnWaterCreatures(level);
    }

    private static void spawnGrassTurtles(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        for (Player player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            // Each player has a gate that passes only when m_188503_(4) returns 0, and then a cap
            // of three turtles in a box widened by 96 blocks.
            if (level.m_213780_().m_188503_(4) != 0) continue;
            int nearby = level.m_45976_(GrassTurtleEntity.class,
                    new AABB(origin).m_82400_(96.0)).size();
            if (nearby >= 3) continue;
            // Up to six placement tries per player, stopping at the first turtle that is added.
            for (int attempt = 0; attempt < 6; attempt++) {
                if (trySpawnTurtle(serverLevel, origin, level.m_213780_())) break;
            }
        }
    }

    /**
     * Looks for a surface water column within 28 blocks on each axis, skipping biomes with either
     * tag that attemptWaterSpawn maps to the ocean and beach tables, then a coin flip sets the
     * turtle on a neighbouring bank or just under the water surface. It returns whether the level
     * accepted the entity.
     */
    public static boolean trySpawnTurtle(ServerLevel level, BlockPos origin, RandomSource random) {
        int x = 0;
        int z = 0;
        int surface = level.m_141937_();
        boolean found = false;
        for (int attempt = 0; attempt < 10; attempt++) {
            x = origin.m_123341_() + random.m_188503_(57) - 28;
            z = origin.m_123343_() + random.m_188503_(57) - 28;
            Holder<Biome> biome = level.m_204166_(new BlockPos(x, origin.m_123342_(), z));
            if (biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207604_)) continue;
            // The scan uses the player's Y as a hint with a radius of 18, so water far above or
            // below the player is not found.
            surface = scanWaterColumn(level, x, z, origin.m_123342_(), 18);
            if (surface > level.m_141937_()) {
                found = true;
                break;
            }
        }
        // scanWaterColumn returns the level minimum on a miss, so a result above the minimum is
        // the only proof of a surface.
        if (!found || surface <= level.m_141937_()) return false;

        int spawnY;
        if (random.m_188499_()) {
            BlockPos land = null;
            // A random starting index rotates through NEIGHBOURS8 so no direction is always
            // preferred. For each neighbour it tries heights surface+1, surface and surface-1 in
            // turn and takes the first position that passes all four block and fluid checks.
            int start = random.m_188503_(8);
            for (int i = 0; i < 8 && land == null; i++) {
                int[] d = NEIGHBOURS8[(start + i) % 8];
                for (int dy = 1; dy >= -1 && land == null; dy--) {
                    BlockPos p = new BlockPos(x + d[0], surface + dy, z + d[1]);
                    if (!level.m_6425_(p).m_76178_()) continue;
                    if (!level.m_8055_(p).m_60795_()) continue;
                    if (!level.m_8055_(p.m_7494_()).m_60795_()) continue;
                    if (!level.m_8055_(p.m_7495_()).m_280296_()) continue;
                    land = p;
                }
            }
            if (land == null) return false;
            spawnY = land.m_123342_();
            x = land.m_123341_();
            z = land.m_123343_();
        } else {
            // The water branch needs water at surface-1 too, so that the turtle spawns inside
            // water rather than on its top block.
            if (!level.m_6425_(new BlockPos(x, surface - 1, z))
                    .m_205070_(FluidTags.f_13131_)) return false;
            spawnY = surface - 1;
        }

        GrassTurtleEntity turtle = FantasticEntityTypes.GRASS_TURTLE.get().m_20615_(level);
        if (turtle == null) return false;
        // The spawn is centred in the block with a random yaw and zero pitch.
        turtle.m_7678_(x + 0.5, spawnY, z + 0.5, random.m_188501_() * 360.0F, 0.0F);
        return level.m_7967_(turtle);
    }

    private static void spawnDucks(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        for (Player player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            if (level.m_213780_().m_188503_(5) != 0) continue;
            // room is what is left under the three-duck cap; for example with two ducks nearby
            // room is 1, and at most one duck is requested however large the rolled group is.
            int room = DUCK_NEARBY_CAP - duckCountNearby(level, origin);
            if (room <= 0) continue;
            spawnDuckGroup(serverLevel, origin, level.m_213780_(),
                    Math.min(duckGroupSize(level.m_213780_()), room));
        }
    }

    private static int duckCountNearby(Level level, BlockPos origin) {
        return level.m_45976_(DuckEntity.class, new AABB(origin).m_82400_(96.0)).size();
    }

    /**
     * A roll of 0 on m_188503_(6) gives 3 ducks; otherwise the group is 1 plus m_188503_(2), which
     * is 1 or 2.
     */
    public static int duckGroupSize(RandomSource random) {
        return random.m_188503_(6) == 0 ? 3 : 1 + random.m_188503_(2);
    }

    /**
     * Single-duck form of spawnDuckGroup: true if at least one duck was placed.
     */
    public static boolean trySpawnDuck(ServerLevel level, BlockPos origin, RandomSource random) {
        return spawnDuckGroup(level, origin, random, 1) > 0;
    }

    /**
     * Finds an anchor column that isDuckSiteReady accepts within ten tries, then places each
     * wanted duck at up to four jittered columns within 2 blocks of the anchor. It returns how
     * many were added, which can be fewer than wanted.
     */
    public static int spawnDuckGroup(ServerLevel level, BlockPos origin, RandomSource random, int wanted) {
        int anchorX = 0;
        int anchorZ = 0;
        boolean found = false;
        for (int attempt = 0; attempt < 10; attempt++) {
            anchorX = origin.m_123341_() + random.m_188503_(57) - 28;
            anchorZ = origin.m_123343_() + random.m_188503_(57) - 28;
            if (isDuckSiteReady(level, anchorX, anchorZ, origin.m_123342_())) {
                found = true;
                break;
            }
        }
        if (!found) return 0;
        int spawned = 0;
        for (int i = 0; i < wanted; i++) {
            for (int jitter = 0; jitter < 4; jitter++) {
                // The jittered column is checked again in placeDuckAt, because a neighbour of a
                // good anchor may have no water surface.
                int x = anchorX + random.m_188503_(5) - 2;
                int z = anchorZ + random.m_188503_(5) - 2;
                if (placeDuckAt(level, random, x, z, origin.m_123342_())) {
                    spawned++;
                    break;
                }
            }
        }
        return spawned;
    }

    /**
     * Rejects the two excluded biome tags and requires a surface found by scanWaterColumn near
     * hintY.
     */
    private static boolean isDuckSiteReady(ServerLevel level, int x, int z, int hintY) {
        Holder<Biome> biome = level.m_204166_(new BlockPos(x, hintY, z));
        if (biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207604_)) return false;
        return scanWaterColumn(level, x, z, hintY, 18) > level.m_141937_();
    }

    private static boolean placeDuckAt(ServerLevel level, RandomSource random, int x, int z, int hintY) {
        if (!isDuckSiteReady(level, x, z, hintY)) return false;
        int surface = scanWaterColumn(level, x, z, hintY, 18);
        int spawnY;
        // A roll below 40 out of 100 puts the duck on the surface water block; any other roll
        // needs a dry bank next to the column, found with the same checks as the turtle bank, and
        // the duck fails if none exists.
        if (random.m_188503_(100) < 40) {
            spawnY = surface;
        } else {
            BlockPos land = null;
            int start = random.m_188503_(8);
            for (int i = 0; i < 8 && land == null; i++) {
                int[] d = NEIGHBOURS8[(start + i) % 8];
                for (int dy = 1; dy >= -1 && land == null; dy--) {
                    BlockPos p = new BlockPos(x + d[0], surface + dy, z + d[1]);
                    if (!level.m_6425_(p).m_76178_()) continue;
                    if (!level.m_8055_(p).m_60795_()) continue;
                    if (!level.m_8055_(p.m_7494_()).m_60795_()) continue;
                    if (!level.m_8055_(p.m_7495_()).m_280296_()) continue;
                    land = p;
                }
            }
            if (land == null) return false;
            spawnY = land.m_123342_();
            x = land.m_123341_();
            z = land.m_123343_();
        }
        DuckEntity duck = FantasticEntityTypes.DUCK.get().m_20615_(level);
        if (duck == null) return false;
        duck.m_7678_(x + 0.5, spawnY, z + 0.5, random.m_188501_() * 360.0F, 0.0F);
        return level.m_7967_(duck);
    }

    // Returns the Y of the topmost water block (water below, no water above) near hintY,
    // or the level's minimum build height when none is found.
    public static int scanWaterColumn(Level level, int x, int z, int hintY, int radius) {
        // hi is clamped just below m_151558_ and lo sits at least one above the minimum, so any
        // hit is strictly greater than the miss value and callers can test with >. Example: hintY
        // 64 with radius 18 scans 82 down to 46.
        int hi = Math.min(level.m_151558_() - 1, hintY + radius);
        int lo = Math.max(level.m_141937_() + 1, hintY - radius);
        for (int y = hi; y >= lo; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) continue;
            // Scanning from the top, the first block with water in it, water below and no water
            // above is returned, so in stacked pools the highest surface within range wins.
            if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) continue;
            if (!level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) continue;
            return y;
        }
        return level.m_141937_();
    }

    /**
     * Cap on capybaras counted in a box widened by 96 blocks around each player.
     */
    private static final int CAPYBARA_NEARBY_CAP = 6;

    /**
     * Runs the same pattern as spawnDucks: a gate that passes when m_188503_(5) returns 0, then
     * room under the cap limits the group size.
     */
    private static void spawnCapybaras(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        for (Player player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            if (level.m_213780_().m_188503_(5) != 0) continue;
            int room = CAPYBARA_NEARBY_CAP - level.m_45976_(CapybaraEntity.class,
                    new AABB(origin).m_82400_(96.0)).size();
            if (room <= 0) continue;
            spawnCapybaraGroup(serverLevel, origin, level.m_213780_(),
                    Math.min(capybaraGroupSize(level.m_213780_()), room));
        }
    }

    public static int capybaraGroupSize(RandomSource random) {
        int roll = random.m_188503_(100);
        // A roll of 0 to 34 gives 1, 35 to 69 gives 2, 70 to 89 gives 3 and 90 to 99 gives 4; for
        // example a roll of 72 gives 3.
        return roll < 35 ? 1 : roll < 70 ? 2 : roll < 90 ? 3 : 4;
    }

    /**
     * Same anchor-and-jitter scheme as spawnDuckGroup but with twelve anchor tries, and the anchor
     * must also have a dry bank beside its water.
     */
    public static int spawnCapybaraGroup(ServerLevel level, BlockPos origin, RandomSource random, int wanted) {
        int anchorX = 0;
        int anchorZ = 0;
        boolean found = false;
        for (int attempt = 0; attempt < 12; attempt++) {
            anchorX = origin.m_123341_() + random.m_188503_(57) - 28;
            anchorZ = origin.m_123343_() + random.m_188503_(57) - 28;
            if (isCapybaraBankReady(level, anchorX, anchorZ, origin.m_123342_())) {
                found = true;
                break;
            }
        }
        if (!found) return 0;
        int spawned = 0;
        for (int i = 0; i < wanted; i++) {
            for (int jitter = 0; jitter < 4; jitter++) {
                int x = anchorX + random.m_188503_(5) - 2;
                int z = anchorZ + random.m_188503_(5) - 2;
                // The first capybara of a group is never a baby; each later one is a baby when a
                // roll below 25 out of 100 comes up.
                if (placeCapybaraAt(level, random, x, z, origin.m_123342_(), i > 0 && random.m_188503_(100) < 25)) {
                    spawned++;
                    break;
                }
            }
        }
        return spawned;
    }

    private static boolean isCapybaraBankReady(ServerLevel level, int x, int z, int hintY) {
        Holder<Biome> biome = level.m_204166_(new BlockPos(x, hintY, z));
        if (biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207604_)) return false;
        int surface = scanWaterColumn(level, x, z, hintY, 18);
        // Bank existence does not depend on the random start index, which only changes which bank
        // is returned, so a column that passes here also gives a bank in placeCapybaraAt.
        return surface > level.m_141937_() && findCapybaraBank(level, x, z, surface, level.m_213780_()) != null;
    }

    private static boolean placeCapybaraAt(ServerLevel level, RandomSource random, int x, int z, int hintY,
                                           boolean asBaby) {
        if (!isCapybaraBankReady(level, x, z, hintY)) return false;
        int surface = scanWaterColumn(level, x, z, hintY, 18);
        BlockPos bank = findCapybaraBank(level, x, z, surface, random);
        if (bank == null) return false;
        CapybaraEntity capy = FantasticEntityTypes.CAPYBARA.get().m_20615_(level);
        if (capy == null) return false;
        capy.m_7678_(bank.m_123341_() + 0.5, bank.m_123342_(), bank.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        // Babies get -24000 passed to m_146762_.
        if (asBaby) capy.m_146762_(-24000);
        // Rolls of 20 or more out of 100 make the capybara lie down, so 80 of the 100 values give
        // a lying capybara.
        if (random.m_188503_(100) >= 20) capy.setLying(true); else capy.setLying(false);
        return level.m_7967_(capy);
    }

    @Nullable
    private static BlockPos findCapybaraBank(ServerLevel level, int x, int z, int surface, RandomSource random) {
        int start = random.m_188503_(8);
        for (int i = 0; i < 8; i++) {
            int[] d = NEIGHBOURS8[(start + i) % 8];
            for (int dy = 1; dy >= -1; dy--) {
                BlockPos p = new BlockPos(x + d[0], surface + dy, z + d[1]);
                if (!level.m_6425_(p).m_76178_()) continue;
                if (!level.m_8055_(p).m_60795_()) continue;
                if (!level.m_8055_(p.m_7494_()).m_60795_()) continue;
                if (!level.m_8055_(p.m_7495_()).m_280296_()) continue;
                return p;
            }
        }
        return null;
    }

    private static void spawnCaveFish(Level level) {
        // At most one cave fish per player per call.
        players:
        for (Player player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            // Players with four or more cave fish in a box widened by 64 blocks get none.
            int nearby = level.m_45976_(CaveFishEntity.class,
                    new AABB(origin).m_82400_(64.0)).size();
            if (nearby >= 4) continue;
            for (int attempt = 0; attempt < 4; attempt++) {
                // Up to four columns within about 32 blocks on each axis are tried per player.
                int x = origin.m_123341_() + level.f_46441_.m_188503_(64) - 32;
                int z = origin.m_123343_() + level.f_46441_.m_188503_(64) - 32;
                // The band is fixed at Y 45 down to -54 whatever the player's height; a match
                // needs water at the block and below it and m_45527_ to be false there.
                for (int y = 45; y > -55; y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) continue;
                    if (!level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) continue;
                    if (level.m_45527_(pos)) continue;
                    CaveFishEntity fish = new CaveFishEntity(FantasticEntityTypes.CAVE_FISH.get(), level);
                    // The size index comes from the water depth at the spawn block, which is at
                    // least 2 because the block below was checked for water.
                    fish.setup(0, caveFishSizeIndex(level, pos));
                    fish.m_6027_(x + 0.5, y, z + 0.5);
                    level.m_7967_(fish);
                    // Jumping to the next player ends the current column and all remaining
                    // attempts for this player.
                    continue players;
                }
            }
        }
    }

    /**
     * Depth 12 or more gives index 2, 6 to 11 gives 1, and less gives 0; for example a depth of 8
     * gives 1.
     */
    private static int caveFishSizeIndex(Level level, BlockPos pos) {
        int depth = countWaterBelow(level, pos);
        if (depth >= 12) return 2;
        if (depth >= 6) return 1;
        return 0;
    }

    /**
     * Called every 100 ticks; each player gets six independent attempts, and each attempt adds at
     * most one group.
     */
    private static void spawnWaterCreatures(Level level) {
        for (Player player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            for (int attempt = 0; attempt < 6; attempt++) {
                attemptWaterSpawn(level, origin);
            }
        }
    }

    private static void attemptWaterSpawn(Level level, BlockPos origin) {
        int x = origin.m_123341_() + level.f_46441_.m_188503_(128) - 64;
        int z = origin.m_123343_() + level.f_46441_.m_188503_(128) - 64;
        // A column with no water surface returns the level minimum, which ends the attempt.
        int y = findWaterSurface(level, x, z);
        if (y <= level.m_141937_()) return;
        BlockPos pos = new BlockPos(x, y, z);
        // With at least two water blocks from the surface down, mobs spawn one block under the
        // surface; otherwise they spawn at the surface block itself.
        int spawnY = countWaterBelow(level, pos) >= 2 ? y - 1 : y;
        // Any Player returned by the lookup within 16.0 of the column cancels the attempt, so
        // groups never appear right next to a player.
        Player nearest = level.m_45924_(x + 0.5, y, z + 0.5, 16.0, false);
        if (nearest != null) return;
        // Needs at least 12 water blocks in the 5x5x5 cube (125 blocks) around the surface, so
        // thin puddles and edges are skipped.
        if (countLocalWater(level, pos) < 12) return;
        Holder<Biome> biome = level.m_204166_(pos);
        List<WeightedSpawn> table;
        // Tags are tested in this order and the first match wins, so the jungle table has priority
        // over ocean, river, swamp and beach.
        if (biome.m_203656_(BiomeTags.f_207610_)) {
            table = JUNGLE_SPAWNS;
        } else if (biome.m_203656_(BiomeTags.f_207603_)) {
            table = OCEAN_SPAWNS;
        } else if (biome.m_203656_(BiomeTags.f_207605_)) {
            table = RIVER_SPAWNS;
        } else if (biome.m_203656_(Tags.Biomes.IS_SWAMP)) {
            table = SWAMP_SPAWNS;
        } else if (biome.m_203656_(BiomeTags.f_207604_)) {
            table = BEACH_SPAWNS;
        } else {
            table = LAKE_SPAWNS;
        }
        WeightedSpawn entry = pickWeighted(table, level.f_46441_);
        if (entry == null) return;
        EntityType<? extends Mob> spawnType = entry.type().get();
        // Counts mobs of exactly the picked type in a box widened by 96 blocks; ducks use the
        // three-duck cap and every other type uses 12.
        int nearbyOfType = level.m_6443_(Mob.class,
                new AABB(pos).m_82400_(96.0), e -> e.m_6095_() == spawnType).size();
        int typeCap = (spawnType == FantasticEntityTypes.DUCK.get()) ? DUCK_NEARBY_CAP : 12;
        if (nearbyOfType >= typeCap) return;
        int nearbyModWaterMobs = level.m_6443_(Mob.class,
                new AABB(pos).m_82400_(96.0),
                e -> e instanceof AbstractFantasticFish || e instanceof AbstractCatchableWaterMob).size();
        // A second cap of 32 counts every mod fish and catchable water mob in the same box,
        // whatever the type.
        if (nearbyModWaterMobs >= 32) return;
        int count;
        if (spawnType == FantasticEntityTypes.DUCK.get()) {
            count = duckGroupSize(level.f_46441_);
        } else {
            // The group size is min plus a roll over the inclusive range; for example CHUM_SALMON
            // with 2 to 5 adds m_188503_(4) to 2. When min equals max no roll is made.
            count = entry.min() + (entry.max() > entry.min()
                    ? level.f_46441_.m_188503_(entry.max() - entry.min() + 1) : 0);
        }
        // Clamped to what is left under the per-type cap: 10 nearby with a cap of 12 and a roll of
        // 5 gives 2.
        count = Math.min(count, typeCap - nearbyOfType);
        for (int i = 0; i < count; i++) {
            Mob mob = spawnType.m_20615_(level);
            // A null mob from m_20615_ ends the whole group.
            if (mob == null) break;
            // Catchable mobs get a random variant: clams a pearl value from m_188503_(5), and
            // lobsters, starfish and small crabs a texture index with bounds 3, 7 and 4.
            if (mob instanceof AbstractCatchableWaterMob catchable) {
                if (catchable instanceof ClamEntity clam) {
                    clam.setHasPearl((byte) level.f_46441_.m_188503_(5));
                } else if (catchable instanceof LobsterEntity) {
                    catchable.setTexture(level.f_46441_.m_188503_(3));
                } else if (catchable instanceof StarfishEntity) {
                    catchable.setTexture(level.f_46441_.m_188503_(7));
                } else if (catchable instanceof SmallCrabEntity) {
                    catchable.setTexture(level.f_46441_.m_188503_(4));
                }
            }
            // Each mob is offset from the block centre by m_188500_() - 0.5 on X and Z and gets a
            // random yaw, so a group does not stack on one point.
            mob.m_7678_(x + 0.5 + level.f_46441_.m_188500_() - 0.5,
                    spawnY,
                    z + 0.5 + level.f_46441_.m_188500_() - 0.5,
                    level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // A mob that fails the m_5545_ check with NATURAL is dropped but still uses one slot
            // of count.
            if (mob.m_5545_(level, MobSpawnType.NATURAL)) {
                level.m_7967_(mob);
            }
        }
    }

    /**
     * Cumulative weight walk: the roll is reduced by each row's weight in list order, and the
     * first row that takes it below zero is returned.
     */
    private static WeightedSpawn pickWeighted(List<WeightedSpawn> table, RandomSource random) {
        int total = 0;
        for (WeightedSpawn entry : table) {
            total += entry.weight();
        }
        // An empty table or one whose weights add up to zero or less gives null, which
        // attemptWaterSpawn treats as no spawn.
        if (total <= 0) return null;
        int roll = random.m_188503_(total);
        for (WeightedSpawn entry : table) {
            roll -= entry.weight();
            if (roll < 0) return entry;
        }
        return table.get(0);
    }

    /**
     * Counts consecutive water blocks starting at pos itself and going down. Example: water from Y
     * 62 to 55 with stone at 54 gives 8 from 62. The minimum build height is never counted.
     */
    public static int countWaterBelow(Level level, BlockPos pos) {
        int count = 0;
        int y = pos.m_123342_();
        while (y > level.m_141937_() && level.m_6425_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_205070_(FluidTags.f_13131_)) {
            count++;
            y--;
        }
        return count;
    }

    private static int findWaterSurface(Level level, int x, int z) {
        // The scan starts two blocks above the MOTION_BLOCKING heightmap, capped below m_151558_,
        // so a surface just over the heightmap value is still seen.
        int start = Math.min(level.m_151558_() - 1,
                level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) + 2);
        for (int y = start; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            // Returns the first water block, going down, whose block above passes m_46859_.
            if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_46859_(pos.m_7494_())) {
                return y;
            }
        }
        // The minimum is the miss value, and attemptWaterSpawn rejects any result at or below it.
        return level.m_141937_();
    }

    /**
     * Counts water-tagged fluid in the 125 blocks of the cube reaching 2 blocks from center on
     * each axis, center included.
     */
    private static int countLocalWater(Level level, BlockPos center) {
        int count = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (level.m_6425_(center.m_7918_(dx, dy, dz)).m_205070_(FluidTags.f_13131_)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private FantasticEvents() {
    }
}
