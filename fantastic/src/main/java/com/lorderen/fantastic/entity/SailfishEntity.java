/*
 * A single-texture fish whose captured stack is always one of the item at index 0 of
 * FantasticItems.RANDOM_FISH_ITEMS, with the tier ignored.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SailfishEntity extends AbstractFantasticFish {
    public SailfishEntity(EntityType<? extends WaterAnimal> type, Level level) { super(type, level); }
    @Override protected int getTextureCount() { return 1; }

    @Override public ItemStack buildCapturedStack(int tier) {
        ItemStack stack = new ItemStack(FantasticItems.RANDOM_FISH_ITEMS.get(0).get(), 1);
        // When m_8077_ is true, the stack is given m_7770_ through m_41714_.
        if (this.m_8077_()) stack.m_41714_(this.m_7770_());
        return stack;
    }
}
