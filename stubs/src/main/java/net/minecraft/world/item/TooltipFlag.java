// Stand-in for Minecraft's TooltipFlag: only what the mod uses.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_(); // isAdvanced
}
