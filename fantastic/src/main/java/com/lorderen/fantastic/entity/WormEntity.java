/*
 * Defines a slow ground mob with attribute values 3.0 and 0.15, a FloatGoal, a private crawl goal
 * and RandomLookAroundGoal, an m_6785_ that refuses at any distance, a damage filter, and an extra
 * WORM item drop. The crawl goal alternates short moves to a nearby standable block with idle
 * pauses. Each stop sets idleTicks, and the start check counts it down before it picks a new
 * target.
 */
package com.lorderen.fantastic.entity;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** 蚯蚓：贴地蠕动，不会因远离玩家而消失，死亡掉落 1 个蚯蚓物品 */
public class WormEntity extends PathfinderMob {

    public WormEntity(EntityType<? extends PathfinderMob> pType, Level pLevel) {
        super(pType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.15D);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers run first, so FloatGoal at 0 outranks crawling, and both crawling
        // and looking yield to it.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new WormCrawlGoal(this));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // 对溺水伤害免疫
        if (pSource == this.m_269291_().m_269063_()) {
            return false;
        }

        return super.m_6469_(pSource, pAmount);
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        // The extra worm drops only when pRecentlyHit is true, on top of whatever super already
        // dropped.
        if (pRecentlyHit) {
            this.m_19983_(new ItemStack(FantasticItems.WORM.get(), 1));
        }
    }

    /** 贴地爬行：朝随机贴地点移动，停止后随机停顿 */
    private static class WormCrawlGoal extends Goal {
        private final WormEntity worm;
        /**
         * Pause left before the next target; it drops by one on each start check rather than by
         * time.
         */
        private int idleTicks;
        /**
         * Counted in the continue check, so the goal stops after 100 checks even if the path is
         * unfinished.
         */
        private int runTicks;
        private double targetX;
        private double targetZ;

        WormCrawlGoal(WormEntity worm) {
            this.worm = worm;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // No crawling while m_20160_ is true.
            if (this.worm.m_20160_()) {
                return false;
            }
            if (this.idleTicks > 0) {
                this.idleTicks--;
                return false;
            }
            return pickTarget();
        }

        @Override
        public boolean m_8045_() {
            // Incremented before the comparison, so a move lasts at most 100 continue checks.
            this.runTicks++;
            return this.runTicks <= 100 && !this.worm.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            this.runTicks = 0;
            // Keeps the worm's current y as the target height, so only x and z are chosen by
            // pickTarget.
            this.worm.m_21573_().m_26519_(this.targetX, this.worm.m_20186_(), this.targetZ, 1.0D);
        }

        @Override
        public void m_8041_() {
            this.worm.m_21573_().m_26573_();
            // Sets a pause of 30 plus m_188503_(50) start checks before the next move.
            this.idleTicks = 30 + this.worm.m_217043_().m_188503_(50);
        }

        private boolean pickTarget() {
            for (int attempt = 0; attempt < 12; attempt++) {
                // Each offset is m_188503_(9) minus 4. Offsets whose squared length is below 4 are
                // rejected, so (1,1) at 2 is skipped and (2,0) at 4 is kept.
                int dx = this.worm.m_217043_().m_188503_(9) - 4;
                int dz = this.worm.m_217043_().m_188503_(9) - 4;
                if (dx * dx + dz * dz < 4) {
                    continue;
                }
                BlockPos base = this.worm.m_20183_().m_7918_(dx, 0, dz);
                // Tries heights from 1 above to 2 below. It takes the first block whose lower
                // neighbour passes m_280296_ while the block and its m_7494_ neighbour both pass
                // m_60795_; after 12 attempts it gives up.
                for (int dy = 1; dy >= -2; dy--) {
                    BlockPos pos = base.m_7918_(0, dy, 0);
                    BlockState below = this.worm.m_9236_().m_8055_(pos.m_7495_());
                    if (below.m_280296_()
                            && this.worm.m_9236_().m_8055_(pos).m_60795_()
                            && this.worm.m_9236_().m_8055_(pos.m_7494_()).m_60795_()) {
                        this.targetX = pos.m_123341_() + 0.5D;
                        this.targetZ = pos.m_123343_() + 0.5D;
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
