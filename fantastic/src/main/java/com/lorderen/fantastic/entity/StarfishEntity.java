/*
 * A catchable starfish with no goals or controls of its own; it relies on
 * AbstractCatchableWaterMob. m_8107_ turns it into a PatrickEntity when its conditions are met.
 * m_6071_ tries a net capture mapped to a per-variant item from STARFISH_ITEMS, then naming, then
 * passes.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class StarfishEntity extends AbstractCatchableWaterMob {

    public StarfishEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.15D);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // A starfish named "Patrick" with texture 6 turns into a Patrick entity
        if (!this.m_9236_().f_46443_ && this.m_8077_() && "Patrick".equals(this.m_7755_().getString())
                && this.getTexture() == 6) {
            PatrickEntity patrick = new PatrickEntity(FantasticEntityTypes.PATRICK.get(), this.m_9236_());
            // The new entity takes this starfish's three coordinates with both rotations set to
            // 0.0F.
            patrick.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
            this.m_9236_().m_7967_(patrick);
            patrick.m_6593_(this.m_7770_());
            // The starfish is removed in the same call, after the new entity is added and given
            // the m_7770_ value, so the conversion runs only once.
            this.m_146870_();
        }
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        InteractionResult captured = captureWithNet(player, hand, v -> FantasticItems.STARFISH_ITEMS.get(v).get(), 5);
        if (captured != null) {
            return captured;
        }
        InteractionResult named = nameWith(player.m_21120_(hand), player);
        return named != null ? named : InteractionResult.PASS;
    }
}
