// Stand-in for Minecraft's BreedGoal: only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

// An animal in love walks to the nearest free partner of its kind in love; after 60 ticks close by they breed.
public class BreedGoal extends Goal {
    protected final Animal animal;
    private final Class<? extends Animal> partnerClass;
    protected Animal partner;
    private int loveTime;
    private final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier) { this(animal, speedModifier, animal.getClass()); }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.partnerClass = partnerClass;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.animal.m_27593_()) return false;
        this.partner = this.getFreePartner();
        return this.partner != null;
    }

    @Override
    public boolean m_8045_() { return this.partner.m_6084_() && this.partner.m_27593_() && this.loveTime < 60; }

    @Override
    public void m_8041_() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        // Minecraft passes the animal's maximum head pitch here rather than a fixed 40.
        this.animal.m_21563_().m_24960_(this.partner, 10.0F, 40.0F);
        this.animal.m_21573_().m_5624_(this.partner, this.speedModifier);
        this.loveTime++;
        // Minecraft compares against adjustedTickDelay(60), which halves the count for goals not
        // ticked every tick.
        if (this.loveTime >= 60 && this.animal.m_20280_(this.partner) < 9.0) this.breed();
    }

    private Animal getFreePartner() {
        Animal found = null;
        double best = Double.MAX_VALUE;
        for (Animal other : this.animal.m_9236_().m_45976_(this.partnerClass, this.animal.m_20191_().m_82400_(8.0))) {
            if (other == this.animal || !this.animal.m_7848_(other)) continue;
            double d = this.animal.m_20280_(other);
            if (d < best) { best = d; found = other; }
        }
        return found;
    }

    protected void breed() {
        if (this.animal.m_9236_() instanceof ServerLevel level) this.animal.m_27563_(level, this.partner);
    }
}
