// Stand-in for Minecraft's ItemFrame: only what the mod uses.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// An item frame hanging on the block face at a position, facing a direction, holding one item.
public class ItemFrame extends Entity {
    private final Direction direction;
    private ItemStack item = ItemStack.f_41583_;

    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(EntityType.f_20462_, level);
        this.direction = direction;
        this.m_6034_(pos.m_123341_() + 0.5 - direction.m_122429_() * 0.46875, pos.m_123342_() + 0.5 - direction.m_122430_() * 0.46875,
                pos.m_123343_() + 0.5 - direction.m_122431_() * 0.46875);
    }

    public void m_31805_(ItemStack stack) { this.item = stack; } // setItem

    public ItemStack item() { return this.item; }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}
}
