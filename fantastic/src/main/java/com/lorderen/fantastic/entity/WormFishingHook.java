/*
 * Extends the library fishing hook with a bite mechanic for AbstractFantasticFish that runs only
 * when f_46443_ is false. Each tick without a biter, it takes the hooked entity or the nearest
 * eligible fish and latches it once it is within 2.5 blocks. While a fish bites, the hook jerks it
 * every 24 ticks, pulls it toward the hook, and releases it after BITE_WINDOW_TICKS. m_37156_
 * hands a remaining biter to startRetrieval and removes the hook. bitingFish, f_37094_ and the
 * fish's bobber id are set and cleared together.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 蚯蚓鱼钩：吸引附近的奇幻鱼咬钩，咬钩期间拉扯鱼，超时后鱼脱钩 */
public class WormFishingHook extends FishingHook {
    /**
     * Number of ticks a fish stays on before it slips off.
     */
    private static final int BITE_WINDOW_TICKS = 200;

    @Nullable
    private AbstractFantasticFish bitingFish;
    /**
     * Ticks since the current bite began; it is reset to 0 on each new bite.
     */
    private int struggleTicks;

    public WormFishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    public WormFishingHook(Player player, Level level) {
        super(FantasticEntityTypes.WORM_HOOK.get(), level);
        this.m_5602_(player);

        float xRot = player.m_146909_();
        float yRot = player.m_146908_();
        float cosYaw = Mth.m_14089_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float sinYaw = Mth.m_14031_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float negCosPitch = -Mth.m_14089_(-xRot * ((float) Math.PI / 180F));
        float sinPitch = Mth.m_14031_(-xRot * ((float) Math.PI / 180F));
        double x = player.m_20185_() - sinYaw * 0.3D;
        double y = player.m_20188_();
        double z = player.m_20189_() - cosYaw * 0.3D;
        this.m_7678_(x, y, z, yRot, xRot);
        Vec3 motion = new Vec3(-sinYaw, Mth.m_14036_(-(sinPitch / negCosPitch), -5.0F, 5.0F), -cosYaw);
        double length = motion.m_82553_();
        // Each axis is multiplied by 0.6/length plus its own m_216328_ term, so a motion of length
        // 1.2 gives 0.5 plus that term.
        motion = motion.m_82542_(0.6D / length + this.f_19796_.m_216328_(0.5D, 0.0103365D), 0.6D / length + this.f_19796_.m_216328_(0.5D, 0.0103365D), 0.6D / length + this.f_19796_.m_216328_(0.5D, 0.0103365D));
        this.m_20256_(motion);
        this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180D / Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * (180D / Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void m_37145_(BlockPos pos) {
        // 留空
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Biting, pulling and release run only when f_46443_ is false.
        if (this.m_9236_().f_46443_) {
            return;
        }
        Player player = this.m_37168_();
        if (player == null) {
            return;
        }

        if (this.bitingFish == null) {
            AbstractFantasticFish candidate = null;
            // An entity already in f_37094_ is preferred over a search.
            if (this.f_37094_ instanceof AbstractFantasticFish hooked) {
                candidate = hooked;
            } else {
                candidate = findNearbyFish();
            }
            // Latches only within 2.5 blocks, compared as 6.25 against the squared distance from
            // m_20280_.
            if (candidate != null && candidate.m_6084_() && this.m_20280_(candidate) <= 2.5D * 2.5D) {
                this.bitingFish = candidate;
                this.f_37094_ = candidate;
                // Stores this hook's id on the fish so its getBobber and the checks in
                // findNearbyFish point back here.
                candidate.setBobberID(this.m_19879_());
                this.struggleTicks = 0;
                this.setBitingVisual(true);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11940_, SoundSource.NEUTRAL, 0.6F, 0.8F);
            }
            // Returns after latching, so pulling starts on the next tick.
            return;
        }

        // The bite is dropped when the fish fails m_6084_ or passes m_213877_.
        if (!bitingFish.m_6084_() || bitingFish.m_213877_()) {
            this.setBitingVisual(false);
            this.bitingFish = null;
            this.f_37094_ = null;
            return;
        }

        this.struggleTicks++;
        // 周期性拉扯鱼
        if (this.struggleTicks % 24 == 0) {
            // Adds (draw - 0.5) * 0.08 on x and z and -0.03 on y, so a draw of 0.9 gives +0.032.
            Vec3 jerk = new Vec3((this.f_19796_.m_188500_() - 0.5D) * 0.08D, -0.03D, (this.f_19796_.m_188500_() - 0.5D) * 0.08D);
            this.bitingFish.m_20256_(this.bitingFish.m_20184_().m_82549_(jerk));
            this.bitingFish.f_19812_ = true;
        }

        Vec3 toHook = this.m_20182_().m_82546_(this.bitingFish.m_20182_());
        double distToHook = toHook.m_82553_();
        if (distToHook > 1.2D) {
            // Pull starts at 0.08 and grows by 0.12 per block past 1.2, capped at 0.32. At 2.2
            // blocks it is 0.20, and from 3.2 blocks on it is 0.32.
            double pull = Math.min(0.32D, 0.08D + (distToHook - 1.2D) * 0.12D);
            this.bitingFish.m_20256_(this.bitingFish.m_20184_().m_82490_(0.55D).m_82549_(toHook.m_82541_().m_82490_(pull)));
            this.bitingFish.f_19812_ = true;
        }

        // On timeout the fish's bobber id becomes -1, it gets a random nudge with 0.05 upward, and
        // both fields are cleared so a new bite can begin on the next tick.
        if (this.struggleTicks >= BITE_WINDOW_TICKS) {
            this.setBitingVisual(false);
            this.bitingFish.setBobberID(-1);
            this.bitingFish.m_20256_(this.bitingFish.m_20184_().m_82520_(
                    (this.f_19796_.m_188500_() - 0.5D) * 0.3D,
                    0.05D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.3D));
            this.bitingFish.f_19812_ = true;
            this.bitingFish = null;
            this.f_37094_ = null;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F, 0.5F);
        }
    }

