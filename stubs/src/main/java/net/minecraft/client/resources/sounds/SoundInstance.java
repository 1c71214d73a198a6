// Stand-in for Minecraft's SoundInstance: only what the mod uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    static RandomSource m_235150_() { return RandomSource.m_216327_(); } // createUnseededRandom

    default boolean m_7784_() { return false; } // canStartSilent
}
