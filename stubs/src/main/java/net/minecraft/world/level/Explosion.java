// Stand-in for Minecraft's Explosion: only what the mod uses.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Only keeps the values it is given, while Minecraft's Explosion also works out and applies blast
 * effects.
 */
public class Explosion {
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    @Nullable public Entity source() { return source; }
    public Vec3 center() { return new Vec3(x, y, z); }
    public float radius() { return radius; }
    public Level.ExplosionInteraction interaction() { return interaction; }
}
