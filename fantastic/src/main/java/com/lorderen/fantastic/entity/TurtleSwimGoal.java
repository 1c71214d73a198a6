/*
 * Runs the turtle's underwater movement as a three-state machine. SWIM paths toward a random
 * point. HOVER holds a fixed height that is passed to setWaterHoverY. BOTTOM paths to a nearby
 * floor block and then holds just above it. The per-tick m_8037_ rolls a new state when a swim
 * ends, and while holding it damps sideways drift and rechecks the held height every 20 ticks.
 * enterSwim and enterHover fall back to each other with a depth counter until enterSafeIdle ends
 * the chain, and water extent comes from column scans capped at 12 blocks.
 */
package com.lorderen.fantastic.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** 草龟游泳：巡航 / 悬停 / 贴底休憩。 */
public class TurtleSwimGoal extends Goal {
    private enum State {
        SWIM,
        HOVER,
        BOTTOM
    }

    private final GrassTurtleEntity turtle;
    private final double speedModifier;
    private State state = State.SWIM;
    /**
     * Value of f_19797_ at or after which the current state ends; in BOTTOM it first limits the
     * trip to the floor and then the stay there.
     */
    private int stateUntil;
    /**
     * Height handed to setWaterHoverY; it is null in SWIM, and checkHover treats null as a failed
     * check.
     */
    private Double hoverY;
    /**
     * Starts at -999 so the 20-tick recheck gap is already met; every enter method for a held
     * state resets it, so the first recheck comes 20 ticks later.
     */
    private int lastCheckTick = -999;
    /** BOTTOM 状态：是否已走到位并进入停留阶段。 */
    private boolean bottomSettled;

    public TurtleSwimGoal(GrassTurtleEntity turtle, double speedModifier) {
        this.turtle = turtle;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    /**
     * Starts only when the turtle is not retracted, m_20069_ is true and m_20160_ is false; the
     * check below repeats this test so the goal ends as soon as any of them changes.
     */
    public boolean m_8036_() {
        return !turtle.isRetracted() && turtle.m_20069_() && !turtle.m_20160_();
    }

    public boolean m_8045_() {
        return !turtle.isRetracted() && turtle.m_20069_() && !turtle.m_20160_();
    }

    public void m_8056_() {
        enterSwim();
    }

    /**
     * Stops the path and clears hoverY both here and on the turtle, so no stale hover height
     * survives after the goal ends.
     */
    public void m_8041_() {
        this.turtle.m_21573_().m_26573_();
        this.hoverY = null;
        this.turtle.setWaterHoverY(null);
    }

    public void m_8037_() {
        if (state == State.SWIM) {
            turtle.setWaterHoverY(null);
            // A new choice is made when the path is done or the swim deadline has passed.
            if (turtle.m_21573_().m_26571_() || turtle.f_19797_ >= stateUntil) {
                // A roll below 30 swims again, 30 to 71 hovers for 60 plus a second roll of
                // m_188503_(100) ticks, and 72 and above heads for the floor.
                int roll = turtle.m_217043_().m_188503_(100);
                if (roll < 30) {
                    enterSwim();
                } else if (roll < 72) {
                    enterHover(60 + turtle.m_217043_().m_188503_(100), 0);
                } else {
                    enterBottom();
                }
            }
            return;
        }

        // While still travelling to the floor nothing is held; when the path ends or the travel
        // deadline passes, the stay phase of 140 plus a roll ticks begins and control falls
        // through to the hold logic below.
        if (state == State.BOTTOM && !bottomSettled) {
            turtle.setWaterHoverY(null);
            if (turtle.m_21573_().m_26571_() || turtle.f_19797_ >= stateUntil) {
                bottomSettled = true;
                stateUntil = turtle.f_19797_ + 140 + turtle.m_217043_().m_188503_(160);
            } else {
                return;
            }
        }

        // Losing water at the held height ends the hold with a new swim, but this is tested at
        // most once per 20 ticks.
        if (turtle.f_19797_ - lastCheckTick >= 20) {
            lastCheckTick = turtle.f_19797_;
            if (!checkHover()) {
                enterSwim();
                return;
            }
        }
        if (turtle.f_19797_ >= stateUntil) {
            enterSwim();
            return;
        }

        // Keeps vertical speed but multiplies x and z by 0.8 every tick, so after ten ticks about
        // 0.11 of the drift remains, while hoverY is reapplied.
        Vec3 vel = turtle.m_20184_();
        turtle.m_20334_(vel.f_82479_ * 0.8, vel.f_82480_, vel.f_82481_ * 0.8);
        turtle.setWaterHoverY(hoverY);
    }

    private void enterSwim() {
        enterSwim(0);
    }

    /**
     * Sets a swim deadline of 220 plus a roll ticks. If no target is found or the path is refused,
     * it hovers for 40 plus a roll ticks at depth+1, or idles in place once depth reaches 2.
     */
    private void enterSwim(int depth) {
        state = State.SWIM;
        hoverY = null;
        turtle.setWaterHoverY(null);
        stateUntil = turtle.f_19797_ + 220 + turtle.m_217043_().m_188503_(120);
        Vec3 target = pickSwimTarget();
        if (target == null || !turtle.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier)) {
            if (depth >= 2) {
                enterSafeIdle();
            } else {
                enterHover(40 + turtle.m_217043_().m_188503_(60), depth + 1);
            }
        }
    }

