// Stand-in for Minecraft's TemptGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

// Follows the nearest player within 10 blocks who holds a tempting item; waits 100 ticks after losing them.
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    protected Player player;
    private int calmDown;

    /**
     * canScare is ignored in this stub; in the game, a mob built with canScare stops following a
     * close player who moves or turns sharply.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        Player nearest = null;
        double best = 100.0;
        for (Player p : this.mob.m_9236_().m_45976_(Player.class, this.mob.m_20191_().m_82377_(10.0, 10.0, 10.0))) {
            if (!p.m_6084_() || p.m_5833_() || !this.shouldFollow(p)) continue;
            double d = this.mob.m_20280_(p);
            if (d < best) { best = d; nearest = p; }
        }
        this.player = nearest;
        return nearest != null;
    }

    private boolean shouldFollow(Player player) {
        return this.items.test(player.m_21205_()) || this.items.test(player.m_21206_());
    }

    @Override
    public boolean m_8045_() { return this.m_8036_(); }

    @Override
    public void m_8041_() {
        this.player = null;
        this.mob.m_21573_().m_26573_();
        this.calmDown = 100;
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.player, 30.0F, 40.0F);
        if (this.mob.m_20280_(this.player) < 6.25) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(this.player, this.speedModifier);
        }
    }
}
