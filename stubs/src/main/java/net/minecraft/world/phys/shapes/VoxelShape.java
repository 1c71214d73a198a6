// Stand-in for Minecraft's VoxelShape: only what the mod uses.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/** A shape as a union of boxes (in block-local coordinates). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /**
     * Immutable here; Minecraft's toAabbs builds a new mutable list on each call.
     */
    public List<AABB> m_83299_() { return boxes; } // toAabbs

    @Override public String toString() { return "VoxelShape" + boxes; }
}
