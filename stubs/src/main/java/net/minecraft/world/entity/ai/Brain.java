// Stand-in for Minecraft's Brain: only what the mod uses.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

// A living entity's memories, by memory type.
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public <U> void m_21879_(MemoryModuleType<U> type, U value) { // setMemory
        // Unlike Minecraft, unregistered memory types are stored too.
        if (value == null) this.memories.remove(type);
        else this.memories.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <U> U memory(MemoryModuleType<U> type) { return (U) this.memories.get(type); }
}
