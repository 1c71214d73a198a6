// Stand-in for Minecraft's Tier: only what the mod uses.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_(); // getUses
    float m_6631_(); // getAttackDamageBonus
}
