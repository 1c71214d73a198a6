// Stand-in for Minecraft's DefaultAttributes: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class DefaultAttributes {
}
