// Stand-in for Minecraft's CollisionContext: only what the mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /** The entity asking, or null when no entity asks. */
    Entity entity();

    static CollisionContext m_82749_() { return () -> null; } // empty

    static CollisionContext m_82750_(Entity entity) { return () -> entity; } // of
}
