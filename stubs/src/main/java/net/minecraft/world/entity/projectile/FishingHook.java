// Stand-in for Minecraft's FishingHook: only what the mod uses.
package net.minecraft.world.entity.projectile;

public class FishingHook extends Projectile {
    public FishingHook(net.minecraft.world.entity.EntityType<? extends FishingHook> type, net.minecraft.world.level.Level level) { super(type, level); }
}
