// Stand-in for Minecraft's WaterAnimal: only what the mod uses.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

// A mob that lives in water: it breathes under water and runs out of air on land (then takes drowning damage).
public abstract class WaterAnimal extends PathfinderMob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) { super(type, level); }

    @Override
    public boolean m_6040_() { return true; } // canBreatheUnderwater

    @Override
    public boolean m_6914_(net.minecraft.world.level.LevelReader level) { return this.isUnobstructed(level); } // checkSpawnObstruction: water is fine

    @Override
    public void m_6075_() { // baseTick
        int air = this.m_20146_();
        super.m_6075_();
        if (this.m_6084_() && !this.m_20069_()) {
            this.m_20301_(air - 1);
            if (this.m_20146_() == -20) {
                this.m_20301_(0);
                this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
            }
        } else {
            this.m_20301_(300);
        }
    }
}
