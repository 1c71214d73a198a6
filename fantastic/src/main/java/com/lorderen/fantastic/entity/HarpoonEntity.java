/*
 * A projectile launched from the thrower's eye. It sticks at the first block its ray crosses, or
 * attaches to a nearby living entity and damages it with 2.0. The hooked entity and the player
 * thrower are kept as synced entity ids, so both sides resolve them through the level. A hooked
 * entity read from a save waits as a UUID until the server finds it. Each tick it follows the
 * hooked entity, counts time stuck in a block, or advances under drag and gravity. The flying and
 * following paths also end it when the angler is removed or m_20280_ to the angler exceeds 1024.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class HarpoonEntity extends Entity {
    /**
     * -1 means no hooked entity, and setHookedEntity writes -1 for null.
     */
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ID = SynchedEntityData.m_135353_(HarpoonEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Stays -1 for a non-player thrower. getAngler treats only values above 0 as set.
     */
    private static final EntityDataAccessor<Integer> DATA_ANGLER_ID = SynchedEntityData.m_135353_(HarpoonEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Set directly on the throwing side. Elsewhere getAngler fills it lazily from the synced id.
     */
    @Nullable
    public Player angler;
    /**
     * Set only by the block hit in the tick. Once true, every later tick only counts ticksInGround
     * and returns.
     */
    private boolean inGround;
    private int ticksInGround;
    private int ticksInAir;
    @Nullable
    private UUID hookedUUID; // the hooked mob read from a save, until it is found in the level

    public HarpoonEntity(EntityType<? extends HarpoonEntity> type, Level level) {
        super(type, level);
        this.setBoundingBoxSize();
    }

    /**
     * A thrower that is not a Player leaves angler null. The launch speed is recoil × 1.5, for
     * example recoil 2.0 gives 3.0, with inaccuracy 1.0 and no roll.
     */
    public HarpoonEntity(Level level, LivingEntity thrower, float recoil) {
        this(FantasticEntityTypes.HARPOON_PROJECTILE.get(), level);
        this.angler = thrower instanceof Player ? (Player) thrower : null;
        if (this.angler != null) {
            this.f_19804_.m_135381_(DATA_ANGLER_ID, this.angler.m_19879_());
        }

        this.setShootingEntity(thrower);
        this.shoot(thrower.m_146909_(), thrower.m_146908_(), 0.0F, recoil * 1.5F, 1.0F);
    }

    private void setShootingEntity(LivingEntity thrower) {
        // Starts at the thrower's eye height less 0.1, copying its yaw and pitch.
        this.m_6034_(thrower.m_20185_(), thrower.m_20186_() + thrower.m_20192_() - 0.1, thrower.m_20189_());
        this.m_146922_(thrower.m_146908_());
        this.m_146926_(thrower.m_146909_());
        // Shifts 0.16 horizontally according to the yaw and a further 0.1 down, so the harpoon
        // ends 0.2 below eye height.
        this.m_6034_(this.m_20185_() - Math.sin(this.m_146908_() / 180.0F * 3.1415927F) * 0.1599999964237213, this.m_20186_() - 0.1, this.m_20189_() - Math.cos(this.m_146908_() / 180.0F * 3.1415927F) * 0.1599999964237213);
    }

    private void setBoundingBoxSize() {
        // A 0.5 cube centred on the position the entity has at the moment of the call.
        this.m_20011_(new AABB(this.m_20185_() - 0.25, this.m_20186_() - 0.25, this.m_20189_() - 0.25, this.m_20185_() + 0.25, this.m_20186_() + 0.25, this.m_20189_() + 0.25));
    }

    public void shoot(float xRot, float yRot, float roll, float vel, float inaccuracy) {
        // Angles are in degrees and converted with π/180. roll is added to pitch only for the
        // vertical component.
        float dirX = -Mth.m_14031_(yRot * 0.017453292F) * Mth.m_14089_(xRot * 0.017453292F);
        float dirY = -Mth.m_14031_((xRot + roll) * 0.017453292F);
        float dirZ = Mth.m_14089_(yRot * 0.017453292F) * Mth.m_14089_(xRot * 0.017453292F);
        this.applyVelocity(dirX, dirY, dirZ, vel, inaccuracy);
    }

    private void applyVelocity(double px, double py, double pz, float vel, float inaccuracy) {
        // Each axis gets jitter from m_188583_ scaled by 0.0075 × inaccuracy before the vector is
        // scaled by vel.
        Vec3 velocity = (new Vec3(px, py, pz)).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.0075 * inaccuracy, this.f_19796_.m_188583_() * 0.0075 * inaccuracy, this.f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(vel);
        this.m_20256_(velocity);
        double horizontal = velocity.m_165924_();
        // Yaw and pitch are derived from the velocity itself, in degrees. Pitch uses the
        // horizontal length, so a straight-down shot gives 90.
        this.m_146922_((float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * (180.0 / Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(velocity.f_82480_, horizontal) * (180.0 / Math.PI)));
        // Copies the fresh rotation into f_19859_ and f_19860_ so they start equal to the current
        // yaw and pitch.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    protected void m_8097_() {
        // Both ids start at -1, the value every lookup in this class treats as absent.
        this.f_19804_.m_135372_(DATA_HOOKED_ID, -1);
        this.f_19804_.m_135372_(DATA_ANGLER_ID, -1);
    }

    @Nullable
    public Player getAngler() {
        // Only resolves when nothing is cached and the id is positive. The result is cached only
        // if the entity found is a Player.
        if (this.angler == null && this.f_19804_.m_135370_(DATA_ANGLER_ID) > 0) {
            Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(DATA_ANGLER_ID));
            if (entity instanceof Player) {
                this.angler = (Player) entity;
            }
        }
        return this.angler;
    }

    @Nullable
    public LivingEntity getHookedEntity() {
        // Looks up the synced id on every call without caching, and returns null whenever the
        // lookup result is not a LivingEntity.
        Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(DATA_HOOKED_ID));
        return entity instanceof LivingEntity ? (LivingEntity) entity : null;
    }

    public void setHookedEntity(@Nullable LivingEntity entity) {
        this.f_19804_.m_135381_(DATA_HOOKED_ID, entity == null ? -1 : entity.m_19879_());
    }

    public void resetHook() {
        this.f_19804_.m_135381_(DATA_HOOKED_ID, -1);
    }

    protected void m_7378_(CompoundTag compound) {
        // Only the hooked entity's UUID is read. Its resolution is deferred to the tick because
        // the entity may not be in the level yet.
        this.hookedUUID = compound.m_128403_("Hooked") ? compound.m_128342_("Hooked") : null;
    }

    protected void m_7380_(CompoundTag compound) {
        LivingEntity hooked = this.getHookedEntity();
        // Prefers the live hooked entity. It falls back to the still-unresolved UUID so that
        // saving before resolution keeps the link.
        UUID uuid = hooked != null ? hooked.m_20148_() : this.hookedUUID;
        if (uuid != null) {
            compound.m_128362_("Hooked", uuid);
        }
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.angler == null) {
            this.getAngler();
        }
        // Resolution runs only on a ServerLevel. The pending UUID is cleared only after a
        // LivingEntity is found, so the lookup repeats every tick until then.
        if (this.hookedUUID != null && this.m_9236_() instanceof ServerLevel server
                && server.m_8791_(this.hookedUUID) instanceof LivingEntity living) {
            this.setHookedEntity(living);
            this.hookedUUID = null;
        }

        LivingEntity hooked = this.getHookedEntity();
        if (hooked != null && !hooked.m_213877_()) {
            // Follows the hooked entity at half its eye height with zero velocity, so no flight or
            // collision logic runs while attached.
            this.m_6034_(hooked.m_20185_(), hooked.m_20186_() + hooked.m_20192_() * 0.5, hooked.m_20189_());
            this.m_20256_(Vec3.f_82478_);
        } else {
            if (this.inGround) {
                ++this.ticksInGround;
                // After more than 1200 ticks stuck in a block the harpoon is removed. The early
                // return also skips the angler distance check below.
                if (this.ticksInGround > 1200) {
                    this.m_146870_();
                }
                return;
            } else {
                ++this.ticksInAir;
                Vec3 motion = this.m_20184_();
                Vec3 nextPos = this.m_20182_().m_82549_(motion);
                // Rays from the current position to the next one against block colliders, ignoring
                // fluids. On a hit it snaps to the hit point and returns.
                BlockHitResult blockHit = this.m_9236_().m_45547_(new ClipContext(this.m_20182_(), nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                    this.inGround = true;
                    this.m_20256_(Vec3.f_82478_);
                    Vec3 pos = blockHit.m_82450_();
                    this.m_146884_(pos);
                    return;
                }

                // The search box is the bounds stretched by this tick's motion and inflated by
                // 0.4. Each candidate's box is inflated by 0.3 before the overlap test. The first
                // qualifying entity in list order is hooked.
                AABB searchBox = this.m_20191_().m_82369_(motion).m_82400_(0.4);
                List<Entity> list = this.m_9236_().m_45933_(this, searchBox);
                Iterator<Entity> iterator = list.iterator();

                while (iterator.hasNext()) {
                    Entity entity = iterator.next();
                    if (entity != this.angler && entity instanceof LivingEntity) {
                        AABB entityBox = entity.m_20191_().m_82400_(0.3);
                        if (entityBox.m_82381_(searchBox)) {
                            this.setHookedEntity((LivingEntity) entity);
                            ((LivingEntity) entity).m_6469_(this.m_269291_().m_269299_(this, this.angler), 2.0F);
                            this.m_20256_(Vec3.f_82478_);
                            return;
                        }
                    }
                }

                // In water the drag is 0.6 with no gravity; otherwise it is 0.99 with -0.03 added.
                // Example: motion (0, 0, 1) in air becomes (0, -0.03, 0.99).
                double drag = this.m_20069_() ? 0.6 : 0.99;
                this.m_20256_(motion.m_82490_(drag).m_82520_(0.0, this.m_20069_() ? 0.0 : -0.03, 0.0));
                // Moves by direct position change rather than through collision movement. The
                // block ray above is what stops it at solid blocks.
                this.m_6034_(this.m_20185_() + this.m_20184_().f_82479_, this.m_20186_() + this.m_20184_().f_82480_, this.m_20189_() + this.m_20184_().f_82481_);
                // Yaw is recomputed only when m_165925_ of the velocity exceeds 1.0E-6.
                // Near-vertical motion keeps the previous yaw.
                if (this.m_20184_().m_165925_() > 1.0E-6) {
                    this.m_146922_((float) (Mth.m_14136_(this.m_20184_().f_82479_, this.m_20184_().f_82481_) * 180.0 / 3.141592653589793));
                }
            }
        }

        // Only the following and free-flight paths reach this check, because hits and being stuck
        // return earlier.
        if (this.angler != null && (this.angler.m_213877_() || this.m_20280_(this.angler) > 1024.0)) {
            this.m_146870_();
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
