// Stand-in for Minecraft's Projectile: only what the mod uses.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

// An entity with an owner that hits blocks and entities.
public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { // setOwner
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    @Nullable
    public Entity m_19749_() { // getOwner
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null) {
            // Finds the owner by scanning all entities within a million blocks of the projectile;
            // Minecraft looks the UUID up in the server level and gives null on the client.
            for (Entity e : m_9236_().m_45933_(this, m_20191_().m_82400_(1.0E6D))) if (ownerUUID.equals(e.m_20148_())) return cachedOwner = e;
        }
        return null;
    }

    /**
     * Only entity hits are passed on here; Minecraft's onHit also sends block hits to onHitBlock.
     */
    protected void m_6532_(HitResult result) { // onHit
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {} // onHitEntity

    protected boolean m_5603_(Entity target) { // canHitEntity
        return !target.m_5833_() && target.m_6084_() && target != m_19749_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); } // addAdditionalSaveData

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; }
    }
}
