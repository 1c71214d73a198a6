// Stand-in for Minecraft's SoundEvent: only what the mod uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final Float fixedRange; // null: the range grows with the volume

    private SoundEvent(ResourceLocation location, Float fixedRange) {
        this.location = location;
        this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, null); } // createVariableRangeEvent
    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range); } // createFixedRangeEvent

    @Override public String toString() { return "SoundEvent[" + location + (fixedRange != null ? ", range " + fixedRange : "") + "]"; }
}
