/*
 * Registers the air compressor's block entity type in a deferred register for
 * ForgeRegistries.BLOCK_ENTITY_TYPES under the mod id.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, FantasticFish.MODID);

    /**
     * FantasticBlocks.AIR_COMPRESSOR.get() sits inside the supplier, so the block is looked up
     * only when this entry is registered, not when the class loads. The builder lists only that
     * one block, and m_58966_ receives null.
     */
    public static final RegistryObject<BlockEntityType<AirCompressorBlockEntity>> AIR_COMPRESSOR =
            BLOCK_ENTITIES.register("air_compressor",
                    () -> BlockEntityType.Builder.m_155273_(AirCompressorBlockEntity::new,
                            FantasticBlocks.AIR_COMPRESSOR.get()).m_58966_(null));

    private FantasticBlockEntities() {}
}
