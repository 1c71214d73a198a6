package com.lorderen.fantastic;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandInLoader;

/** Starts the mod through the stand-in loader and builds plain levels for the tests. */
public final class TestWorld {
    private TestWorld() {
    }

    /**
     * Every level builder calls this first, so a test can start with pool or ground without
     * loading the mod itself.
     */
    public static StandInLoader.State load() {
        return StandInLoader.load(FantasticFish.class);
    }

    /** A server level: stone floor at y=60, water from y=61 to y=64 inside x,z in [-r, r]. */
    public static ServerLevel pool(int r) {
        // All bounds are inclusive, so r=3 gives a 7 by 7 area with four layers of water, y=61 to
        // 64.
        load();
        ServerLevel level = new ServerLevel();
        fill(level, -r, 60, -r, r, 60, r, Blocks.f_50069_.m_49966_());
        fill(level, -r, 61, -r, r, 64, r, Blocks.f_49990_.m_49966_());
        return level;
    }

    /** A server level: stone floor at y=60 with nothing above it. */
    public static ServerLevel ground(int r) {
        load();
        ServerLevel level = new ServerLevel();
        fill(level, -r, 60, -r, r, 60, r, Blocks.f_50069_.m_49966_());
        return level;
    }

    /**
     * All six bounds are inclusive, and a lower bound above its upper bound fills nothing. There
     * is one call per block, so a 9 by 9 by 4 box makes 324 calls.
     */
    public static void fill(Level level, int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    level.m_7731_(new BlockPos(x, y, z), state, 3);
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    /**
     * The cast is unchecked. A type that does not fit T fails only where the caller uses the
     * result as T.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawn(Level level, Supplier<? extends EntityType<?>> type, double x, double y, double z) {
        T entity = (T) type.get().m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /** A fresh entity of the same type, loaded from what the given one saves, as a world reload gives. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T reload(ServerLevel level, T e) {
        // The copy is not added to the level.
        T copy = (T) e.m_6095_().m_20615_(level);
        copy.m_20258_(e.m_20240_(new CompoundTag()));
        return copy;
    }

    /**
     * Ticks run one after another on the calling thread. Zero or a negative count does nothing.
     */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    public static <T extends Entity> List<T> all(Level level, Class<T> type) {
        // Subclasses of type are included. The list is built once, so entities added later are not
        // in it.
        return level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
