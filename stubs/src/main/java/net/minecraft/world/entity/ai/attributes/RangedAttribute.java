// Stand-in for Minecraft's RangedAttribute: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
}
