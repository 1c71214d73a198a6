// Stand-in for Minecraft's EntityType: only what the mod uses.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, net.minecraft.world.level.Level level); } // create
    public static class Builder<T extends Entity> {}
}
