// Stand-in for Minecraft's EntityType: only what the mod uses.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.animal.GlowSquid;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item"); // ITEM
    public static final EntityType<Squid> f_20480_ = Builder.<Squid>m_20704_(Squid::new, MobCategory.WATER_CREATURE).m_20699_(0.8F, 0.8F).m_20712_("squid"); // SQUID
    public static final EntityType<GlowSquid> f_147034_ = Builder.<GlowSquid>m_20704_(GlowSquid::new, MobCategory.UNDERGROUND_WATER_CREATURE).m_20699_(0.8F, 0.8F).m_20712_("glow_squid"); // GLOW_SQUID
    public static final EntityType<Villager> f_20492_ = Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("villager"); // VILLAGER
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20716_().m_20698_().m_20699_(0.6F, 1.8F).m_20712_("player"); // PLAYER
    /**
     * The factory here always returns null, so creating or spawning an item frame gives null,
     * unlike Minecraft, which builds an ItemFrame.
     */
    public static final EntityType<net.minecraft.world.entity.decoration.ItemFrame> f_20462_ = Builder.<net.minecraft.world.entity.decoration.ItemFrame>m_20710_(MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("item_frame"); // ITEM_FRAME

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean serialize, summon, fireImmune;
    private final int clientTrackingRange, updateInterval;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune,
                      EntityDimensions dimensions, int clientTrackingRange, int updateInterval, String id) {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.summon = summon;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.id = id;
    }

    /**
     * Calls the factory without the feature-flag check Minecraft's create makes, which gives null
     * for a type the level's enabled features leave out.
     */
    @Nullable
    public T m_20615_(Level level) { return factory.m_20721_(this, level); } // create

    // Creates the mob at the block, lets finalizeSpawn run unless FinalizeSpawn is canceled, adds it to the level.
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) { // spawn
        T entity = m_20615_(level);
        if (entity == null) return null;
        // The random yaw stays in 0 to 360 here, where Minecraft wraps it to -180 to 180.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.f_20885_ = mob.m_146908_();
            mob.f_20883_ = mob.m_146908_();
            // Difficulty gets zero inhabited time and moon phase, not the level's difficulty at
            // the position as in Minecraft.
            MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level,
                    new DifficultyInstance(level.m_46791_(), level.m_46467_(), 0L, 0.0F), spawnType, null, null);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                mob.m_6518_(level, event.getDifficulty(), spawnType, event.getSpawnData(), event.getSpawnTag());
            }
        }
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions m_20680_() { return dimensions; } // getDimensions

    // Registry name when registered, else the builder's id in the minecraft namespace.
    public ResourceLocation id() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key : new ResourceLocation(id.contains(":") ? id : "minecraft:" + id);
    }

    public String m_20675_() { ResourceLocation rl = id(); return "entity." + rl.m_135827_() + "." + rl.m_135815_(); } // getDescriptionId
    public Component m_20676_() { return Component.m_237115_(m_20675_()); } // getDescription

    @Override
    public String toString() { return "EntityType[" + id + "]"; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true, summon = true, fireImmune;
        private int clientTrackingRange = 5, updateInterval = 3;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); } // of
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((type, level) -> null, category); } // createNothing
        public Builder<T> m_20699_(float width, float height) { this.dimensions = EntityDimensions.m_20395_(width, height); return this; } // sized
        public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; } // clientTrackingRange
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; } // updateInterval
        public Builder<T> m_20716_() { this.serialize = false; return this; } // noSave
        public Builder<T> m_20698_() { this.summon = false; return this; } // noSummon
        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, serialize, summon, fireImmune, dimensions, clientTrackingRange, updateInterval, id);
        }
    }
}
