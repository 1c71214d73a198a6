// Stand-in for Minecraft's AgeableMob: only what the mod uses.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

// Age counts up from negative (baby) to 0 (adult); babies are half size.
public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_; // age

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner); // getBreedOffspring

    @Override
    protected void m_8097_() { // defineSynchedData
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    public int m_146764_() { return m_9236_().f_46443_ ? (f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1) : f_146733_; } // getAge

    public void m_146762_(int age) { // setAge
        int old = this.f_146733_;
        this.f_146733_ = age;
        // Only flips the synced flag; Minecraft also calls ageBoundaryReached when the baby/adult
        // boundary is crossed.
        if (old < 0 && age >= 0 || old >= 0 && age < 0) f_19804_.m_135381_(DATA_BABY_ID, age < 0);
    }

    @Override
    public boolean m_6162_() { return m_146764_() < 0; } // isBaby

    public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); } // setBaby

    @Override
    public void m_7350_(EntityDataAccessor<?> key) { // onSyncedDataUpdated
        if (DATA_BABY_ID.equals(key)) m_6210_();
        super.m_7350_(key);
    }

    @Override
    public void m_8107_() { // aiStep
        super.m_8107_();
        if (m_6084_() && !m_9236_().f_46443_) {
            if (f_146733_ < 0) m_146762_(f_146733_ + 1);
            else if (f_146733_ > 0) m_146762_(f_146733_ - 1);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        // Only Age is written; Minecraft also saves ForcedAge.
        tag.m_128405_("Age", m_146764_());
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
    }
}
