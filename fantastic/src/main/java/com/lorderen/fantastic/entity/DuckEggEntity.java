/*
 * A thrown egg projectile that can hatch ducks where it lands. When it strikes an entity, it
 * passes an amount of 0.0F to that entity, with a damage source built from this egg and m_19749_.
 * On any impact, it runs the hatching only when the level's f_46443_ flag is false, then sends
 * event byte 3 and calls m_146870_. m_7822_ answers byte 3 with eight item particles built from
 * m_7846_.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class DuckEggEntity extends ThrowableItemProjectile {
    public DuckEggEntity(EntityType<? extends DuckEggEntity> type, Level level) {
        super(type, level);
    }

    public DuckEggEntity(Level level, LivingEntity shooter) {
        super(FantasticEntityTypes.DUCK_EGG.get(), shooter, level);
    }

    public DuckEggEntity(Level level, double x, double y, double z) {
        super(FantasticEntityTypes.DUCK_EGG.get(), x, y, z, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // The amount is 0.0F, so the hit is still reported with a proper source but carries no
        // damage value.
        result.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 0.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // Only 1 in 8 impacts hatch anything. Of those, 1 in 32 hatch four ducks instead of
            // one, so four ducks come from 1 in 256 impacts.
            if (this.f_19796_.m_188503_(8) == 0) {
                int count = this.f_19796_.m_188503_(32) == 0 ? 4 : 1;
                for (int i = 0; i < count; i++) {
                    DuckEntity duck = FantasticEntityTypes.DUCK.get().m_20615_(this.m_9236_());
                    // When m_20615_ gives null, that slot is skipped and no duck replaces it.
                    if (duck != null) {
                        duck.m_146762_(-24000);
                        // Each duck takes the egg's position and yaw, with a pitch of 0.
                        duck.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                        this.m_9236_().m_7967_(duck);
                    }
                }
            }
            // Byte 3 must match the check in m_7822_ below; changing one without the other loses
            // the particles.
            this.m_9236_().m_7605_(this, (byte)3);
            this.m_146870_();
        }
    }

    protected Item m_7881_() {
        return FantasticItems.DUCK_EGG.get();
    }

    public void m_7822_(byte id) {
        if (id == 3) {
            for (int i = 0; i < 8; i++) {
                // Each axis velocity is (draw - 0.5) * 0.08; for example, a draw of 0.75 gives
                // 0.02.
                this.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, this.m_7846_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), (this.f_19796_.m_188501_() - 0.5D) * 0.08D, (this.f_19796_.m_188501_() - 0.5D) * 0.08D, (this.f_19796_.m_188501_() - 0.5D) * 0.08D);
            }
        } else {
            // Any byte other than 3 goes to the parent's handling.
            super.m_7822_(id);
        }
    }
}
