// Stand-in for Minecraft's DamageType: only what the mod uses.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
