// Stand-in for Minecraft's LocalPlayer: only what the mod uses.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /**
     * Takes only a level; the game's constructor also needs the client and its connection.
     */
    public LocalPlayer(Level level) {
        super(level);
    }
}
