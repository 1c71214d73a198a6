/*
 * Bundles, for each wood type a hut can be built from, the eight blocks the hut needs. Each
 * constant passes its blocks to the constructor in one fixed order, and the accessors give them
 * back by role. byName turns a stored constant name back into a wood and falls back to spruce.
 */
package com.lorderen.fantastic.world;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The set of wooden blocks a hut is built from, one constant per wood type.
 */
public enum HutWood {
    /**
     * Arguments must follow the constructor's parameter order. Nothing checks a block against its
     * role, so swapping two entries would silently build huts with the wrong block in that place.
     */
    SPRUCE(Blocks.f_50000_, Blocks.f_50005_, Blocks.f_50741_, Blocks.f_50269_,
            Blocks.f_50399_, Blocks.f_50479_, Blocks.f_50484_, Blocks.f_50217_),
    OAK(Blocks.f_49999_, Blocks.f_50010_, Blocks.f_50705_, Blocks.f_50086_,
            Blocks.f_50398_, Blocks.f_50132_, Blocks.f_50154_, Blocks.f_50216_),
    BIRCH(Blocks.f_50001_, Blocks.f_50006_, Blocks.f_50742_, Blocks.f_50270_,
            Blocks.f_50400_, Blocks.f_50480_, Blocks.f_50485_, Blocks.f_50218_),
    JUNGLE(Blocks.f_50002_, Blocks.f_50007_, Blocks.f_50743_, Blocks.f_50271_,
            Blocks.f_50401_, Blocks.f_50481_, Blocks.f_50486_, Blocks.f_50219_),
    ACACIA(Blocks.f_50003_, Blocks.f_50008_, Blocks.f_50744_, Blocks.f_50372_,
            Blocks.f_50402_, Blocks.f_50482_, Blocks.f_50487_, Blocks.f_50220_),
    DARK_OAK(Blocks.f_50004_, Blocks.f_50009_, Blocks.f_50745_, Blocks.f_50373_,
            Blocks.f_50403_, Blocks.f_50483_, Blocks.f_50488_, Blocks.f_50221_),
    MANGROVE(Blocks.f_220832_, Blocks.f_220835_, Blocks.f_220865_, Blocks.f_220848_,
            Blocks.f_220851_, Blocks.f_220852_, Blocks.f_220853_, Blocks.f_220842_),
    CHERRY(Blocks.f_271170_, Blocks.f_271326_, Blocks.f_271304_, Blocks.f_271206_,
            Blocks.f_271301_, Blocks.f_271219_, Blocks.f_271169_, Blocks.f_271350_);

    /**
     * Final fields are set once per constant, so every hut of a given wood gets the same blocks.
     */
    private final Block log;
    private final Block strippedLog;
    private final Block planks;
    private final Block stairs;
    private final Block slab;
    private final Block fence;
    private final Block door;
    private final Block trapdoor;

    HutWood(Block log, Block strippedLog, Block planks, Block stairs, Block slab,
            Block fence, Block door, Block trapdoor) {
        this.log = log;
        this.strippedLog = strippedLog;
        this.planks = planks;
        this.stairs = stairs;
        this.slab = slab;
        this.fence = fence;
        this.door = door;
        this.trapdoor = trapdoor;
    }

    public Block log() {
        return log;
    }

    public Block strippedLog() {
        return strippedLog;
    }

    public Block planks() {
        return planks;
    }

    public Block stairs() {
        return stairs;
    }

    public Block slab() {
        return slab;
    }

    public Block fence() {
        return fence;
    }

    public Block door() {
        return door;
    }

    public Block trapdoor() {
        return trapdoor;
    }

    /** Looks a wood up by constant name; unknown names are spruce. */
    public static HutWood byName(String name) {
        // valueOf matches the exact, case-sensitive constant name. For example, "OAK" gives OAK,
        // while "oak" or any other unmatched name ends in the catch.
        try {
            return HutWood.valueOf(name);
        } catch (IllegalArgumentException e) {
            // This fallback matches the structure's own default wood, so an unreadable name still
            // yields a buildable hut.
            return SPRUCE;
        }
    }
}