    private void enterHover(int durationTicks, int depth) {
        state = State.HOVER;
        this.turtle.m_21573_().m_26573_();
        // A roll below 28 holds 0.35 under the water top. Otherwise it holds 1.25 plus 2.20 times
        // a random draw under it; a draw of 0.5 gives 2.35 under the top.
        double waterTopY = surfaceBoundaryY();
        if (turtle.m_217043_().m_188503_(100) < 28) {
            hoverY = waterTopY - 0.35;
        } else {
            hoverY = waterTopY - 1.25 - turtle.m_217043_().m_188500_() * 2.20;
        }
        lastCheckTick = turtle.f_19797_;
        stateUntil = turtle.f_19797_ + durationTicks;
        turtle.setWaterHoverY(hoverY);
        // Fails when the height is not water, or when a deep height lacks water in its m_7494_
        // neighbour. It then swims instead, or idles once depth reaches 2.
        if (!checkHover()) {
            if (depth >= 2) {
                enterSafeIdle();
            } else {
                enterSwim(depth + 1);
            }
        }
    }

    /**
     * Last-resort hold at the turtle's current m_20186_ height. It reuses HOVER, so the usual
     * 20-tick check and a deadline of 40 plus a roll ticks end it.
     */
    private void enterSafeIdle() {
        state = State.HOVER;
        this.turtle.m_21573_().m_26573_();
        hoverY = turtle.m_20186_();
        lastCheckTick = turtle.f_19797_;
        stateUntil = turtle.f_19797_ + 40 + turtle.m_217043_().m_188503_(60);
        turtle.setWaterHoverY(hoverY);
    }

    /** 游向附近水底并贴底待机。 */
    private void enterBottom() {
        // Tries up to 8 random columns and then the turtle's own column; when no floor is found,
        // the turtle swims instead.
        BlockPos floor = findFloorNearby(8);
        if (floor == null) {
            enterSwim();
            return;
        }
        state = State.BOTTOM;
        bottomSettled = false;
        // Holds 1.06 above the floor block's y, so a floor at y 40 gives a hover height of 41.06.
        hoverY = floor.m_123342_() + 1.06;
        lastCheckTick = turtle.f_19797_;
        stateUntil = turtle.f_19797_ + 300;
        // The trip gets 300 ticks; if the path is refused, the deadline drops to 100 so the turtle
        // settles soon wherever it is.
        if (!turtle.m_21573_().m_26519_(floor.m_123341_() + 0.5, floor.m_123342_() + 1.0, floor.m_123343_() + 0.5, speedModifier)) {
            stateUntil = turtle.f_19797_ + 100;
        }
    }

    private boolean checkHover() {
        if (hoverY == null) {
            return false;
        }
        // Tests the block at the turtle's x and z, but at hoverY rather than at the turtle's own
        // height.
        BlockPos pos = BlockPos.m_274561_(turtle.m_20185_(), hoverY, turtle.m_20189_());
        if (!isWaterAt(pos)) {
            return false;
        }
        // Only HOVER heights deeper than 0.5 below the surface also need water in the m_7494_
        // neighbour; BOTTOM holds skip this test.
        if (state == State.HOVER && hoverY < surfaceBoundaryY() - 0.50 && !isWaterAt(pos.m_7494_())) {
            return false;
        }
        return true;
    }

