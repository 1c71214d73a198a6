// Stand-in for Minecraft's DamageSource: only what the mod uses.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public boolean m_269014_() { return causingEntity != directEntity; } // isIndirect
    @Nullable public Entity m_7640_() { return directEntity; } // getDirectEntity
    @Nullable public Entity m_7639_() { return causingEntity; } // getEntity

    public String m_19385_() { return type.m_203334_().msgId(); } // getMsgId
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); } // is

    public boolean m_19390_() { // isCreativePlayer
        return causingEntity instanceof Player p && p.m_150110_().f_35937_;
    }

    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
