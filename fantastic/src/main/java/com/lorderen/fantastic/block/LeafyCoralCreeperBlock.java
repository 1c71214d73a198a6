package com.lorderen.fantastic.block;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** The creeper-faced leafy coral: an underwater plant like the other leafy corals. */
public class LeafyCoralCreeperBlock extends WaterPlantBlock {

    /**
     * Only passes its arguments on; all behavior comes from WaterPlantBlock.
     */
    public LeafyCoralCreeperBlock(BlockBehaviour.Properties properties, Predicate<BlockState> acceptableGround) {
        super(properties, acceptableGround);
    }
}
