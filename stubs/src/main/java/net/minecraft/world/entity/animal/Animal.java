// Stand-in for Minecraft's Animal: only what the mod uses.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A breedable mob: feeding an adult its food puts it in love for 600 ticks (BreedGoal pairs two in love),
// feeding a baby makes it grow faster. Animals do not despawn.
public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public abstract boolean m_6898_(ItemStack stack); // isFood

    @Override
    public void m_8107_() { // aiStep
        if (this.m_146764_() != 0) this.inLove = 0;
        super.m_8107_();
        if (this.inLove > 0) this.inLove--;
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.inLove);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.inLove = tag.m_128451_("InLove");
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        this.inLove = 0;
        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            int age = this.m_146764_();
            if (!this.m_9236_().f_46443_ && age == 0 && this.inLove <= 0) {
                this.usePlayerItem(player, stack);
                this.m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (age < 0) {
                this.usePlayerItem(player, stack);
                this.m_146762_(age + (int) (-age / 20 * 0.1F) * 20);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            if (this.m_9236_().f_46443_) return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    protected void usePlayerItem(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    /**
     * The player is ignored in this stub; the game also records it as the love cause, saved as
     * LoveCause, and shows hearts.
     */
    public void m_27595_(@Nullable Player player) { // setInLove
        this.inLove = 600;
    }

    public boolean m_27593_() { return this.inLove > 0; } // isInLove

    public void m_27594_() { this.inLove = 0; } // resetLove

    public boolean m_7848_(Animal other) { // canMate
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    /**
     * Unlike the game, no experience orbs drop, no breeding stats are awarded and no Forge
     * baby-spawn event is posted here.
     */
    public void m_27563_(ServerLevel level, Animal partner) { // spawnChildFromBreeding
        AgeableMob child = this.m_142606_(level, partner);
        if (child == null) return;
        child.m_6863_(true);
        child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        level.m_7967_(child);
    }
}
