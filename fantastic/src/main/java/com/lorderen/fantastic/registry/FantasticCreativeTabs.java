/*
 * Builds two creative tabs that together list every item whose registry key belongs to the mod's
 * namespace. A fixed set of creature items goes to the critters tab and all other items to the
 * main tab. Both tabs fill through fill, which rebuilds the critter set and filters the item
 * registry by namespace and set membership. It then sorts the result by a kind group and then by
 * full id. The tabs sit on their own DeferredRegister, and their icon and content suppliers run
 * only when the tabs are built, after item registration.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.item.FishingNetItem;
import com.lorderen.fantastic.item.FishstickSwordItem;
import com.lorderen.fantastic.item.HarpoonItem;
import com.lorderen.fantastic.item.WormRodItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, FantasticFish.MODID);

    public static final RegistryObject<CreativeModeTab> TAB_FANTASTIC = CREATIVE_TABS.register(
            "fantastic", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.fantastic.fantastic"))
                    .m_257737_(() -> new ItemStack(Items.f_42526_))
                    .m_257501_((params, output) -> fill(output, false))
                    .m_257652_());

    /**
     * The icon is the first entry of FantasticItems.FISH_ITEMS, so that list must not be empty or
     * the icon supplier throws. Its get() runs only when the icon is built.
     */
    public static final RegistryObject<CreativeModeTab> TAB_CAPTURED_CRITTERS = CREATIVE_TABS.register(
            "captured_critters", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.fantastic.captured_critters"))
                    .m_257737_(() -> new ItemStack(FantasticItems.FISH_ITEMS.get(0).get()))
                    .m_257501_((params, output) -> fill(output, true))
                    .m_257652_());

    private FantasticCreativeTabs() {
    }

    /**
     * Returns a new set on each call, so every tab fill rebuilds it. HashSet drops an item that is
     * listed twice. Since fill only tests membership, the order of the adds has no effect.
     */
    private static Set<Item> critters() {
        Set<Item> items = new HashSet<>();
        addAll(items, FantasticItems.FISH_ITEMS);
        addAll(items, FantasticItems.LIVE_CLAM_ITEMS);
        addAll(items, FantasticItems.STARFISH_ITEMS);
        addAll(items, FantasticItems.SMALL_CRAB_ITEMS);
        addAll(items, FantasticItems.CREEPEDO_ITEMS);
        addAll(items, FantasticItems.RANDOM_FISH_ITEMS);
        items.add(FantasticItems.LOBSTER_BLUE.get());
        items.add(FantasticItems.LOBSTER_RED.get());
        items.add(FantasticItems.LOBSTER_BLACK.get());
        items.add(FantasticItems.CHINESE_MYSTERY_SNAIL.get());
        items.add(FantasticItems.RIVER_SHRIMP.get());
        items.add(FantasticItems.SWAMP_EEL.get());
        items.add(FantasticItems.LOACH.get());
        items.add(FantasticItems.GRASS_TURTLE.get());
        items.add(FantasticItems.COCONUT_CRAB.get());
        items.add(FantasticItems.SQUID.get());
        items.add(FantasticItems.GLOW_SQUID.get());
        items.add(FantasticItems.PATRICH.get());
        items.add(FantasticItems.BLOOPER.get());
        return items;
    }

    private static void addAll(Set<Item> target, List<RegistryObject<Item>> source) {
        for (RegistryObject<Item> item : source) {
            target.add(item.get());
        }
    }

    /**
     * Sort key for fill. The tests run top to bottom and the first match wins, so an item that
     * fits two tests takes the lower number; an item that is both a BlockItem and an ArmorItem
     * ranks 1. The four tool classes rank 3, items with m_41472_ true rank 4, and all others 5.
     */
    private static int tabGroup(Item item) {
        if (item instanceof SpawnEggItem) {
            return 0;
        }
        if (item instanceof BlockItem) {
            return 1;
        }
        if (item instanceof ArmorItem) {
            return 2;
        }
        if (item instanceof HarpoonItem
                || item instanceof FishingNetItem
                || item instanceof WormRodItem
                || item instanceof FishstickSwordItem) {
            return 3;
        }
        if (item.m_41472_()) {
            return 4;
        }
        return 5;
    }

    private static void fill(CreativeModeTab.Output output, boolean critters) {
        Set<Item> critterSet = critters();
        // Stream.toList returns an unmodifiable list, so the result is copied into an ArrayList
        // before the in-place sort below. The second filter compares set membership with the flag,
        // so each mod item passes for exactly one of the two tabs.
        List<Map.Entry<ResourceKey<Item>, Item>> entries = new ArrayList<>(BuiltInRegistries.f_257033_.m_6579_()
                .stream()
                .filter(entry -> entry.getKey().m_135782_().m_135827_().equals(FantasticFish.MODID))
                .filter(entry -> critterSet.contains(entry.getValue()) == critters)
                .toList());
        // Orders by tabGroup first, then by the string form of the key's m_135782_. A spawn egg
        // (group 0) comes before any block item (group 1) whatever their names. Within one group,
        // an id ending in coconut_door sorts before one ending in coconut_log.
        entries.sort(Comparator
                .<Map.Entry<ResourceKey<Item>, Item>>comparingInt(entry -> tabGroup(entry.getValue()))
                .thenComparing(entry -> entry.getKey().m_135782_().toString()));
        // Adds one stack of each item, in sorted order.
        for (Map.Entry<ResourceKey<Item>, Item> entry : entries) {
            output.m_246342_(new ItemStack(entry.getValue()));
        }
    }
}
