// Stand-in for Minecraft's Entity: only what the mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

// Position, rotation, motion, a box from the type's size, passengers, synched data and saving;
// move() walks the box through the level's solid blocks as full cubes.
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double EPS = 1.0E-7;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    protected final SynchedEntityData f_19804_; // entityData
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;
    private float yRot, xRot;
    public float f_19859_, f_19860_; // yRotO, xRotO
    public double f_19854_, f_19855_, f_19856_; // xo, yo, zo
    public double f_19790_, f_19791_, f_19792_; // xOld, yOld, zOld
    private boolean onGround;
    public boolean f_19862_; // horizontalCollision
    public boolean f_19863_; // verticalCollision
    public boolean f_19864_; // hurtMarked
    public boolean f_19812_; // hasImpulse
    protected boolean wasTouchingWater;
    private int airSupply;
    private boolean silent;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private Component customName;
    @Nullable private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    private int boardingCooldown;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.dimensions = type.m_20680_();
        this.bb = this.dimensions.m_20393_(0.0D, 0.0D, 0.0D);
        this.airSupply = this.m_6062_();
        // Air, name, silent and no-gravity are plain fields here, not synced entries as in
        // Minecraft, so changing them never reaches m_7350_.
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.gatherCapabilities();
    }

    /**
     * Only two of Minecraft's five removal reasons; the unloading and dimension-change ones are
     * missing.
     */
    public enum RemovalReason { KILLED, DISCARDED }

    protected abstract void m_8097_(); // defineSynchedData
    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData
    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    public Level m_9236_() { return level; } // level
    public EntityType<?> m_6095_() { return type; } // getType
    public int m_19879_() { return id; } // getId
    public UUID m_20148_() { return uuid; } // getUUID
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    public SynchedEntityData m_20088_() { return f_19804_; } // getEntityData
    public void m_7350_(EntityDataAccessor<?> key) {} // onSyncedDataUpdated
    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources

    // ---- position, rotation, box ----
    public Vec3 m_20182_() { return position; } // position
    public double m_20185_() { return position.f_82479_; } // getX
    public double m_20186_() { return position.f_82480_; } // getY
    public double m_20189_() { return position.f_82481_; } // getZ
    public BlockPos m_20183_() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_); } // blockPosition
    public double m_20188_() { return position.f_82480_ + m_20192_(); } // getEyeY
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); } // getEyePosition
    /**
     * Computed from the current height on each call; Minecraft caches it from
     * getStandingEyeHeight, which subclasses override.
     */
    public float m_20192_() { return dimensions.f_20378_ * 0.85F; } // getEyeHeight

    public void m_6034_(double x, double y, double z) { // setPos
        this.position = new Vec3(x, y, z);
        this.bb = this.dimensions.m_20393_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // setPos(Vec3)

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public void m_6027_(double x, double y, double z) { // moveTo(x, y, z): sets position and the previous positions
        m_6034_(x, y, z);
        this.f_19854_ = this.f_19790_ = x;
        this.f_19855_ = this.f_19791_ = y;
        this.f_19856_ = this.f_19792_ = z;
    }

    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; } // setYRot
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; } // setXRot
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); } // setRot

    public Vec3 m_20154_() { return m_20252_(1.0F); } // getLookAngle
    /**
     * Ignores partialTick and uses the current rotation; Minecraft interpolates from the previous
     * tick's rotation.
     */
    public Vec3 m_20252_(float partialTick) { // getViewVector
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cy = (float) Math.cos(yaw), sy = (float) Math.sin(yaw);
        float cp = (float) Math.cos(pitch), sp = (float) Math.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public AABB m_20191_() { return bb; } // getBoundingBox
    public void m_20011_(AABB bb) { this.bb = bb; } // setBoundingBox
    public float m_20205_() { return dimensions.f_20377_; } // getBbWidth
    public float m_20206_() { return dimensions.f_20378_; } // getBbHeight
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); } // getDimensions
    /**
     * Only stores the pose; Minecraft syncs it and refreshes the dimensions on change, so here
     * call m_6210_ to resize.
     */
    public void m_20124_(Pose pose) { this.pose = pose; } // setPose

    public void m_6210_() { // refreshDimensions
        this.dimensions = m_6972_(pose);
        this.bb = dimensions.m_20393_(m_20185_(), m_20186_(), m_20189_());
    }

    public double m_20270_(Entity other) { return Math.sqrt(m_20280_(other)); } // distanceTo
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); } // distanceToSqr
    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion ----
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 v) { this.deltaMovement = v; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); } // setDeltaMovement
    public boolean m_20096_() { return onGround; } // onGround
    public boolean m_20068_() { return noGravity; } // isNoGravity

    // Adds the input, rotated by the entity's yaw and scaled by speed, to the motion.
    public void m_19920_(float speed, Vec3 input) { // moveRelative
        double len = input.m_82556_();
        if (len < 1.0E-7) return;
        Vec3 in = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(yRot * (Math.PI / 180F)), cos = Math.cos(yRot * (Math.PI / 180F));
        m_20256_(deltaMovement.m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, in.f_82480_, in.f_82481_ * cos + in.f_82479_ * sin));
    }

    /**
     * Always 0, so m_6478_ never steps up unless a subclass overrides this; Minecraft's living
     * entities step 0.6 blocks.
     */
    public float getStepHeight() { return 0.0F; }

    // Moves the box by the given amount, stopping at solid blocks (full cubes), y first then x and z;
    // blocked sideways, it tries again lifted by up to its step height and keeps the farther move.
    public void m_6478_(MoverType type, Vec3 movement) { // move
        double dx = movement.f_82479_, dy = movement.f_82480_, dz = movement.f_82481_;
        AABB box = bb;
        double ny = collide(box, 1, dy);
        box = offset(box, 0, ny, 0);
        double nx = collide(box, 0, dx);
        box = offset(box, nx, 0, 0);
        double nz = collide(box, 2, dz);
        box = offset(box, 0, 0, nz);
        float step = Math.abs(nx - dx) > EPS || Math.abs(nz - dz) > EPS ? getStepHeight() : 0.0F;
        if (step > 0.0F) {
            AABB up = offset(bb, 0, collide(bb, 1, step), 0);
            double sx = collide(up, 0, dx);
            up = offset(up, sx, 0, 0);
            double sz = collide(up, 2, dz);
            up = offset(up, 0, 0, sz);
            up = offset(up, 0, collide(up, 1, ny - step), 0);
            if (sx * sx + sz * sz > nx * nx + nz * nz + EPS) {
                box = up;
                ny = up.f_82289_ - bb.f_82289_;
                nx = sx;
                nz = sz;
            }
        }
        this.bb = box;
        this.position = new Vec3((box.f_82288_ + box.f_82291_) / 2.0D, box.f_82289_, (box.f_82290_ + box.f_82293_) / 2.0D);
        boolean xHit = Math.abs(nx - dx) > EPS, zHit = Math.abs(nz - dz) > EPS;
        this.f_19862_ = xHit || zHit;
        this.f_19863_ = Math.abs(ny - dy) > EPS;
        this.onGround = f_19863_ && dy < 0.0D;
        if (xHit || zHit || f_19863_) {
            // Zeroes vertical motion directly, where Minecraft lets the block below decide through
            // updateEntityAfterFallOn, so bouncy blocks have no effect here.
            m_20334_(xHit ? 0.0D : deltaMovement.f_82479_, f_19863_ ? 0.0D : deltaMovement.f_82480_, zHit ? 0.0D : deltaMovement.f_82481_);
        }
        checkInsideBlocks();
    }

    // checkInsideBlocks: each block the box is inside of gets entityInside.
    protected void checkInsideBlocks() {
        if (level == null || m_213877_()) return;
        for (int x = (int) Math.floor(bb.f_82288_ + EPS); x <= (int) Math.floor(bb.f_82291_ - EPS); x++)
            for (int y = (int) Math.floor(bb.f_82289_ + EPS); y <= (int) Math.floor(bb.f_82292_ - EPS); y++)
                for (int z = (int) Math.floor(bb.f_82290_ + EPS); z <= (int) Math.floor(bb.f_82293_ - EPS); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) state.m_60734_().m_7892_(state, level, pos, this);
                }
    }

    private static AABB offset(AABB b, double x, double y, double z) {
        return new AABB(b.f_82288_ + x, b.f_82289_ + y, b.f_82290_ + z, b.f_82291_ + x, b.f_82292_ + y, b.f_82293_ + z);
    }

    private double collide(AABB box, int axis, double amount) {
        if (amount == 0.0D || level == null) return amount;
        AABB swept = offset(box, axis == 0 ? amount : 0, axis == 1 ? amount : 0, axis == 2 ? amount : 0);
        double[] min = {Math.min(box.f_82288_, swept.f_82288_), Math.min(box.f_82289_, swept.f_82289_), Math.min(box.f_82290_, swept.f_82290_)};
        double[] max = {Math.max(box.f_82291_, swept.f_82291_), Math.max(box.f_82292_, swept.f_82292_), Math.max(box.f_82293_, swept.f_82293_)};
        double[] bmin = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] bmax = {box.f_82291_, box.f_82292_, box.f_82293_};
        for (int x = (int) Math.floor(min[0] + EPS); x <= (int) Math.floor(max[0] - EPS); x++) {
            for (int y = (int) Math.floor(min[1] + EPS); y <= (int) Math.floor(max[1] - EPS); y++) {
                for (int z = (int) Math.floor(min[2] + EPS); z <= (int) Math.floor(max[2] - EPS); z++) {
                    BlockState state = level.m_8055_(new BlockPos(x, y, z));
                    if (state.m_60795_() || !state.m_280296_()) continue;
                    int c = axis == 0 ? x : axis == 1 ? y : z;
                    if (amount > 0.0D && c >= bmax[axis] - EPS) amount = Math.min(amount, c - bmax[axis]);
                    else if (amount < 0.0D && c + 1 <= bmin[axis] + EPS) amount = Math.max(amount, c + 1 - bmin[axis]);
                }
            }
        }
        return amount;
    }

    // ---- ticking ----
    public void m_8119_() { m_6075_(); } // tick

    public void m_6075_() { // baseTick
        this.f_19854_ = m_20185_();
        this.f_19855_ = m_20186_();
        this.f_19856_ = m_20189_();
        m_146867_();
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
        if (boardingCooldown > 0) boardingCooldown--;
        if (vehicle != null) vehicle.m_7332_(this);
        m_20073_();
        // Fire only counts down and never hurts; Minecraft's baseTick deals fire damage once a
        // second and also handles lava and falling out of the world.
        if (remainingFireTicks > 0) remainingFireTicks = wasTouchingWater ? 0 : remainingFireTicks - 1;
        this.f_19797_++;
    }

    public void m_146867_() { f_19790_ = m_20185_(); f_19791_ = m_20186_(); f_19792_ = m_20189_(); } // setOldPosAndRot

    /**
     * Tests only the block at the entity's position and applies no current; Minecraft checks the
     * blocks the box touches and pushes the entity along the flow.
     */
    protected boolean m_20073_() { // updateInWaterStateAndDoFluidPushing
        this.wasTouchingWater = level != null && m_204029_fluidAt(m_20183_(), FluidTags.f_13131_);
        return wasTouchingWater;
    }

    private boolean m_204029_fluidAt(BlockPos pos, TagKey<Fluid> tag) {
        return level.m_6425_(pos).m_205070_(tag);
    }

    public boolean m_20069_() { return wasTouchingWater; } // isInWater
    public boolean m_204029_(TagKey<Fluid> tag) { // isEyeInFluid
        return level != null && m_204029_fluidAt(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_()), tag);
    }

    public boolean m_6060_() { return remainingFireTicks > 0; } // isOnFire
    /**
     * No fire protection reduction for living entities, which Minecraft applies here.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); } // setSecondsOnFire

    public int m_6062_() { return 300; } // getMaxAirSupply
    public int m_20146_() { return airSupply; } // getAirSupply
    public void m_20301_(int air) { this.airSupply = air; } // setAirSupply

    public boolean m_20067_() { return silent; } // isSilent
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public void m_20260_(boolean down) { this.shiftKeyDown = down; } // setShiftKeyDown
    public boolean m_6094_() { return false; } // isPushable
    public boolean m_5829_() { return false; } // canBeCollidedWith
    public boolean m_5833_() { return false; } // isSpectator

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource
    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    protected void m_7355_(BlockPos pos, BlockState state) {} // playStepSound

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source)) return false;
        this.f_19864_ = true;
        return false;
    }
    /**
     * Only removal makes an entity invulnerable here; Minecraft also honours the Invulnerable flag
     * and fire immunity against fire damage.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_(); } // isInvulnerableTo
    public void m_7822_(byte id) {} // handleEntityEvent
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // interact

    // ---- life ----
    public boolean m_6084_() { return !m_213877_(); } // isAlive
    public boolean m_213877_() { return removalReason != null; } // isRemoved
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard
    /**
     * The removed entity keeps riding its vehicle here, whereas Minecraft's removal also makes it
     * stop riding.
     */
    public void m_142687_(RemovalReason reason) { // remove
        if (removalReason == null) removalReason = reason;
        m_20153_();
        for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
        invalidateCaps();
    }

    // ---- drops ----
    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_20000_(item, 0); } // spawnAtLocation
    @Nullable public ItemEntity m_20000_(ItemLike item, int yOffset) { return m_5552_(new ItemStack(item), yOffset); } // spawnAtLocation
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); } // spawnAtLocation
    /**
     * Always adds the item to the level; Forge puts it in the captured-drops list instead while
     * drops are being captured.
     */
    @Nullable public ItemEntity m_5552_(ItemStack stack, float yOffset) { // spawnAtLocation
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    // ---- names ----
    @Nullable public Component m_7770_() { return customName; } // getCustomName
    public void m_6593_(@Nullable Component name) { this.customName = name; } // setCustomName
    public boolean m_8077_() { return customName != null; } // hasCustomName
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); } // getName

    // ---- passengers ----
    public boolean m_20329_(Entity vehicle) { return m_7998_(vehicle, false); } // startRiding
    public boolean m_7998_(Entity vehicle, boolean force) { // startRiding
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && (boardingCooldown > 0 || !vehicle.m_7310_(this))) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); } // canAddPassenger
    public void m_8127_() { // stopRiding
        if (vehicle != null) {
            Entity v = vehicle;
            vehicle = null;
            v.passengers.remove(this);
            boardingCooldown = 60;
        }
    }
    public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); } // ejectPassengers
    @Nullable public Entity m_20202_() { return vehicle; } // getVehicle
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger
    public boolean m_20160_() { return !passengers.isEmpty(); } // isVehicle
    public boolean m_20363_(Entity e) { return passengers.contains(e); } // hasPassenger
    @Nullable public LivingEntity m_6688_() { return null; } // getControllingPassenger
    public boolean m_217005_() { return m_6688_() != null; } // hasControllingPassenger
    public double m_6048_() { return dimensions.f_20378_ * 0.75D; } // getPassengersRidingOffset
    public double m_6049_() { return 0.0D; } // getMyRidingOffset
    public void m_7332_(Entity passenger) { // positionRider
        if (m_20363_(passenger)) passenger.m_6034_(m_20185_(), m_20186_() + m_6048_() + passenger.m_6049_(), m_20189_());
    }

    // ---- save / load ----
    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128376_("Air", (short) airSupply);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        // Saves the name's plain text, where Minecraft saves it as a JSON component, so styling is
        // lost.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE), motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
        ListTag rotation = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        // Takes motion and position as saved; Minecraft zeroes motion components above 10, clamps
        // the position to world limits and rejects non-finite values.
        m_20334_(num(motion, 0), num(motion, 1), num(motion, 2));
        m_6027_(num(pos, 0), num(pos, 1), num(pos, 2));
        m_146922_((float) num(rotation, 0));
        m_146926_((float) num(rotation, 1));
        f_19859_ = yRot;
        f_19860_ = xRot;
        remainingFireTicks = tag.m_128448_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128448_("Air");
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    private static double num(ListTag list, int i) { return i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7061_() : 0.0D; }

    /**
     * Has a default here; in Minecraft this method is abstract, so each entity class supplies its
     * own.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); } // getAddEntityPacket

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }
}
