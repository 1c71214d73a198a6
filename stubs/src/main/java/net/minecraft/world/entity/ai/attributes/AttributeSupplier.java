// Stand-in for Minecraft's AttributeSupplier: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {}
}
