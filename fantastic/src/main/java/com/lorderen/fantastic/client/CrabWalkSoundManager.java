/*
 * Plays footstep sounds for coconut crabs on the client and keeps at most one sound per crab,
 * keyed by its UUID. Calling tick for a crab stops its sound when the crab is dead or more than
 * five blocks from the local player. It starts a random walk clip when the crab moves on the
 * ground and none is playing, and it stops the sound when the crab halts. Each sound instance also
 * follows its crab on its own ticks and gets quieter with distance.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.entity.CoconutCrabEntity;
import com.lorderen.fantastic.registry.FantasticSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class CrabWalkSoundManager {
    private static final SoundEvent[] WALK_SOUNDS = new SoundEvent[]{
            FantasticSounds.CRAB_WALK1.get(),
            FantasticSounds.CRAB_WALK2.get(),
            FantasticSounds.CRAB_WALK3.get()
    };

    /**
     * Shared map from crab UUID to its current sound; an entry can outlive its sound, so tick
     * checks isActive before treating it as playing.
     */
    private static final Map<UUID, SoundInstance> ACTIVE = new HashMap<>();
    /**
     * Compared against the squared distance to the player: 25 means a radius of 5 blocks.
     */
    private static final double MAX_DIST_SQ = 25.0D;

    private CrabWalkSoundManager() {
    }

    public static void tick(CoconutCrabEntity crab) {
        if (!crab.m_6084_()) {
            stop(crab);
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || crab.m_20280_(player) > MAX_DIST_SQ) {
            stop(crab);
            return;
        }

        // Moving means on the ground with horizontal speed squared above 0.004, about 0.063 blocks
        // per tick; a crab in the air counts as still.
        boolean moving = crab.m_20096_()
                && crab.m_20184_().m_165925_() > 0.004D;

        SoundManagerFacade sm = SoundManagerFacade.INSTANCE;
        UUID id = crab.m_20148_();
        SoundInstance inst = ACTIVE.get(id);

        if (moving) {
            // A new instance starts only when none is tracked or the previous one has ended, so
            // each clip plays to its end before the next random clip begins.
            if (inst == null || !sm.isActive(inst)) {
                if (inst != null) {
                    ACTIVE.remove(id);
                }
                SoundInstance next = createWalkInstance(crab);
                ACTIVE.put(id, next);
                sm.play(next);
            }
        } else if (inst != null) {
            sm.stop(inst);
            ACTIVE.remove(id);
        }
    }

    public static void stop(CoconutCrabEntity crab) {
        SoundInstance inst = ACTIVE.remove(crab.m_20148_());
        if (inst != null) {
            SoundManagerFacade.INSTANCE.stop(inst);
        }
    }

    private static SoundInstance createWalkInstance(CoconutCrabEntity crab) {
        // Picks one of the three clips uniformly, using the crab's own random source.
        SoundEvent event = WALK_SOUNDS[crab.m_217043_().m_188503_(WALK_SOUNDS.length)];

        return new AbstractTickableSoundInstance(
                event,
                SoundSource.NEUTRAL,
                SoundInstance.m_235150_()
        ) {
            {
                this.f_119575_ = crab.m_20185_();
                this.f_119576_ = crab.m_20186_();
                this.f_119577_ = crab.m_20189_();
                this.f_119573_ = 0.55F;
                // Pitch is drawn once at creation in the range 0.85 to 1.15; volume starts at 0.55
                // and is recomputed on each tick.
                this.f_119574_ = 0.85F + this.f_235066_.m_188501_() * 0.3F;
                this.f_119580_ = SoundInstance.Attenuation.LINEAR;
            }

            @Override
            public boolean m_7784_() {
                return true;
            }

            @Override
            public void m_7788_() {
                LivingEntity e = crab;

                // The instance stops itself once the crab is dead, silent or removed,
                // independently of the map in the outer class.
                if (e == null || !e.m_6084_() || e.m_20067_() || e.m_213877_()) {
                    this.m_119609_();
                    return;
                }

                this.f_119575_ = (float) e.m_20185_();
                this.f_119576_ = (float) e.m_20186_();
                this.f_119577_ = (float) e.m_20189_();

                double dist = e.m_20280_(Minecraft.m_91087_().f_91074_);
                // Volume falls 0.01 per block of distance and is clamped to 0.05..0.55: at 5
                // blocks, sqrt(25) = 5 gives 0.55 - 0.05 = 0.5.
                this.f_119573_ = Mth.m_14036_(0.55F - (float) Math.sqrt(dist) * 0.01F, 0.05F, 0.55F);
            }
        };
    }

    /**
     * Thin wrapper over the client sound manager so that tick and stop read as play, stop and
     * isActive calls.
     */
    private enum SoundManagerFacade {
        INSTANCE;

        void play(SoundInstance inst) {
            Minecraft.m_91087_().m_91106_().m_120367_(inst);
        }

        void stop(SoundInstance inst) {
            Minecraft.m_91087_().m_91106_().m_120399_(inst);
        }

        boolean isActive(SoundInstance inst) {
            return Minecraft.m_91087_().m_91106_().m_120403_(inst);
        }
    }
}
