// Stand-in for Minecraft's Items: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item f_41852_ = reg("air", new AirItem(new Item.Properties())); // AIR
    public static final Item f_42403_ = reg("gunpowder", new Item(new Item.Properties())); // GUNPOWDER
    public static final Item f_42450_ = reg("saddle", new SaddleItem(new Item.Properties().m_41487_(1))); // SADDLE
    /**
     * Fishing rod, carrot on a stick, name tag, ink sac and fish are plain Items here: no use
     * behaviour, and the fish are not edible.
     */
    public static final Item f_42523_ = reg("fishing_rod", new Item(new Item.Properties().m_41503_(64))); // FISHING_ROD
    public static final Item f_42526_ = reg("cod", new Item(new Item.Properties())); // COD
    public static final Item f_42527_ = reg("salmon", new Item(new Item.Properties())); // SALMON
    public static final Item f_42528_ = reg("tropical_fish", new Item(new Item.Properties())); // TROPICAL_FISH
    public static final Item f_42529_ = reg("pufferfish", new Item(new Item.Properties())); // PUFFERFISH
    public static final Item f_42532_ = reg("ink_sac", new Item(new Item.Properties())); // INK_SAC
    public static final Item f_42619_ = reg("carrot", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_()))); // CARROT
    public static final Item f_42656_ = reg("name_tag", new Item(new Item.Properties())); // NAME_TAG
    public static final Item f_42684_ = reg("carrot_on_a_stick", new Item(new Item.Properties().m_41503_(25))); // CARROT_ON_A_STICK

    private static Item reg(String name, Item item) {
        return Registry.m_122961_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", name), item);
    }
}
