// Stand-in for Minecraft's BannerPattern: only what the mod uses.
package net.minecraft.world.level.block.entity;

public class BannerPattern {
    private final String hashname;

    public BannerPattern(String hashname) { this.hashname = hashname; }
}
