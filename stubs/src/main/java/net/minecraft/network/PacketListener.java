// Stand-in for Minecraft's PacketListener: only what the mod uses.
package net.minecraft.network;

public interface PacketListener {
}
