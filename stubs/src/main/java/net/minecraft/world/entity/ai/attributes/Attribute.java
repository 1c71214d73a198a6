// Stand-in for Minecraft's Attribute: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
