/*
 * Steers a fish that can bite toward a nearby WormFishingHook lying in or just above water, then
 * keeps it swimming in the water beneath that hook. The entry check is throttled by scanCooldown
 * and stores the hook it finds in lure, which the continue check, the per-call step and the stop
 * handler all share. The step keeps the fish looking at the hook every call, but only reissues a
 * navigation order to a water point under it after a randomized repathCooldown. Stopping clears
 * lure and halts navigation.
 */
package com.lorderen.fantastic.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * 鱼被附近水中的 {@link WormFishingHook} 吸引，游到钩子下方附近。
 */
public class FishLureGoal extends Goal {
    private static final double DETECT_RADIUS = 16.0;
    /**
     * Kept squared (2.25) because it is compared directly against the fish's m_20280_ value to the
     * hook.
     */
    private static final double ARRIVED_DISTANCE_SQR = 1.5 * 1.5;

    private final AbstractFantasticFish fish;
    @Nullable
    private WormFishingHook lure;
    private int scanCooldown;
    private int repathCooldown;

    public FishLureGoal(AbstractFantasticFish fish) {
        this.fish = fish;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Returning here also skips the countdown, so scanCooldown stays frozen while the fish is
        // busy or cannot bite.
        if (!fish.canBiteHook() || fish.isBeingRetrieved() || fish.getBobber() != null) {
            return false;
        }
        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        // The delay is reset before the search, so a failed search also waits 5 plus a random
        // extra call count before trying again.
        scanCooldown = 5 + fish.m_217043_().m_188503_(10);

        WormFishingHook hook = fish.findWormHook(DETECT_RADIUS);
        if (hook == null || !isHookInWater(hook) || !hook.canBeBittenBy(fish)) return false;
        // 已在钩子旁边，无需再游过去
        if (fish.m_20280_(hook) <= ARRIVED_DISTANCE_SQR) return false;
        lure = hook;
        return true;
    }

    @Override
    public boolean m_8045_() {
        WormFishingHook hook = lure;
        if (hook == null || !hook.m_6084_() || fish.isBeingRetrieved() || !fish.canBiteHook()
                || fish.getBobber() != null) {
            return false;
        }
        // 钩子不再可咬 → 放弃目标
        if (!hook.canBeBittenBy(fish)) return false;
        // The goal keeps running while this value exceeds 1.0, which is tighter than the 2.25
        // start threshold, so a fish can close in nearer than the distance at which it refuses to
        // start.
        return fish.m_20280_(hook) > 1.0;
    }

    @Override
    public void m_8056_() {
        // Zero makes the first step's pre-decrement reach -1, so a navigation order is issued on
        // the very first call rather than after a delay.
        repathCooldown = 0;
    }

    @Override
    public void m_8037_() {
        WormFishingHook hook = lure;
        if (hook == null) return;
        fish.m_21563_().m_24960_(hook, 30.0F, 30.0F);
        if (--repathCooldown > 0) return;
        repathCooldown = 8 + fish.m_217043_().m_188503_(8);
        // 游向钩子下方的水中
        fish.m_21573_().m_26519_(hook.m_20185_(), swimY(hook), hook.m_20189_(), 1.2);
    }

    @Override
    public void m_8041_() {
        lure = null;
        fish.m_21573_().m_26573_();
    }

    /** 钩子下方第一层水的高度,找不到用钩子稍下 */
    private double swimY(WormFishingHook hook) {
        // Probes five heights below the hook: 0.6, 1.1, 1.6, 2.1 and 2.6. For example, with the
        // hook at y 64.2, the first probe whose block holds water is returned, starting at 63.6.
        for (double dy = 0.6; dy <= 3.0; dy += 0.5) {
            double y = hook.m_20186_() - dy;
            if (fish.m_9236_().m_6425_(BlockPos.m_274561_(hook.m_20185_(), y, hook.m_20189_())).m_205070_(FluidTags.f_13131_)) {
                return y;
            }
        }
        return hook.m_20186_() - 0.5;
    }

    /** 钩子是否在水里，或所在方块/下方方块是水 */
    private static boolean isHookInWater(WormFishingHook hook) {
        if (hook.m_20069_()) return true;
        BlockPos pos = hook.m_20183_();
        return hook.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)
                || hook.m_9236_().m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_);
    }
}
