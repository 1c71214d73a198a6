// Stand-in for Minecraft's DamageSources: only what the mod uses.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Makes damage sources of the built-in types; the fixed ones are shared instances, so callers may compare by identity. */
public class DamageSources {
    private final Map<String, Holder<DamageType>> types = new HashMap<>();
    private final DamageSource inWall, drown, cactus, flyIntoWall, dryOut;

    public DamageSources() {
        inWall = new DamageSource(type("in_wall", 0.0F));
        drown = new DamageSource(type("drown", 0.0F));
        cactus = new DamageSource(type("cactus", 0.1F));
        flyIntoWall = new DamageSource(type("fly_into_wall", 0.0F));
        dryOut = new DamageSource(type("dry_out", 0.1F));
    }

    private Holder<DamageType> type(String name, float exhaustion) {
        return types.computeIfAbsent(name, n -> new Holder.Reference<>(
                ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", n)), new DamageType(n, exhaustion)));
    }

    private Holder<DamageType> projectile(String name) {
        Holder<DamageType> type = type(name, 0.1F);
        // The tag gains this key only once a projectile source is first built; Minecraft's tag is
        // loaded from data up front.
        DamageTypeTags.f_268524_.add(type.m_203334_());
        return type;
    }

    public DamageSource m_269318_() { return inWall; } // inWall
    public DamageSource m_269063_() { return drown; } // drown
    public DamageSource m_269325_() { return cactus; } // cactus
    public DamageSource m_269515_() { return flyIntoWall; } // flyIntoWall
    public DamageSource m_269354_() { return dryOut; } // dryOut

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(type("mob_attack", 0.1F), mob); } // mobAttack

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { // explosion (m_269093_), called by the stand-in's Level
        // Always the explosion type; Minecraft uses player_explosion when both entities are given.
        return new DamageSource(type("explosion", 0.1F), direct, causing);
    }

    public DamageSource m_269299_(Entity trident, @Nullable Entity owner) { // trident
        return new DamageSource(projectile("trident"), trident, owner);
    }

    public DamageSource m_269390_(Entity thrown, @Nullable Entity owner) { // thrown
        return new DamageSource(projectile("thrown"), thrown, owner);
    }
}