    private Vec3 pickSwimTarget() {
        int waterTopBlock = waterTopBlockY();
        int waterBottomBlock = waterBottomBlockY();
        if (waterTopBlock <= -1073741824) {
            return null;
        }
        double waterTopY = waterTopBlock + 1.0;
        double bottomY = waterBottomBlock;
        // One roll sets the height band for all 24 tries. A roll of 75 and above seeks floor
        // columns, below 50 stays near the surface, and the rest spreads between 1.2 above the
        // bottom and 1.3 below the top.
        int roll = this.turtle.m_217043_().m_188503_(100);
        boolean seekFloor = roll >= 75;
        for (int i = 0; i < 24; i++) {
            // Each axis is offset by (draw*2-1)*8, so a draw of 0.75 moves 4 blocks.
            double x = turtle.m_20185_() + (turtle.m_217043_().m_188500_() * 2.0 - 1.0) * 8.0;
            double z = turtle.m_20189_() + (turtle.m_217043_().m_188500_() * 2.0 - 1.0) * 8.0;
            double y;
            if (seekFloor) {
                BlockPos floor = findFloor(Mth.m_14107_(x), Mth.m_14107_(z), waterTopBlock);
                if (floor == null) {
                    continue;
                }
                y = floor.m_123342_() + 1.15 + turtle.m_217043_().m_188500_() * 0.70;
            } else if (roll < 50) {
                y = waterTopY - 0.60 - turtle.m_217043_().m_188500_() * 1.60;
            } else {
                double lo = bottomY + 1.2;
                double hi = waterTopY - 1.30;
                // Water that is too shallow for the middle band falls back to 0.8 plus a draw
                // below the top. For example, with the bottom at 60 and the top block at 61, lo is
                // 61.2 and hi is 60.7.
                if (hi <= lo) {
                    y = waterTopY - 0.80 - turtle.m_217043_().m_188500_() * 1.0;
                } else {
                    y = lo + turtle.m_217043_().m_188500_() * (hi - lo);
                }
            }
            y = Mth.m_14008_(y, bottomY + 0.15, waterTopY - 0.15);
            // The bottom and top come only from the turtle's own column, so the sampled point is
            // tested for water at its own x and z.
            BlockPos check = BlockPos.m_274561_(x, y, z);
            if (isWaterAt(check)) {
                // Targets that are not on the floor also need water in the m_7494_ neighbour,
                // which keeps swims off the top water layer.
                if (seekFloor || isWaterAt(check.m_7494_())) {
                    return new Vec3(x, y, z);
                }
            }
        }
        return null;
    }

    /**
     * Climbs while the next block up is water, at most 12 blocks. It returns the highest water y
     * found, or the starting y if the block above is not water.
     */
    private int waterTopBlockY() {
        BlockPos p = this.turtle.m_20183_();
        int topBlockY = p.m_123342_();
        while (topBlockY < p.m_123342_() + 12 && isWaterAt(new BlockPos(p.m_123341_(), topBlockY + 1, p.m_123343_()))) {
            topBlockY++;
        }
        return topBlockY;
    }

    /**
     * Same scan downward, at most 12 blocks below the turtle.
     */
    private int waterBottomBlockY() {
        BlockPos p = this.turtle.m_20183_();
        int bottomBlockY = p.m_123342_();
        while (bottomBlockY > p.m_123342_() - 12 && isWaterAt(new BlockPos(p.m_123341_(), bottomBlockY - 1, p.m_123343_()))) {
            bottomBlockY--;
        }
        return bottomBlockY;
    }

    private double surfaceBoundaryY() {
        return waterTopBlockY() + 1.0;
    }

    /**
     * Scans down at most 14 blocks, skipping water. The first non-water block is returned only if
     * it passes m_280296_ and its m_7494_ neighbour is water; otherwise the column has no floor.
     */
    private BlockPos findFloor(int x, int z, int startTopY) {
        for (int y = startTopY; y > startTopY - 14; y--) {
            BlockPos p = new BlockPos(x, y, z);
            if (isWaterAt(p)) {
                continue;
            }
            if (turtle.m_9236_().m_8055_(p).m_280296_() && isWaterAt(p.m_7494_())) {
                return p;
            }
            return null;
        }
        return null;
    }

    private BlockPos findFloorNearby(int tries) {
        int waterTopBlock = waterTopBlockY();
        for (int i = 0; i < tries; i++) {
            double x = turtle.m_20185_() + (turtle.m_217043_().m_188500_() * 2.0 - 1.0) * 6.0;
            double z = turtle.m_20189_() + (turtle.m_217043_().m_188500_() * 2.0 - 1.0) * 6.0;
            BlockPos floor = findFloor(Mth.m_14107_(x), Mth.m_14107_(z), waterTopBlock);
            if (floor != null) {
                return floor;
            }
        }
        // When every random column fails, the turtle's own column is tried last.
        return findFloor(Mth.m_14107_(turtle.m_20185_()), Mth.m_14107_(turtle.m_20189_()), waterTopBlock);
    }

    private boolean isWaterAt(BlockPos pos) {
        return turtle.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }
}
