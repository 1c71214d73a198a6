/*
 * Calls m_146870_ on a mob that, on its periodic check, has no player within distance 128, unless
 * m_21532_ or m_8077_ is true.
 */
package com.lorderen.fantastic.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

final class MobCulling {
    private static final double ABANDONED_DISTANCE = 128.0;
    /**
     * Must stay a power of two, because masking with CHECK_INTERVAL - 1 stands in for a remainder
     * modulo the interval.
     */
    private static final int CHECK_INTERVAL = 256;

    private MobCulling() {
    }

    static void cullIfAbandoned(Mob mob) {
        if (mob.m_21532_() || mob.m_8077_()) {
            return;
        }
        // Each mob checks once per interval, on a tick offset derived from its identity
        if ((mob.f_19797_ & (CHECK_INTERVAL - 1)) != (System.identityHashCode(mob) & (CHECK_INTERVAL - 1))) {
            return;
        }
        // A null result is the only case that calls m_146870_.
        Player nearest = mob.m_9236_().m_45930_(mob, ABANDONED_DISTANCE);
        if (nearest == null) {
            mob.m_146870_();
        }
    }
}
