// Stand-in for Minecraft's PoiType: only what the mod uses.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

// A kind of point of interest: the block states that are one, how many may claim it, and the search distance.
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
}
