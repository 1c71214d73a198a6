/*
 * Registers the mod's sound events under the mod id through two helpers. sound builds an event
 * from its resource location alone, while soundFixed also passes a fixed range. Each registered
 * name is also the resource location path, so sound assets must use the same names.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, FantasticFish.MODID);

    /**
     * The registered name is "clamshut", with no underscore, even though the constant is
     * CLAM_SHUT; asset entries must use "clamshut".
     */
    public static final RegistryObject<SoundEvent> CLAM_SHUT = sound("clamshut");
    public static final RegistryObject<SoundEvent> LOBSTER_HURT = sound("lobster_hurt");
    public static final RegistryObject<SoundEvent> LOBSTER_IDLE1 = sound("lobster_idle1");
    public static final RegistryObject<SoundEvent> LOBSTER_IDLE2 = sound("lobster_idle2");
    /**
     * The crab walk sounds use range 5.0 and every duck sound uses 9.0; the lobster and clam
     * sounds above use sound, which passes no range.
     */
    public static final RegistryObject<SoundEvent> CRAB_WALK1 = soundFixed("crab_walk1", 5.0F);
    public static final RegistryObject<SoundEvent> CRAB_WALK2 = soundFixed("crab_walk2", 5.0F);
    public static final RegistryObject<SoundEvent> CRAB_WALK3 = soundFixed("crab_walk3", 5.0F);
    public static final RegistryObject<SoundEvent> DUCK_SAY1 = soundFixed("duck_say1", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_SAY2 = soundFixed("duck_say2", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_SAY3 = soundFixed("duck_say3", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_SAY4 = soundFixed("duck_say4", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_SAY5 = soundFixed("duck_say5", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_HURT = soundFixed("duck_hurt", 9.0F);
    public static final RegistryObject<SoundEvent> DUCK_DEATH = soundFixed("duck_death", 9.0F);

    /**
     * Builds the location with FantasticFish.rl(name), so the registry key and the sound location
     * always match, and creates the event through m_262824_.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(FantasticFish.rl(name)));
    }

    /**
     * Same as sound but passes range to m_262856_.
     */
    private static RegistryObject<SoundEvent> soundFixed(String name, float range) {
        return SOUNDS.register(name, () -> SoundEvent.m_262856_(FantasticFish.rl(name), range));
    }

    private FantasticSounds() {
    }
}
