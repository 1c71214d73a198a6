// Stand-in for Minecraft's Mob: only what the mod uses.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, net.minecraft.world.level.Level level) { super(type, level); }
}
