// Stand-in for Minecraft's ItemSteerable: only what the mod uses.
package net.minecraft.world.entity;

public interface ItemSteerable {
    boolean m_6746_(); // boost
}
