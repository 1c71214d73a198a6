// Stand-in for Minecraft's FishingHook: only what the mod uses.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A bobber owned by a player (whose fishing field points at it): falls, floats in water, follows what it hooked,
// and pulls that toward the player when retrieved.
public class FishingHook extends Projectile {
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(FishingHook.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> f_37102_ = SynchedEntityData.m_135353_(FishingHook.class, EntityDataSerializers.f_135035_); // DATA_BITING
    @Nullable public Entity f_37094_; // hookedIn

    public FishingHook(EntityType<? extends FishingHook> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() { // defineSynchedData
        this.f_19804_.m_135372_(DATA_HOOKED_ENTITY, 0);
        this.f_19804_.m_135372_(f_37102_, false);
    }

    @Nullable
    public Player m_37168_() { return m_19749_() instanceof Player p ? p : null; } // getPlayerOwner

    @Override
    public void m_5602_(@Nullable Entity owner) { // setOwner
        super.m_5602_(owner);
        updateOwnerInfo(this);
    }

    private void updateOwnerInfo(@Nullable FishingHook hook) {
        Player player = m_37168_();
        if (player != null) player.f_36083_ = hook;
    }

    @Override
    public void m_142687_(RemovalReason reason) { // remove
        updateOwnerInfo(null);
        super.m_142687_(reason);
    }

    // The owner went away, died or is more than 32 blocks off: the hook goes.
    private boolean shouldStopFishing(Player player) {
        // Unlike the game, the owner need not hold a fishing rod in either hand to keep the hook.
        if (!player.m_213877_() && player.m_6084_() && m_20280_(player) <= 1024.0D) return false;
        m_146870_();
        return true;
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        Player player = m_37168_();
        if (player == null) { m_146870_(); return; }
        if (!m_9236_().f_46443_ && shouldStopFishing(player)) return;
        if (f_37094_ != null && (f_37094_.m_213877_() || !f_37094_.m_6084_())) setHookedEntity(null);
        if (f_37094_ != null) {
            m_6034_(f_37094_.m_20185_(), f_37094_.m_20186_() + f_37094_.m_20206_() * 0.8D, f_37094_.m_20189_());
            return;
        }
        // Nothing here hooks an entity or makes a fish bite, which the game's tick and hit
        // handling both do.
        Vec3 dm = m_20184_();
        dm = m_20069_() ? dm.m_82542_(0.9D, 0.8D, 0.9D).m_82520_(0.0D, 0.01D, 0.0D) : dm.m_82520_(0.0D, -0.03D, 0.0D);
        m_20256_(dm);
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.92D));
    }

    private void setHookedEntity(@Nullable Entity entity) {
        this.f_37094_ = entity;
        this.f_19804_.m_135381_(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.m_19879_() + 1);
    }

    // Reeling in: pulls what is hooked toward the player; returns the rod damage.
    public int m_37156_(ItemStack stack) { // retrieve
        Player player = m_37168_();
        if (m_9236_().f_46443_ || player == null || shouldStopFishing(player)) return 0;
        int damage = 0;
        // No fish is ever caught here: the game's retrieve also rolls fishing loot when a fish is
        // biting, which this stub skips.
        if (f_37094_ != null) {
            pullEntity(f_37094_);
            damage = f_37094_ instanceof ItemEntity ? 3 : 5;
        }
        if (m_20096_()) damage = 2;
        m_146870_();
        return damage;
    }

    protected void pullEntity(Entity entity) {
        Entity owner = m_19749_();
        if (owner == null) return;
        Vec3 pull = new Vec3(owner.m_20185_() - m_20185_(), owner.m_20186_() - m_20186_(), owner.m_20189_() - m_20189_()).m_82490_(0.1D);
        entity.m_20256_(entity.m_20184_().m_82549_(pull));
    }
}
