// Stand-in for Minecraft's VillagerData: only what the mod uses.
package net.minecraft.world.entity.npc;

// A villager's type, profession and trade level.
public record VillagerData(VillagerType type, VillagerProfession profession, int level) {
}
