/*
 * Declares the mod's config spec in a static block. It defines six integer weights for picking a
 * spawned fish's size and five integer depth thresholds, each clamped to a range and grouped under
 * a pushed section. Every IntValue field is assigned before SPEC is built last, so SPEC includes
 * both sections.
 */
package com.lorderen.fantastic.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class FantasticConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue TINY_SPAWN_RATE;
    public static final ForgeConfigSpec.IntValue SMALL_SPAWN_RATE;
    public static final ForgeConfigSpec.IntValue MEDIUM_SPAWN_RATE;
    public static final ForgeConfigSpec.IntValue BIG_SPAWN_RATE;
    public static final ForgeConfigSpec.IntValue LARGE_SPAWN_RATE;
    public static final ForgeConfigSpec.IntValue LEGENDARY_SPAWN_RATE;

    public static final ForgeConfigSpec.IntValue TIER1_DEPTH;
    public static final ForgeConfigSpec.IntValue TIER2_DEPTH;
    public static final ForgeConfigSpec.IntValue TIER3_DEPTH;
    public static final ForgeConfigSpec.IntValue TIER4_DEPTH;
    public static final ForgeConfigSpec.IntValue TIER5_DEPTH;

    public static final ForgeConfigSpec SPEC;

    static {
        // The six weights are relative to one another. Their defaults sum to 100, so tiny and
        // small each start at 30 percent and legendary at 2.
        BUILDER.comment("Weights of the sizes a spawned fish may get (0.25, 0.5, 0.8, 1.0, 1.3, 1.8)").push("fish_size");
        TINY_SPAWN_RATE = BUILDER.defineInRange("tinySpawnRate", 30, 0, 1000);
        SMALL_SPAWN_RATE = BUILDER.defineInRange("smallSpawnRate", 30, 0, 1000);
        MEDIUM_SPAWN_RATE = BUILDER.defineInRange("mediumSpawnRate", 20, 0, 1000);
        BIG_SPAWN_RATE = BUILDER.defineInRange("bigSpawnRate", 12, 0, 1000);
        LARGE_SPAWN_RATE = BUILDER.defineInRange("largeSpawnRate", 6, 0, 1000);
        LEGENDARY_SPAWN_RATE = BUILDER.defineInRange("legendarySpawnRate", 2, 0, 1000);
        // Each push needs a matching pop; without it, the next section would nest inside this one.
        BUILDER.pop();

        BUILDER.comment("Water depth (blocks of water from the fish down) each size above tiny needs").push("fish_depth");
        // There are five tiers, one for each size above tiny. Their defaults rise as 2, 4, 6, 9,
        // 12, and each is capped at 384.
        TIER1_DEPTH = BUILDER.defineInRange("tier1Depth", 2, 0, 384);
        TIER2_DEPTH = BUILDER.defineInRange("tier2Depth", 4, 0, 384);
        TIER3_DEPTH = BUILDER.defineInRange("tier3Depth", 6, 0, 384);
        TIER4_DEPTH = BUILDER.defineInRange("tier4Depth", 9, 0, 384);
        TIER5_DEPTH = BUILDER.defineInRange("tier5Depth", 12, 0, 384);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    /**
     * The constructor is private because the class only holds static values.
     */
    private FantasticConfig() {}
}
