// Stand-in for Minecraft's MemoryModuleType: only what the mod uses.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;

// A key of a brain memory, holding values of type U.
public class MemoryModuleType<U> {
    public static final MemoryModuleType<GlobalPos> f_26360_ = new MemoryModuleType<>("job_site"); // JOB_SITE

    private final String name;

    public MemoryModuleType(String name) { this.name = name; }

    @Override
    public String toString() { return this.name; }
}
