// Stand-in for Minecraft's BuiltInRegistries: only what the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_); // BLOCK
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_); // ITEM
}
