// Stand-in for Minecraft's GoalSelector: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Runs goals by priority (lower number first). Each tick: stops running goals that can no longer continue
// (or were removed), starts usable goals whose flags are free or held by a running goal of a higher
// number (which is stopped), then ticks the running goals. Between full ticks the mob ticks only the
// running goals that require every tick.
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Set<WrappedGoal> running = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { this.goals.add(new WrappedGoal(priority, goal)); } // addGoal

    public Set<WrappedGoal> m_148105_() { return this.goals; } // getAvailableGoals

    public void m_25373_() { // tick
        for (WrappedGoal w : new ArrayList<>(this.running)) {
            if (!this.goals.contains(w) || !w.m_26015_().m_8045_()) this.stop(w);
        }
        List<WrappedGoal> ordered = new ArrayList<>(this.goals);
        ordered.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        for (WrappedGoal w : ordered) {
            if (this.running.contains(w) || !this.flagsFree(w) || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag flag : w.m_26015_().m_7684_()) {
                WrappedGoal holder = this.lockedFlags.get(flag);
                if (holder != null) this.stop(holder);
                this.lockedFlags.put(flag, w);
            }
            this.running.add(w);
            w.m_26015_().m_8056_();
        }
        this.m_186081_(true);
    }

    public void m_186081_(boolean tickAll) { // tickRunningGoals
        List<WrappedGoal> ordered = new ArrayList<>(this.goals);
        ordered.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        for (WrappedGoal w : ordered) {
            if (this.running.contains(w) && (tickAll || w.m_26015_().m_183429_())) w.m_26015_().m_8037_();
        }
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag flag : w.m_26015_().m_7684_()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.getPriority() <= w.getPriority()) return false;
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        this.running.remove(w);
        this.lockedFlags.values().removeIf(h -> h == w);
        w.m_26015_().m_8041_();
    }
}
