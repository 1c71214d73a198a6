// Stand-in for Minecraft's NeutralMob: only what the mod uses.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

public interface NeutralMob {
    int m_6784_(); // getRemainingPersistentAngerTime
    void m_7870_(int time); // setRemainingPersistentAngerTime
    @Nullable UUID m_6120_(); // getPersistentAngerTarget
    void m_6925_(@Nullable UUID target); // setPersistentAngerTarget
    void m_6825_(); // startPersistentAngerTimer
}
