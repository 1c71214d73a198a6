// Stand-in for Minecraft's ItemEntity: only what the mod uses.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A dropped stack: falls, floats up in water, slides to a stop and despawns after 6000 ticks.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, f_19796_.m_188500_() * 0.2D - 0.1D);
        m_32045_(stack);
    }

    @Override
    protected void m_8097_() {} // defineSynchedData

    public ItemStack m_32055_() { return item; } // getItem
    public void m_32045_(ItemStack stack) { this.item = stack; } // setItem
    public void m_32060_() { this.pickupDelay = 10; } // setDefaultPickUpDelay

    @Override
    public void m_8119_() { // tick
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        Vec3 dm = m_20184_();
        if (m_20069_()) m_20334_(dm.f_82479_ * 0.99D, dm.f_82480_ + (dm.f_82480_ < 0.06D ? 5.0E-4D : 0.0D), dm.f_82481_ * 0.99D);
        else if (!m_20068_()) m_20256_(dm.m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        dm = m_20184_();
        m_20334_(dm.f_82479_ * friction, dm.f_82480_ * 0.98D, dm.f_82481_ * friction);
        if (m_20096_() && dm.f_82480_ < 0.0D) m_20256_(m_20184_().m_82542_(1.0D, -0.5D, 1.0D));
        // Unlike the game, an age of -32768 does not keep the item forever, and nearby stacks
        // never merge.
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        // Unlike the game, the stack itself is not saved, so a reloaded ItemEntity holds an empty
        // item and is discarded.
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
    }
}
