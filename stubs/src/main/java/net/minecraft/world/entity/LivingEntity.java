// Stand-in for Minecraft's LivingEntity: only what the mod uses.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

// Health and attributes from the type's registered supplier, hurt/die posting Forge's living events,
// effects, equipment by slot, air supply, and plain walking/swimming physics in travel().
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_, f_20884_; // yBodyRot, yBodyRotO
    public float f_20885_, f_20886_; // yHeadRot, yHeadRotO
    public float f_20900_, f_20901_, f_20902_; // xxa, yya, zza
    protected boolean f_20899_; // jumping
    public int f_20916_; // hurtTime
    public int f_20919_; // deathTime
    protected boolean f_20890_; // dead
    public int invulnerableTime;
    protected float lastHurt;
    private float speed;
    private int noJumpDelay;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player f_20888_; // lastHurtByPlayer
    protected int f_20889_; // lastHurtByPlayerTime
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        for (Attribute attribute : supplier.attributes()) attributes.put(attribute, supplier.m_22250_(attribute));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.f_41583_);
            lastEquipment.put(slot, ItemStack.f_41583_);
        }
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.f_20883_ = this.m_146908_();
    }

    /**
     * Forge also adds its swim speed, name tag distance and gravity attributes; of Forge's
     * attributes only step height is added here.
     */
    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
        AttributeSupplier.Builder builder = AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
        if (ForgeMod.STEP_HEIGHT_ADDITION.isPresent()) builder.m_22266_(ForgeMod.STEP_HEIGHT_ADDITION.get());
        return builder;
    }

    @Override
    protected void m_8097_() { this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); } // defineSynchedData

    // ---- attributes and health ----
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); } // getAttribute
    public double m_21133_(Attribute attribute) { return require(attribute).m_22135_(); } // getAttributeValue

    private AttributeInstance require(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        return instance;
    }

    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH_ID); } // getHealth
    public void m_21153_(float health) { this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_()))); } // setHealth
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth
    /**
     * Posts no LivingHealEvent, so no listener can change or cancel healing as it can in Forge.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); } // heal
    public boolean m_21224_() { return m_21223_() <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; } // isAlive

    public boolean m_6162_() { return false; } // isBaby
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; } // getScale

    @Override
    public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(m_6134_()); } // getDimensions

    public boolean m_6040_() { return false; } // canBreatheUnderwater

    /**
     * Starts from a fixed 0.6, where Forge starts from the entity's own step height.
     */
    @Override
    public float getStepHeight() { // maxUpStep plus Forge's step height attribute
        AttributeInstance step = ForgeMod.STEP_HEIGHT_ADDITION.isPresent() ? m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()) : null;
        return 0.6F + (step == null ? 0.0F : (float) step.m_22135_());
    }

    // ---- effects ----
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); } // addEffect
    /**
     * Skips Minecraft's canBeAffected check and Forge's effect events.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) { // addEffect
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), new MobEffectInstance(effect));
            return true;
        }
        return old.m_19558_(effect);
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); } // hasEffect
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; } // removeEffect

    protected void m_21217_() { // tickEffects
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
    }

    // ---- equipment ----
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot); } // getItemBySlot
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); } // setItemSlot
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slotOf(hand)); } // getItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slotOf(hand), stack); } // setItemInHand
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem
    private static EquipmentSlot slotOf(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    /**
     * The event byte is 47 plus the slot's position, so FEET gives 49 and HEAD 52; Minecraft sends
     * 49 for HEAD, 50 for CHEST, 51 for LEGS and 52 for FEET.
     */
    public void m_21166_(EquipmentSlot slot) { m_9236_().m_7605_(this, (byte) (47 + slot.ordinal())); } // broadcastBreakEvent
    public void m_21190_(InteractionHand hand) { m_21166_(slotOf(hand)); } // broadcastBreakEvent

    // Moves the attribute modifiers of items that changed slot since the last tick.
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastEquipment.get(slot), now = m_6844_(slot);
            // Compares stacks by reference and posts no LivingEquipmentChangeEvent; Forge compares
            // with ItemStack.matches and posts that event.
            if (before == now) continue;
            if (!before.m_41619_()) for (Map.Entry<Attribute, AttributeModifier> e : modifiers(before, slot).entries()) {
                AttributeInstance instance = attributes.get(e.getKey());
                if (instance != null) instance.m_22130_(e.getValue());
            }
            if (!now.m_41619_()) for (Map.Entry<Attribute, AttributeModifier> e : modifiers(now, slot).entries()) {
                AttributeInstance instance = attributes.get(e.getKey());
                if (instance != null && !instance.m_22109_(e.getValue())) instance.m_22118_(e.getValue());
            }
            lastEquipment.put(slot, now);
        }
    }

    private static Multimap<Attribute, AttributeModifier> modifiers(ItemStack stack, EquipmentSlot slot) { return stack.m_41720_().m_7167_(slot); }

    // ---- using items ----
    public void m_6672_(InteractionHand hand) { // startUsingItem
        // Posts no item use events here or in the release and finish steps below, unlike Forge,
        // which posts its Start, Tick, Stop and Finish use events.
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        this.useItem = stack;
        this.useItemRemaining = stack.m_41720_().m_8105_(stack);
        this.usedHand = hand;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); } // isUsingItem
    public InteractionHand m_7655_() { return usedHand; } // getUsedItemHand
    public void m_21253_() { // releaseUsingItem
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; usedHand = null; } // stopUsingItem
    private void updateUsingItem() {
        if (useItem.m_41619_()) return;
        if (usedHand == null || m_21120_(usedHand) != useItem) { m_5810_(); return; }
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            InteractionHand hand = usedHand;
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            m_21008_(hand, result);
            m_5810_();
        }
    }

    // ---- damage and death ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Posts no LivingAttackEvent and does no shield blocking or knockback, all of which
        // Forge's hurt does.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        boolean full = true;
        // Has no exception for damage that bypasses the cooldown; Minecraft lets such damage skip
        // this branch.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) {
            f_20889_ = 100;
            f_20888_ = player;
        }
        f_19864_ = true;
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else if (full) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return true;
    }

    /**
     * Posts only LivingHurtEvent; armor, effect reduction, absorption and Forge's
     * LivingDamageEvent are all left out.
     */
    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        m_21153_(m_21223_() - amount);
    }

    public void m_6667_(DamageSource source) { // die
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        if (!m_9236_().f_46443_) {
            m_6668_(source);
            m_9236_().m_7605_(this, (byte) 3);
        }
        m_20124_(Pose.DYING);
    }

    /**
     * Passes looting 0 and skips the loot table, experience and Forge's LivingDropsEvent that
     * Minecraft's version handles.
     */
    protected void m_6668_(DamageSource source) { m_7472_(source, 0, f_20889_ > 0); m_5907_(); } // dropAllDeathLoot
    protected void m_5907_() {} // dropEquipment
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {} // dropCustomDeathLoot

    protected void m_6153_() { // tickDeath
        if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; } // getLastHurtByMob
    public int m_21213_() { return lastHurtByMobTimestamp; } // getLastHurtByMobTimestamp
    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; } // setLastHurtByMob

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; } // getHurtSound
    @Nullable protected SoundEvent m_5592_() { return null; } // getDeathSound
    protected float m_6121_() { return 1.0F; } // getSoundVolume
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F); } // getVoicePitch

    // ---- ticking ----
    @Override
    public void m_8119_() { // tick
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        updateUsingItem();
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        m_8107_();
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        // Sets body rotation straight to the heading; Minecraft turns it gradually toward the
        // heading and head.
        if (dx * dx + dz * dz > 0.0025D) this.f_20883_ = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
    }

    @Override
    public void m_6075_() { // baseTick
        super.m_6075_();
        if (m_6084_()) {
            if (m_204029_(FluidTags.f_13131_) && !m_6040_() && !m_21023_(MobEffects.f_19608_)) {
                // Loses one air on every tick; Minecraft's air loss lets Respiration skip some
                // ticks.
                m_20301_(m_20146_() - 1);
                if (m_20146_() == -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().m_269063_(), 2.0F);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            }
        }
        if (f_20916_ > 0) f_20916_--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (f_20889_ > 0) f_20889_--; else f_20888_ = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) m_6703_(null);
        if (m_21224_() && m_9236_() != null) m_6153_();
        m_21217_();
    }

    public void m_8107_() { // aiStep
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 dm = m_20184_();
        m_20334_(Math.abs(dm.f_82479_) < 0.003D ? 0.0D : dm.f_82479_, Math.abs(dm.f_82480_) < 0.003D ? 0.0D : dm.f_82480_,
                Math.abs(dm.f_82481_) < 0.003D ? 0.0D : dm.f_82481_);
        if (m_21224_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (m_21515_()) {
            m_6140_();
        }
        if (f_20899_) {
            if (m_20069_()) {
                m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
            } else if (m_20096_() && noJumpDelay == 0) {
                m_6135_();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (m_6688_() instanceof Player rider && m_6084_()) travelRidden(rider, input);
        else m_7023_(input);
    }

    protected void m_6140_() {} // serverAiStep

    public boolean m_21515_() { return !m_9236_().f_46443_; } // isEffectiveAi
    public boolean m_6109_() { return m_21515_(); } // isControlledByLocalInstance

    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; } // setJumping
    /**
     * A fixed 0.42; Minecraft scales it by the jump factor of the block underfoot.
     */
    protected float m_6118_() { return 0.42F; } // getJumpPower
    protected void m_6135_() { // jumpFromGround
        // Leaves out the Jump Boost bonus and the sprinting push that Minecraft adds.
        Vec3 dm = m_20184_();
        m_20334_(dm.f_82479_, m_6118_(), dm.f_82481_);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public float m_6113_() { return speed; } // getSpeed
    public void m_7910_(float speed) { this.speed = speed; } // setSpeed

    // Swimming: input at 0.02, drag 0.8, slow sinking. On land and in air: friction 0.91 (0.546 on ground), gravity 0.08.
    public void m_7023_(Vec3 input) { // travel
        if (!m_6109_()) return;
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 dm = m_20184_().m_82490_(0.8D);
            if (!m_20068_()) dm = dm.m_82520_(0.0D, -0.005D, 0.0D);
            m_20256_(dm);
        } else {
            // Takes 0.6 as the slipperiness of every block; Minecraft reads it from the block
            // below, so ice slides farther.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            float moveSpeed = m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : 0.02F;
            m_19920_(moveSpeed, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 dm = m_20184_();
            double dy = m_20068_() ? dm.f_82480_ : dm.f_82480_ - 0.08D;
            m_20334_(dm.f_82479_ * friction, dy * 0.98D, dm.f_82481_ * friction);
        }
    }

    private void travelRidden(Player rider, Vec3 input) {
        Vec3 riddenInput = m_274312_(rider, input);
        m_274498_(rider, riddenInput);
        if (m_6109_()) {
            m_7910_(m_245547_(rider));
            m_7023_(riddenInput);
        } else {
            m_20256_(Vec3.f_82478_);
        }
    }

    protected void m_274498_(Player rider, Vec3 input) {} // tickRidden
    protected Vec3 m_274312_(Player rider, Vec3 input) { return input; } // getRiddenInput
    protected float m_245547_(Player rider) { return m_6113_(); } // getRiddenSpeed

    // ---- save / load ----
    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        // Writes only health, hurt time, death time and attribute bases; Minecraft also saves
        // effects, absorption and attribute modifiers.
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        ListTag list = new ListTag();
        for (AttributeInstance instance : attributes.values()) {
            CompoundTag a = new CompoundTag();
            a.m_128359_("Name", instance.m_22099_().m_22087_());
            a.m_128347_("Base", instance.m_22115_());
            list.add(a);
        }
        tag.m_128365_("Attributes", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        ListTag list = tag.m_128437_("Attributes", Tag.TAG_COMPOUND);
        Map<String, Double> bases = new HashMap<>();
        for (int i = 0; i < list.size(); i++) bases.put(list.m_128728_(i).m_128461_("Name"), list.m_128728_(i).m_128459_("Base"));
        for (AttributeInstance instance : attributes.values()) {
            Double base = bases.get(instance.m_22099_().m_22087_());
            if (base != null) instance.m_22100_(base);
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128448_("HurtTime");
        f_20919_ = tag.m_128448_("DeathTime");
    }
}
