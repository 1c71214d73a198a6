// Stand-in for Minecraft's Villager: only what the mod uses.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

// A villager: its type/profession/level data and its brain's memories.
public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerType.f_35821_, VillagerProfession.NONE, 1);
    private final Brain<Villager> brain = new Brain<>();

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public void m_34375_(VillagerData data) { this.villagerData = data; } // setVillagerData

    public VillagerData villagerData() { return this.villagerData; }

    public Brain<Villager> m_6274_() { return this.brain; } // getBrain

    // A baby of the type of one of the parents, with no profession yet.
    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        VillagerType type = partner instanceof Villager other && this.f_19796_.m_188499_() ? other.villagerData.type() : this.villagerData.type();
        Villager child = new Villager(EntityType.f_20492_, level);
        child.m_34375_(new VillagerData(type, VillagerProfession.NONE, 1));
        return child;
    }
}
