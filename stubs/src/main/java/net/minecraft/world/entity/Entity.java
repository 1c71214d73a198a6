// Stand-in for Minecraft's Entity: only what the mod uses.
package net.minecraft.world.entity;

public abstract class Entity {
    public Entity(EntityType<?> type, net.minecraft.world.level.Level level) {}
}
