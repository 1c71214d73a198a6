// Stand-in for Minecraft's BannerBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

public class BannerBlockEntity extends BlockEntity {
    @Nullable private final DyeColor baseColor;
    @Nullable private ListTag itemPatterns;

    public BannerBlockEntity(BlockPos pos, BlockState state, @Nullable DyeColor baseColor) {
        super(BlockEntityType.f_58935_, pos, state);
        this.baseColor = baseColor;
    }

    @Nullable public ListTag patterns() { return itemPatterns; }

    @Override
    public void m_142466_(CompoundTag tag) { // load
        super.m_142466_(tag);
        // A tag without a Patterns list leaves null here, where Minecraft reads an empty list.
        itemPatterns = tag.m_128425_("Patterns", 9) ? tag.m_128437_("Patterns", 10) : null;
    }
}
