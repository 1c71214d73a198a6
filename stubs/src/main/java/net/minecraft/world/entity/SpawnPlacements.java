// Stand-in for Minecraft's SpawnPlacements: only what the mod uses.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

// The spawn placement rule per entity type: where it spawns and the predicate it must pass.
public class SpawnPlacements {
    /**
     * This map starts empty in this stub, unlike Minecraft, which registers vanilla entity types
     * in a static initializer, so here only types added through fromForge have a rule and any
     * other type passes m_217074_.
     */
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    private SpawnPlacements() {}

    public enum Type { ON_GROUND, IN_WATER }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random); // test
    }

    private record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) {}

    // Takes one entry of SpawnPlacementRegisterEvent, combining it with an existing rule as its operation says.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fromForge(SpawnPlacementRegisterEvent.Entry entry) {
        Data old = DATA_BY_TYPE.get(entry.type());
        SpawnPredicate predicate = entry.predicate();
        if (old != null && entry.operation() != SpawnPlacementRegisterEvent.Operation.REPLACE) {
            SpawnPredicate a = old.predicate(), b = predicate;
            predicate = entry.operation() == SpawnPlacementRegisterEvent.Operation.AND
                    ? (t, l, s, p, r) -> a.m_217080_(t, l, s, p, r) && b.m_217080_(t, l, s, p, r)
                    : (t, l, s, p, r) -> a.m_217080_(t, l, s, p, r) || b.m_217080_(t, l, s, p, r);
            DATA_BY_TYPE.put(entry.type(), new Data(old.heightmap(), old.placement(), predicate));
        } else {
            DATA_BY_TYPE.put(entry.type(), new Data(entry.heightmap(), entry.placementType(), predicate));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { // checkSpawnRules
        Data d = DATA_BY_TYPE.get(type);
        return d == null || ((SpawnPredicate) d.predicate()).m_217080_(type, level, spawnType, pos, random);
    }
}
