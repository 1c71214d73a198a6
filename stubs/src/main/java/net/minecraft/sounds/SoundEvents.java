// Stand-in for Minecraft's SoundEvents: only what the mod uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_11675_ = create("item.armor.equip_generic");
    public static final SoundEvent f_11687_ = create("entity.arrow.shoot");
    public static final SoundEvent f_11752_ = create("entity.chicken.egg");
    public static final SoundEvent f_11754_ = create("entity.chicken.step");
    public static final SoundEvent f_11939_ = create("entity.fishing_bobber.splash");
    public static final SoundEvent f_11940_ = create("entity.fishing_bobber.throw");
    public static final SoundEvent f_12034_ = create("entity.pig.saddle");

    /**
     * Creates each event without putting it in a registry, unlike Minecraft's SoundEvents.
     */
    private static SoundEvent create(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
