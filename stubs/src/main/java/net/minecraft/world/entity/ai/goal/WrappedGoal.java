// Stand-in for Minecraft's WrappedGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

// A goal with its priority, as the goal selector holds it.
public class WrappedGoal {
    /**
     * Equality is identity; Minecraft compares goals.
     */
    private final int priority;
    private final Goal goal;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

    public Goal m_26015_() { return this.goal; } // getGoal

    public int getPriority() { return this.priority; }
}
