// Stand-in for Minecraft's ThrowableItemProjectile: only what the mod uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A thrown projectile that shows its item.
public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { super(type, x, y, z, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    @Override
    protected void m_8097_() {} // defineSynchedData

    protected abstract Item m_7881_(); // getDefaultItem

    /**
     * Always a new stack of the default item; Minecraft returns the item stack held in the
     * projectile's synched data once one has been set.
     */
    public ItemStack m_7846_() { return new ItemStack(m_7881_()); } // getItem
}
