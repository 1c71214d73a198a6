// Stand-in for Minecraft's AbstractSoundInstance: only what the mod uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent f_119570_; // sound event
    protected final SoundSource f_119571_; // source
    protected float f_119573_ = 1F; // volume
    protected float f_119574_ = 1F; // pitch
    protected double f_119575_, f_119576_, f_119577_; // x, y, z
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR; // attenuation
    protected final RandomSource f_235066_; // random

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.f_119570_ = sound;
        this.f_119571_ = source;
        this.f_235066_ = random;
    }

    // What plays and where, for a caller to look at.
    public SoundEvent sound() { return f_119570_; }
    public double x() { return f_119575_; }
    public float volume() { return f_119573_; }
}
