/*
 * Picks random wandering points inside the mob's current water column, sends the mob there by
 * navigation, then idles for a random span before the next pick. The five factories differ only in
 * the constructor numbers, which set how often, how far, at what depth and how often upward it
 * roams. The entry check calls pickTarget, which measures the column, takes a depth band from
 * depthFraction and tries up to 28 random points filtered by isValidTarget. The chosen point is
 * kept in wantedX/Y/Z for the start and continue checks. idleUntilTick is written by the entry
 * check, the start handler and the stop handler, and it gates the next pick.
 */
package com.lorderen.fantastic.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * 鱼类游弋 Goal：
 * - 在当前水柱内按深度比例挑选目标点，贴底生物靠近水底。
 * - 目标点四周必须是水，不选岸边。
 * - 水平碰撞时向侧面推开脱困。
 */
public class FishSwimGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    /**
     * Clamped to at least 1. The entry check proceeds only when m_188503_(interval) returns 0, so
     * larger values make picks rarer.
     */
    private final int interval;
    /**
     * Horizontal half-width of the square sampled around the mob in the first 16 attempts.
     */
    private final int radiusXZ;
    /**
     * Read only when rising without a fixed depthBias, as the random height added above the mob.
     * It is raised to at least 1.
     */
    private final int maxRise;
    private final int maxDive;
    /**
     * Selects the 0.12 floor band, sends the mob back to the bottom when near the surface, and
     * requires solid ground under ordinary targets.
     */
    private final boolean hugFloor;
    private final int idleMin;
    private final int idleMax;
    // 目标点上方需保留的水格数
    private final int surfaceClearance;
    // 每次选点时上浮的百分比概率；0 = 不上浮
    private final int riseChance;
    // 上浮目标上方需保留的水格数
    private final int riseClearance;
    // 基础目标水层高度占水柱深度的比例；负数 = 按鱼体尺寸推断
    private final float depthBias;

    private double wantedX;
    private double wantedY;
    private double wantedZ;
    /**
     * Compared against mob.f_19797_; no new pick happens before this value.
     */
    private int idleUntilTick;
    /**
     * Blocks repeated sideways nudges until this value is reached.
     */
    private int collisionUntilTick;
    // 本轮巡游实际采用的头顶空间；按水柱厚度自适应
    private int activeClearance;
    // 本轮上浮时实际采用的头顶空间；按水柱厚度自适应
    private int activeRiseClearance;

    private FishSwimGoal(PathfinderMob mob, double speedModifier, int interval,
                         int radiusXZ, int maxRise, int maxDive,
                         boolean hugFloor, int idleMin, int idleMax, int surfaceClearance,
                         int riseChance, int riseClearance, float depthBias) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = Math.max(1, interval);
        this.radiusXZ = radiusXZ;
        this.maxRise = maxRise;
        this.maxDive = maxDive;
        this.hugFloor = hugFloor;
        this.idleMin = idleMin;
        // Forced above idleMin so the random bound used in the stop handler stays positive. For
        // example, idle 25 and 110 give a pause of 25 plus m_188503_(85).
        this.idleMax = Math.max(idleMin + 1, idleMax);
        this.surfaceClearance = surfaceClearance;
        this.riseChance = riseChance;
        this.riseClearance = riseClearance;
        this.depthBias = depthBias;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** 通用鱼类，水层按鱼体尺寸决定，不上浮。 */
    public static FishSwimGoal forFish(PathfinderMob mob, double speedModifier) {
        // Argument order after speed: interval 12, radius 12, maxRise 2, maxDive 6, no floor
        // hugging, idle 25–110, surface clearance 2, rise chance 0, rise clearance 2, and depth
        // inferred from body size.
        return new FishSwimGoal(mob, speedModifier, 12, 12, 2, 6, false, 25, 110, 2, 0, 2, -1);
    }

    /** 底栖生物：小范围贴底游动，不上浮。 */
    public static FishSwimGoal forBottomDweller(PathfinderMob mob, double speedModifier) {
        return new FishSwimGoal(mob, speedModifier, 18, 7, 1, 3, true, 30, 140, 2, 0, 2, -1);
    }

    /** 底栖鱼：范围大一些，贴底，偶尔上浮。 */
    public static FishSwimGoal forBottomFish(PathfinderMob mob, double speedModifier) {
        return new FishSwimGoal(mob, speedModifier, 14, 10, 3, 2, true, 25, 110, 3, 18, 3, -1);
    }

    /** 鲨鱼：范围大，偏中下水层，偶尔上浮。 */
    public static FishSwimGoal forShark(PathfinderMob mob, double speedModifier) {
        // A fixed depthBias of 0.32 puts the band about a third of the way up the column. There is
        // a 12% chance per pick of rising toward the surface with one water block of headroom.
        return new FishSwimGoal(mob, speedModifier, 16, 14, 2, 8, false, 20, 90, 3, 12, 1, 0.32f);
    }

    /** 中水层鱼（如 Gar）：偏中下水层，很少上浮。 */
    public static FishSwimGoal forMidWater(PathfinderMob mob, double speedModifier) {
        return new FishSwimGoal(mob, speedModifier, 14, 12, 2, 7, false, 22, 100, 3, 4, 1, 0.32f);
    }

    private boolean busyHunting() {
        // Only sharks and gars with a non-null m_5448_ give up wandering; every other mob ignores
        // targets here.
        return (mob instanceof SharkEntity || mob instanceof GarEntity) && mob.m_5448_() != null;
    }

    @Override
    public boolean m_8036_() {
        // 被收线或正在咬钩时不巡游
        if (mob instanceof AbstractFantasticFish fish && (fish.isBeingRetrieved() || fish.isBitingWormHook())) return false;
        if (busyHunting()) return false;
        if (mob.f_19797_ < idleUntilTick) return false;
        if (!mob.m_20069_() || mob.m_20160_()) return false;
        if (mob.m_217043_().m_188503_(interval) != 0) return false;
        Vec3 target = pickTarget();
        if (target == null) {
            // A failed pick backs off 10 ticks rather than rescanning the column on the next call.
            idleUntilTick = mob.f_19797_ + 10;
            return false;
        }
        wantedX = target.f_82479_;
        wantedY = target.f_82480_;
        wantedZ = target.f_82481_;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (mob instanceof AbstractFantasticFish fish && (fish.isBeingRetrieved() || fish.isBitingWormHook())) return false;
        if (busyHunting()) return false;
        // Also ends the goal once the stored point stops being water, for example if the water
        // there is removed mid-trip.
        return mob.m_20069_()
                && !mob.m_21573_().m_26571_()
                && isWaterAt(BlockPos.m_274561_(wantedX, wantedY, wantedZ));
    }

    @Override
    public void m_8056_() {
        // If navigation rejects the point, a 10-tick idle is set so the next pick waits.
        if (!mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier)) {
            idleUntilTick = mob.f_19797_ + 10;
        }
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
        // 不在等待期时才安排下一次巡游前的停顿。
        if (mob.f_19797_ >= idleUntilTick) {
            // 45% 概率不停顿，形成“动—停—动”节奏。
            if (mob.m_217043_().m_188503_(100) < 45) {
                idleUntilTick = mob.f_19797_;
            } else {
                // With forFish values, the pause is 25 plus 0–84, giving 25 to 109 ticks.
                idleUntilTick = mob.f_19797_ + idleMin + mob.m_217043_().m_188503_(idleMax - idleMin);
            }
        }
    }

    // 每 tick 判断：
    // - 水平碰撞：向左或右侧推开，冷却 15 tick
    @Override
    public void m_8037_() {
        if (mob.f_19862_) {
            if (mob.f_19797_ >= collisionUntilTick) {
                collisionUntilTick = mob.f_19797_ + 15;
                // Converts the yaw in degrees to radians for the trig below.
                float yaw = mob.m_146908_() * ((float) Math.PI / 180f);
                double side = mob.m_217043_().m_188499_() ? 1.0 : -1.0;
                // Adds a 0.05 push along the horizontal vector (cos yaw, sin yaw), with side
                // flipping its sign at random. The push is applied at most once per 15-tick
                // window.
                mob.m_20256_(mob.m_20184_().m_82520_(
                        Math.cos(yaw) * side * 0.05, 0.0, Math.sin(yaw) * side * 0.05));
            }
        }
    }

    // ============== 目标选择 ==============

    @Nullable
    private Vec3 pickTarget() {
        // 先测当前水柱：头顶空间按水柱深度收缩，避免浅水中找不到目标。
        double colTop = scanWaterUp(16);
        double colBottom = scanWaterDown(16);
        // Floored at 1 so the band and clearance math never work with zero or negative depth.
        double colDepth = Math.max(1.0, colTop - colBottom);
        // The headroom shrinks with the column. For example, with surfaceClearance 3, a 4-deep
        // column gives min(3, 2) = 2, and a 2-deep column gives 0, so shallow ponds still yield
        // targets.
        activeClearance = Math.max(0, Math.min(surfaceClearance, (int) colDepth - 2));
        activeRiseClearance = Math.max(0, Math.min(riseClearance, (int) colDepth - 2));

        BlockPos feet = mob.m_20183_();
        // 测量当前 XZ 列上最多 16 格内的水顶/水底方块
        int waterTopBlock = feet.m_123342_();
        // This count, in whole blocks, bounds the final clamp. Each loop stops at the first
        // non-water block or after 16 steps.
        for (int i = 0; i < 16; i++) {
            BlockPos p = new BlockPos(feet.m_123341_(), waterTopBlock + 1, feet.m_123343_());
            if (!isWaterAt(p)) break;
            waterTopBlock++;
        }
        int waterBottomBlock = feet.m_123342_();
        for (int i = 0; i < 16; i++) {
            BlockPos p = new BlockPos(feet.m_123341_(), waterBottomBlock - 1, feet.m_123343_());
            if (!isWaterAt(p)) break;
            waterBottomBlock--;
        }

        float depth = depthFraction();
        // Near the surface means the block two above the mob's block is not water.
        boolean nearSurface = !isWaterAt(mob.m_20183_().m_6630_(2));
        // Rising is never chosen near the surface. Otherwise, riseChance 18 gives an 18% chance
        // per pick.
        boolean rising = !nearSurface && riseChance > 0
                && mob.m_217043_().m_188503_(100) < riseChance;

        // 前 16 次用完整半径，其余缩到 3 格兜底。
        for (int attempt = 0; attempt < 28; attempt++) {
            // Attempts 16 to 27 fall back to at most 3 blocks, which also makes isValidTarget skip
            // its minimum-distance check.
            int radius = attempt < 16 ? radiusXZ : Math.min(radiusXZ, 3);
            double x = mob.m_20185_() + (mob.m_217043_().m_188500_() * 2.0 - 1.0) * radius;
            double z = mob.m_20189_() + (mob.m_217043_().m_188500_() * 2.0 - 1.0) * radius;

            boolean rescueTarget = false;
            double y;
            if (rising) {
                // 有固定水层比例时游到水面下方；否则在当前高度上方随机选点。
                if (depthBias >= 0.0f) {
                    // With colTop 70 and activeRiseClearance 1, y falls in (66.0, 67.5] before
                    // clamping.
                    y = colTop - 1.5 - activeRiseClearance - mob.m_217043_().m_188500_() * 1.5;
                } else {
                    y = mob.m_20186_() + 1.0 + mob.m_217043_().m_188500_() * Math.max(1, maxRise);
                }
            } else if (nearSurface) {
                if (hugFloor) {
                    // 贴底生物靠近水面时回到水底。
                    y = waterBottomBlock + 0.1 + mob.m_217043_().m_188500_() * 1.4;
                    rescueTarget = true;
                } else {
                    // 其他鱼靠近水面时下潜 2-5 格。
                    y = mob.m_20186_() - (2.0 + mob.m_217043_().m_188500_() * 3.0);
                }
            } else {
                // Example: with colBottom 60, colDepth 10 and a 0.5 band, bandY is 65, and the
                // jitter spreads y over 63.8 to 66.2.
                double bandY = colBottom + colDepth * depth;
                double jitter = (mob.m_217043_().m_188500_() * 2.0 - 1.0) * 1.2;
                y = bandY + jitter;
            }

            // 限制在当前水柱之内。
            y = Mth.m_14008_(y, waterBottomBlock + 0.1, waterTopBlock + 0.1);

            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (!isValidTarget(pos, radius, rising, rescueTarget)) continue;
            // The returned point is the chosen block's horizontal centre, 0.1 above its lower
            // face.
            return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5);
        }
        return null;
    }

    /**
     * 基础目标水层（0=水底，1=水面）。显式 depthBias 优先；贴底生物靠近水底；
     * 否则按鱼体尺寸推断：小鱼偏上层，中体中层，大鱼偏下层。
     */
    private float depthFraction() {
        // A non-negative depthBias wins even over hugFloor.
        if (depthBias >= 0.0f) return depthBias;
        if (hugFloor) return 0.12f;
        float scale = 1.0f;
        if (mob instanceof AbstractFantasticFish fish) scale = fish.getRenderSize();
        // Example: a render size of 0.5 gives 0.78, 1.0 gives 0.5, and 1.3 gives 0.28.
        if (scale <= 0.6f) return 0.78f;
        if (scale <= 1.15f) return 0.5f;
        return 0.28f;
    }

    /** 从当前位置向上扫描连续水格，返回水顶高度。 */
    private double scanWaterUp(int maxScan) {
        BlockPos.MutableBlockPos helper = mob.m_20183_().m_122032_();
        double top = mob.m_20186_();
        for (int i = 0; i < maxScan; i++) {
            helper.m_122184_(0, 1, 0);
            if (!isWaterAt(helper)) break;
            // The top is the upper face of the highest water block reached. If the block above is
            // not water, the mob's own y is kept.
            top = helper.m_123342_() + 1.0;
        }
        return top;
    }

    /**
     * Mirrors scanWaterUp downward. The bottom is the lower face of the lowest water block found,
     * or the mob's y if the block below is not water.
     */
    private double scanWaterDown(int maxScan) {
        BlockPos.MutableBlockPos helper = mob.m_20183_().m_122032_();
        double bottom = mob.m_20186_();
        for (int i = 0; i < maxScan; i++) {
            helper.m_122184_(0, -1, 0);
            if (!isWaterAt(helper)) break;
            bottom = helper.m_123342_();
        }
        return bottom;
    }

    private boolean isValidTarget(BlockPos pos, int radius, boolean rising, boolean rescueTarget) {
        if (!isWaterAt(pos)) return false;
        // Rising targets use the rise headroom, and all others use the cruise headroom, both as
        // sized by the last pickTarget call.
        int neededClearance = rising ? activeRiseClearance : activeClearance;
        for (int dy = 1; dy <= neededClearance; dy++) {
            if (!isWaterAt(pos.m_6630_(dy))) return false;
        }
        // 4 个水平方向都必须是水，避免被推向池边或岩壁。
        if (!isWaterAt(pos.m_122012_())) return false;
        if (!isWaterAt(pos.m_122019_())) return false;
        if (!isWaterAt(pos.m_122029_())) return false;
        if (!isWaterAt(pos.m_122024_())) return false;
        // 贴底生物的普通目标下方 1-2 格内必须有实心地面；上浮和回底目标除外。
        if (hugFloor && !rising && !rescueTarget && !hasFloorNearby(pos)) return false;
        // 小半径兜底搜索不做此检查；常规搜索拒绝离当前位置 1.5 格内的目标。
        if (radius > 3) {
            // Distance is measured from the block's horizontal centre but from its lower face
            // vertically, against the mob's position.
            double dx = pos.m_123341_() + 0.5 - mob.m_20185_();
            double dy = pos.m_123342_() - mob.m_20186_();
            double dz = pos.m_123343_() + 0.5 - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 1.5 * 1.5) {
                return false;
            }
        }
        return true;
    }

    /** pos 下方 1-2 格内是否有不含流体的实心方块。 */
    private boolean hasFloorNearby(BlockPos pos) {
        for (int dy = 1; dy <= 2; dy++) {
            BlockState state = mob.m_9236_().m_8055_(pos.m_6625_(dy));
            // Counts a block only if it holds no fluid and its m_280296_ test passes, so a
            // waterlogged block is not treated as floor.
            if (state.m_60819_().m_76178_() && state.m_280296_()) return true;
        }
        return false;
    }

    private boolean isWaterAt(BlockPos pos) {
        return mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }
}
