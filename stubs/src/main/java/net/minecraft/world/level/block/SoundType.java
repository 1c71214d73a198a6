// Stand-in for Minecraft's SoundType: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = of("wood"); // WOOD
    public static final SoundType f_56740_ = of("grass"); // GRASS
    public static final SoundType f_56742_ = of("stone"); // STONE
    public static final SoundType f_56743_ = of("metal"); // METAL

    private final float volume, pitch;
    /**
     * Only the place sound is kept; Minecraft's SoundType also holds break, step, hit and fall
     * sounds.
     */
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + name + ".place")));
    }

    public float m_56773_() { return volume; } // getVolume
    public float m_56774_() { return pitch; } // getPitch
    public SoundEvent m_56777_() { return placeSound; } // getPlaceSound
}
