// Stand-in for Minecraft's ClampedItemPropertyFunction: only what the mod uses.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    float m_142187_(ItemStack stack, Level level, LivingEntity entity, int seed); // unclampedCall

    default float m_141951_(ItemStack stack, Level level, LivingEntity entity, int seed) { // call
        return Math.max(0F, Math.min(1F, m_142187_(stack, level, entity, seed)));
    }
}
