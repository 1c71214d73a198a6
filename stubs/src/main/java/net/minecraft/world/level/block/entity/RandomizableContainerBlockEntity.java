// Stand-in for Minecraft's RandomizableContainerBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    @Nullable protected ResourceLocation f_59605_; // lootTable

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * The seed is ignored here; Minecraft also stores it for the loot roll.
     */
    public void m_59626_(ResourceLocation lootTable, long seed) { // setLootTable
        this.f_59605_ = lootTable;
    }

    @Nullable public ResourceLocation lootTable() { return f_59605_; }
}
