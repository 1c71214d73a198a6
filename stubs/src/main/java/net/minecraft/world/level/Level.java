// Stand-in for Minecraft's Level: only what the mod uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// A level held in plain maps: block states, fluid states and block entities by position
// (air and no fluid elsewhere), and a list of entities. Random, times, difficulty and biomes
// are fields the host or a test sets.
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld")); // OVERWORLD

    public final boolean f_46443_; // isClientSide
    public RandomSource f_46441_ = RandomSource.m_216327_(); // random
    public long gameTime;
    public long dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    public int minBuildHeight = -64;
    public int height = 384;
    public int seaLevel = 63;
    public ResourceKey<Level> dimension = f_46428_;
    public Holder<Biome> defaultBiome = new Holder.Reference<>(Biomes.PLAINS, new Biome());

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    // What the level was asked to show or send: kept so a test can look.
    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
    public record EntityEvent(Entity entity, byte event) {}
    public record ScheduledTick(BlockPos pos, Fluid fluid, long dueTime) {}
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public int blockUpdatesSent;

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide

    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }

    // ---- blocks and fluids

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public FluidState m_6425_(BlockPos pos) { return fluids.getOrDefault(pos, Fluids.f_76191_.m_76145_()); }
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    // setBlock: stores the state and its fluid, swaps the block entity when the block changes,
    // and (unless flag 16 is set) lets the six neighbours update their shapes.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long col = column(pos.m_123341_(), pos.m_123343_());
        if (state.m_60795_()) {
            blocks.remove(pos);
            TreeSet<Integer> ys = columns.get(col);
            if (ys != null) ys.remove(pos.m_123342_());
        } else {
            blocks.put(pos, state);
            columns.computeIfAbsent(col, k -> new TreeSet<>()).add(pos.m_123342_());
        }
        FluidState fluid = state.m_60819_();
        if (fluid.m_76178_()) fluids.remove(pos); else fluids.put(pos, fluid);

        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        else if (old.m_155947_() && old.m_60734_() != state.m_60734_()) m_46747_(pos);
        // The new state's onPlace is never called here, while the game calls it on the server once
        // the state is stored. Light is not recomputed either.
        BlockEntity be = blockEntities.get(pos);
        if (be != null && be.m_58903_().m_155262_(state)) be.m_155250_(state);
        if (state.m_60734_() instanceof EntityBlock eb && (be == null || be.m_58901_() || !be.m_58903_().m_155262_(state))) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) m_151523_(created);
        }
        // Flags 1 and 2 have no effect here: neighbours get no neighborChanged call and
        // blockUpdatesSent does not rise. In the game, flag 1 notifies neighbours and flag 2 sends
        // the change to clients.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) {
                BlockPos npos = pos.m_121945_(d);
                BlockState neighbour = m_8055_(npos);
                if (neighbour.m_60795_()) continue;
                BlockState updated = neighbour.m_60734_().m_7417_(neighbour, d.m_122424_(), state, this, npos, pos);
                if (updated != neighbour) setBlock(npos, updated, flags & ~32, recursionLeft - 1);
            }
        }
        return true;
    }

    public List<Map.Entry<BlockPos, BlockState>> blockEntries() { return new ArrayList<>(blocks.entrySet()); }

    public void m_151523_(BlockEntity be) { // setBlockEntity
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
    }

    public void m_46747_(BlockPos pos) { // removeBlockEntity
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockUpdatesSent++; } // sendBlockUpdated

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) { // scheduleTick
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, gameTime + delay));
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        TreeSet<Integer> ys = columns.get(column(x, z));
        if (ys != null) {
            for (Integer y : ys.descendingSet())
                if (type.isOpaque().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return minBuildHeight;
    }

    @Override public int m_141928_() { return height; }
    @Override public int m_141937_() { return minBuildHeight; }
    @Override public int m_5736_() { return seaLevel; }

    // ---- biomes, time, difficulty

    @Override public Holder<Biome> m_204166_(BlockPos pos) { return defaultBiome; }

    public long m_46467_() { return gameTime; } // getGameTime
    /**
     * Day here means dayTime mod 24000 below 13000, so 37000 gives 13000 and counts as night. The
     * game instead tests how dark the sky is, and gives false in dimensions with a fixed time.
     */
    public boolean m_46461_() { return Math.floorMod(dayTime, 24000L) < 13000L; } // isDay
    @Override public Difficulty m_46791_() { return difficulty; }
    @Override public RandomSource m_213780_() { return f_46441_; }
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    public DamageSources m_269111_() { return damageSources; } // damageSources

    // ---- entities

    public List<Entity> entities() { return entities; }

    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity
        // Only the same object counts as a duplicate here, while the game's server level also
        // refuses a new entity whose UUID is already in use.
        if (entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) { // getEntity
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!type.isInstance(e) || e.m_213877_() || !e.m_20191_().m_82381_(box)) continue;
            T t = type.cast(e);
            if (filter.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public List<Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    // One game tick: times advance, block entities with a ticker tick, entities tick and removed ones leave.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        dayTime++;
        scheduledTicks.removeIf(t -> t.dueTime() <= gameTime); // fluids do not flow in the stand-in
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, be.m_58900_(), be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    // ---- sounds, particles, events, explosions

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Particle(options, x, y, z, dx, dy, dz));
    }

    // broadcastEntityEvent: a client level hands the event to the entity at once; a server level records it.
    public void m_7605_(Entity entity, byte event) {
        entityEvents.add(new EntityEvent(entity, event));
        if (f_46443_) entity.m_7822_(event);
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    // explode: entities within twice the radius are hurt, more the closer they are.
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        if (f_46443_) return explosion;
        // Unlike the game, interaction is ignored, no block breaks, and no sound or particle is
        // recorded. Nothing shields an entity, because damage leaves out how much of it the blast
        // can see, and knockback skips protection enchantments.
        double reach = radius * 2.0;
        Vec3 center = new Vec3(x, y, z);
        for (Entity e : m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), en -> true)) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.m_6469_(damageSources.explosion(source, source), damage);
            Vec3 push = e.m_20182_().m_82546_(center);
            if (push.m_82553_() > 1.0E-4) e.m_20256_(e.m_20184_().m_82549_(push.m_82541_().m_82490_(impact)));
        }
        return explosion;
    }
}
