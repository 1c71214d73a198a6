// Stand-in for Minecraft's BooleanOp: only what the mod uses.
package net.minecraft.world.phys.shapes;

@FunctionalInterface
public interface BooleanOp {
    BooleanOp f_82689_ = (a, b) -> a && b; // AND

    boolean m_82701_(boolean first, boolean second); // apply
}
