// Stand-in for Minecraft's EntityDataSerializer: only what the mod uses.
package net.minecraft.network.syncher;

/** The kind of a synced value; the stand-in syncs nothing over a wire, so it only names the kind. */
public interface EntityDataSerializer<T> {
}
