/*
 * A catchable water-bound eel that adds bottom-dwelling swim and water-seeking goals to the
 * inherited ones, sinks when its navigation is idle, and hops at random when stranded on land.
 * m_6071_ tries a net capture that always yields the same SWAMP_EEL item, then naming, then
 * passes. m_7472_ drops eel meat on every death, whether or not it was recently hit.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SwampEelEntity extends AbstractCatchableWaterMob {

    public SwampEelEntity(EntityType<? extends SwampEelEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // Inherited goals are registered first; priorities 2 and 3 are then added alongside them.
        super.m_8099_();
        this.f_21345_.m_25352_(2, FishSwimGoal.forBottomDweller(this, 0.9D));
        this.f_21345_.m_25352_(3, new TryFindWaterGoal(this));
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.01F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_21573_().m_26571_()) {
                // Only while navigation reports m_26571_ is a downward 0.01 added, as with the
                // small crab.
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    protected boolean ignoreDrown() {
        return false;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Flop around occasionally when stranded on land
        if (!this.m_20069_() && this.m_20096_() && this.f_19796_.m_188503_(20) == 0) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.32D, 0.0D));
        }
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The variant is ignored and the same item is always produced; 20 is passed where the crab
        // and starfish pass 5.
        InteractionResult net = captureWithNet(player, hand, v -> FantasticItems.SWAMP_EEL.get(), 20);
        if (net != null) {
            return net;
        }
        InteractionResult interaction = this.nameWith(player.m_21120_(hand), player);
        if (interaction != null) {
            return interaction;
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {
        super.m_7472_(source, lootingLevel, recentlyHit);
        // The count is 1–3, plus 0..looting when looting is above 0; for example, looting 2 gives
        // 1–3 plus 0–2, so 1–5 pieces.
        int drops = 1 + this.f_19796_.m_188503_(3) + (lootingLevel > 0 ? this.f_19796_.m_188503_(lootingLevel + 1) : 0);
        for (int i = 0; i < drops; i++) {
            this.m_19983_(new ItemStack(FantasticItems.RAW_SWAMP_EEL_MEAT.get()));
        }
    }
}
