// Stand-in for Minecraft's FoodProperties: only what the mod uses.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final List<Effect> effects;

    FoodProperties(Builder builder) {
        this.nutrition = builder.nutrition;
        this.saturationModifier = builder.saturationModifier;
        this.isMeat = builder.isMeat;
        this.effects = List.copyOf(builder.effects);
    }

    /**
     * Gives back the stored suppliers with their chances; Forge's getEffects builds each effect
     * instance from its supplier and pairs it with its probability.
     */
    public List<Effect> m_38749_() { return effects; } // getEffects

    public record Effect(Supplier<MobEffectInstance> effect, float probability) {}

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; } // nutrition
        public Builder m_38758_(float saturation) { this.saturationModifier = saturation; return this; } // saturationMod
        public Builder m_38757_() { this.isMeat = true; return this; } // meat
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { effects.add(new Effect(effect, probability)); return this; } // Forge's
        public FoodProperties m_38767_() { return new FoodProperties(this); } // build
    }
}
