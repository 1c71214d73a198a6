// Stand-in for Minecraft's SoundManager: only what the mod uses.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Keeps the playing sounds in a list; tick() ticks the tickable ones and drops those that stopped. */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { // play
        if (!playing.contains(sound)) playing.add(sound);
    }

    public void m_120399_(SoundInstance sound) { // stop
        playing.remove(sound);
    }

    public boolean m_120403_(SoundInstance sound) { // isActive
        return playing.contains(sound);
    }

    public List<SoundInstance> playing() { return List.copyOf(playing); }

    public void m_120389_() { // tick
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                if (!tickable.m_7801_()) tickable.m_7788_();
                if (tickable.m_7801_()) playing.remove(sound);
            }
        }
    }
}