    private void setBitingVisual(boolean value) {
        this.m_20088_().m_135381_(FishingHook.f_37102_, value);
    }

    /**
     * False while any fish is biting; otherwise true when nothing is hooked or the hooked entity
     * is this same fish.
     */
    public boolean canBeBittenBy(AbstractFantasticFish fish) {
        if (this.bitingFish != null) {
            return false;
        }
        return this.f_37094_ == null || this.f_37094_ == fish;
    }

    @Nullable
    private AbstractFantasticFish findNearbyFish() {
        // The box grows 2.5 on x and z and 2.0 on y; the closest fish by squared distance wins.
        AABB box = this.m_20191_().m_82377_(2.5D, 2.0D, 2.5D);
        AbstractFantasticFish best = null;
        double bestDist = Double.MAX_VALUE;
        for (AbstractFantasticFish fish : this.m_9236_().m_45976_(AbstractFantasticFish.class, box)) {
            if (!fish.m_6084_() || !fish.canBiteHook() || !canBeBittenBy(fish)) {
                continue;
            }
            // Skips fish already tied to a different hook.
            FishingHook existing = fish.getBobber();
            if (existing != null && existing != this) {
                continue;
            }
            double dist = this.m_20280_(fish);
            if (dist < bestDist) {
                bestDist = dist;
                best = fish;
            }
        }
        return best;
    }

    @Override
    public int m_37156_(ItemStack stack) {
        // On the client or with no player it returns 0 and leaves the hook in place; otherwise the
        // hook is removed via m_146870_ whether or not a fish is caught.
        Player player = this.m_37168_();
        if (this.m_9236_().f_46443_ || player == null) {
            return 0;
        }
        if (this.bitingFish != null && this.bitingFish.m_6084_()) {
            AbstractFantasticFish fish = this.bitingFish;
            // Both fields are cleared before startRetrieval, so the retrieved fish is no longer
            // treated as biting.
            this.bitingFish = null;
            this.f_37094_ = null;
            fish.startRetrieval(player);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F, 0.6F);
            this.m_146870_();
            return 1;
        }
        this.m_146870_();
        return 0;
    }
}
