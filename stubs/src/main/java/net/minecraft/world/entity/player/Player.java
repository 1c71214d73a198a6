// Stand-in for Minecraft's Player: only what the mod uses.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    protected Player(net.minecraft.world.level.Level level) { super(null, level); }
}
