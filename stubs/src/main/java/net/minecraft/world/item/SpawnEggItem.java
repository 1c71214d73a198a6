// Stand-in for Minecraft's SpawnEggItem: only what the mod uses.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    @Nullable private final EntityType<? extends Mob> defaultType;

    // The colours tint the egg's texture in the real game; the stand-in draws nothing.
    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = type;
    }

    public EntityType<?> m_43228_(@Nullable CompoundTag tag) { return defaultType; } // getType; Forge's egg overrides

    // useOn: spawns the egg's type on the clicked face and uses one egg.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        EntityType<?> type = m_43228_(stack.m_41783_());
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        if (type != null && level instanceof ServerLevel server) { // the game spawns it with finalizeSpawn (reason SPAWN_EGG)
            Entity entity = type.m_262496_(server, pos, MobSpawnType.SPAWN_EGG);
            if (entity == null) return InteractionResult.FAIL;
            if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
        } else {
            Entity entity = type == null ? null : type.m_20615_(level);
            if (entity == null) return InteractionResult.FAIL;
            entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
            level.m_7967_(entity);
        }
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
