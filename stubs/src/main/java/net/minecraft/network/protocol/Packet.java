// Stand-in for Minecraft's Packet: only what the mod uses.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A message for a listener; the stand-in sends none, it only keeps what the packet carries. */
public interface Packet<T extends PacketListener> {
}
