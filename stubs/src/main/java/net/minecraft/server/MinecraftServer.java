// Stand-in for Minecraft's MinecraftServer: only what the mod uses.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(ServerLevel overworld) { this.overworld = overworld; }

    public ServerLevel m_129783_() { return overworld; } // overworld
}
