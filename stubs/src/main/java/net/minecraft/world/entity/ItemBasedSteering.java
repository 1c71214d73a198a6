// Stand-in for Minecraft's ItemBasedSteering: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;

// Saddle flag and boost timer kept in the owner's synched data.
public class ItemBasedSteering {
    private final SynchedEntityData entityData;
    private final EntityDataAccessor<Integer> boostTimeAccessor;
    private final EntityDataAccessor<Boolean> hasSaddleAccessor;
    private boolean boosting;
    private int boostTime;

    public ItemBasedSteering(SynchedEntityData entityData, EntityDataAccessor<Integer> boostTime, EntityDataAccessor<Boolean> hasSaddle) {
        this.entityData = entityData;
        this.boostTimeAccessor = boostTime;
        this.hasSaddleAccessor = hasSaddle;
    }

    public void m_20844_() { boosting = true; boostTime = 0; } // onSynced

    public boolean m_217032_(RandomSource random) { // boost
        if (boosting) return false;
        boosting = true;
        boostTime = 0;
        entityData.m_135381_(boostTimeAccessor, random.m_188503_(841) + 140);
        return true;
    }

    public void m_274606_() { if (boosting && boostTime++ > boostTimeTotal()) boosting = false; } // tickBoost

    public float m_274439_() { // boostFactor
        // Uses Math.sin, where Minecraft uses its lookup-table Mth.sin, so factors can differ
        // slightly.
        return boosting ? 1.0F + 1.15F * (float) Math.sin((float) boostTime / (float) boostTimeTotal() * Math.PI) : 1.0F;
    }

    private int boostTimeTotal() { return entityData.m_135370_(boostTimeAccessor); }

    public void m_20847_(CompoundTag tag) { tag.m_128379_("Saddle", m_20851_()); } // addAdditionalSaveData
    public void m_20852_(CompoundTag tag) { m_20849_(tag.m_128471_("Saddle")); } // readAdditionalSaveData
    public void m_20849_(boolean saddle) { entityData.m_135381_(hasSaddleAccessor, saddle); } // setSaddle
    public boolean m_20851_() { return entityData.m_135370_(hasSaddleAccessor); } // hasSaddle
}
