// Stand-in for Minecraft's VillagerType: only what the mod uses.
package net.minecraft.world.entity.npc;

// The biome look of a villager.
public final class VillagerType {
    public static final VillagerType f_35821_ = new VillagerType("plains"); // PLAINS

    private final String name;

    public VillagerType(String name) { this.name = name; }

    @Override
    public String toString() { return this.name; }
}
