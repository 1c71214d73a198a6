/*
 * A water mob that may hold a pearl and closes its shell. The constructor gives a 1 in 5 chance of
 * a pearl. On the server, the shell closes on any tick where m_20069_ is false or m_21223_ is
 * below m_21233_. An empty-handed interaction with an open clam that holds a pearl drops it. The
 * interaction then tries net capture and naming, and otherwise closes the shell and removes one
 * point. Both synced values are saved, and HasPearl is also copied onto captured items.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.IntFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 蚌：可用鱼网捕获；张开时空手交互可取出珍珠。离水或受伤时闭合。
 */
public class ClamEntity extends AbstractCatchableWaterMob {

    /**
     * Starts false (open) in m_8097_. Inside this class it is only set back to false by loading a
     * tag whose IsClosed is false.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLOSED =
            SynchedEntityData.m_135353_(ClamEntity.class, EntityDataSerializers.f_135035_);

    /** 珍珠状态：0 表示有珍珠，1 表示没有。 */
    private static final EntityDataAccessor<Byte> DATA_HAS_PEARL =
            SynchedEntityData.m_135353_(ClamEntity.class, EntityDataSerializers.f_135027_);


    public ClamEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        // The pearl is set when m_188503_(5) returns 0. A loaded tag later replaces this with the
        // saved HasPearl value.
        if (this.f_19796_.m_188503_(5) == 0) {
            this.setHasPearl((byte) 0);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22277_, 10.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CLOSED, false);
        this.f_19804_.m_135372_(DATA_HAS_PEARL, (byte) 1);
    }

    public boolean getIsClosed() {
        return this.f_19804_.m_135370_(DATA_CLOSED);
    }

    public void setIsClosed(boolean isClosed) {
        this.f_19804_.m_135381_(DATA_CLOSED, isClosed);
    }

    public byte getHasPearl() {
        return this.f_19804_.m_135370_(DATA_HAS_PEARL);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only when f_46443_ is false. Closing is repeated on every tick the condition holds.
        if (!this.m_9236_().f_46443_
                && (!this.m_20069_() || this.m_21223_() < this.m_21233_())) {
            this.setIsClosed(true);
        }
    }

    public void setHasPearl(byte hasPearl) {
        this.f_19804_.m_135381_(DATA_HAS_PEARL, hasPearl);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsClosed", this.getIsClosed());
        tag.m_128344_("HasPearl", this.getHasPearl());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setIsClosed(tag.m_128471_("IsClosed"));
        this.setHasPearl(tag.m_128445_("HasPearl"));
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean allowDrops) {
        super.m_7472_(source, lootingLevel, allowDrops);
        if (allowDrops) {
            // getTexture() is used as an index into CLAM_SHELL_ITEMS, so the list needs an entry
            // for every texture value.
            this.m_19983_(new ItemStack(
                    FantasticItems.CLAM_SHELL_ITEMS.get(this.getTexture()).get(), 1));
            // A stored pearl (0) always drops one. Otherwise m_188503_(10) must come out below 2 +
            // lootingLevel: below 2 with no looting, below 5 at looting 3.
            if (this.getHasPearl() == 0 || this.m_217043_().m_188503_(10) < 2 + lootingLevel) {
                this.m_19983_(new ItemStack(FantasticItems.PEARL.get(), 1));
            }
        }
    }

    @Override
    protected ItemStack buildCapturedStack(IntFunction<Item> itemForVariant) {
        ItemStack stack = super.buildCapturedStack(itemForVariant);
        // HasPearl is written as a byte into the tag from m_41784_, so the captured item keeps the
        // pearl state.
        stack.m_41784_().m_128344_("HasPearl", this.getHasPearl());
        return stack;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);

        // Needs f_46443_ false, an empty hand (m_41619_), an open shell and a stored pearl (0). It
        // does not return, so the same click carries on to capture, naming or closing.
        if (!this.m_9236_().f_46443_ && held.m_41619_()
                && !this.getIsClosed() && this.getHasPearl() == 0) {
            this.m_19983_(new ItemStack(FantasticItems.PEARL.get(), 1));
            this.setHasPearl((byte) 1);
        }

        InteractionResult capture = captureWithNet(player, hand,
                v -> FantasticItems.LIVE_CLAM_ITEMS.get(v).get(), 5);
        if (capture != null) {
            return capture;
        }

        InteractionResult named = nameWith(held, player);
        if (named != null) {
            return named;
        }

        // Reached only when neither capture nor naming took the click. If m_21223_ is at least
        // m_21233_, one point is removed, which keeps the per-tick closing condition true
        // afterwards.
        this.setIsClosed(true);
        if (this.m_21223_() >= this.m_21233_()) {
            this.m_21153_(this.m_21223_() - 1.0F);
        }
        return InteractionResult.PASS;
    }
}
