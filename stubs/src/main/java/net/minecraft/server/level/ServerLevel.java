// Stand-in for Minecraft's ServerLevel: only what the mod uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

// The server side of a level: the same maps, plus random block ticks.
public class ServerLevel extends Level implements WorldGenLevel {
    public int randomTickSpeed = 3;

    public ServerLevel() { super(false); }

    @Override public ServerLevel m_6018_() { return this; } // getLevel

    @Nullable
    public Entity m_8791_(UUID uuid) { // getEntity
        for (Entity e : entities()) if (e.m_20148_().equals(uuid) && !e.m_213877_()) return e;
        return null;
    }

    // Each randomly ticking block gets a random tick with the chance the game gives it
    // (randomTickSpeed picks per 16x16x16 section), then the level ticks as usual.
    @Override
    public void tick() {
        List<Map.Entry<BlockPos, BlockState>> ticking = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> e : blockEntries())
            if (e.getValue().m_60823_()) ticking.add(e);
        for (Map.Entry<BlockPos, BlockState> e : ticking) {
            if (f_46441_.m_188503_(4096) < randomTickSpeed && m_8055_(e.getKey()) == e.getValue())
                e.getValue().m_60734_().m_213898_(e.getValue(), this, e.getKey(), f_46441_);
        }
        super.tick();
    }
}
