/*
 * Declares every item the mod adds and registers all of them on one DeferredRegister, ITEMS,
 * through static fields that each hold a RegistryObject handle. Field initializers run top to
 * bottom when the class is first loaded, so the ITEMS.register calls happen in file order. The
 * Supplier lambdas inside them run later, when Forge fills the item registry, and that is where
 * blocks, entity types and food values are actually resolved. Small private helpers cover the
 * repeated shapes: block items, shell armor, spawn eggs and the variant spawn items. The indexed
 * lists and fishItem give numbered access to variant families.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.armor.DiverHelmetArmorItem;
import com.lorderen.fantastic.armor.FantasticArmorItem;
import com.lorderen.fantastic.armor.FantasticArmorMaterials;
import com.lorderen.fantastic.armor.GogglesArmorItem;
import com.lorderen.fantastic.armor.ScubaTankArmorItem;
import com.lorderen.fantastic.armor.ShellArmorItem;
import com.lorderen.fantastic.armor.SingleTankArmorItem;
import com.lorderen.fantastic.armor.WetsuitArmorItem;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.item.CoconutCrabItem;
import com.lorderen.fantastic.item.CreepedoSpawnItem;
import com.lorderen.fantastic.item.DuckEggItem;
import com.lorderen.fantastic.item.FishSpawnItem;
import com.lorderen.fantastic.item.FishingNetItem;
import com.lorderen.fantastic.item.FishstickSwordItem;
import com.lorderen.fantastic.item.HarpoonItem;
import com.lorderen.fantastic.item.RandomFishSpawnItem;
import com.lorderen.fantastic.item.SeaPlantItem;
import com.lorderen.fantastic.item.SquidSpawnItem;
import com.lorderen.fantastic.item.VariantSpawnItem;
import com.lorderen.fantastic.item.WormRodItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state and is never instantiated. Some fields read earlier fields while they
 * are initialized, for example STARFISH_PINK and the fish loop, so declarations cannot be freely
 * reordered. Calls to the private helper methods can sit above those methods, because method
 * declarations are not bound by initializer order.
 */
public final class FantasticItems {

    /**
     * Must be the first field, because every later initializer calls ITEMS.register on it. Each
     * name passed to register becomes a path under FantasticFish.MODID and must be unique across
     * the whole file. Forge's DeferredRegister rejects a second registration of the same name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, FantasticFish.MODID);

    /**
     * Creates the plain BlockItem for a block held in FantasticBlocks, with default
     * Item.Properties. The item name is the block id's path, taken through m_135815_, so the block
     * and its item always share an id and can't be renamed separately here.
     */
    private static RegistryObject<Item> blockItem(RegistryObject<Block> block) {
        // block.get() stays inside the supplier because the block exists only once the block
        // registry has been filled. Forge fills blocks before items, so the supplier can resolve
        // it, whereas calling get() during class initialization would throw.
        return ITEMS.register(block.getId().m_135815_(),
                () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // --- Food helpers ---

    private static FoodProperties fishFood(int nutrition, float saturation, boolean poison) {
        // Builds a new FoodProperties on every call from the given nutrition and saturation, and
        // applies m_38757_ to every food alike. Each call happens inside an item supplier, so
        // every food item gets its own properties object at registry time rather than a shared
        // one.
        FoodProperties.Builder builder = new FoodProperties.Builder()
                .m_38760_(nutrition)
                .m_38758_(saturation)
                .m_38757_();
        // When poison is set, eating adds a MobEffectInstance of MobEffects.f_19614_ lasting 600
        // ticks at amplifier 0, with probability 0.3. Only FILLET_RAW, LOBSTER_CLAW_RAW and
        // LOBSTER_TAIL_RAW pass true, and every other food in this file passes false and gets no
        // effect.
        if (poison) {
            builder.effect(() -> new MobEffectInstance(
                    MobEffects.f_19614_, 600, 0), 0.3f);
        }
        // The builder is finished after the optional effect has been added, so that effect is part
        // of the returned properties.
        return builder.m_38767_();
    }

    // --- Coral blocks (block items) ---

    public static final RegistryObject<Item> CORAL_WHOLE = blockItem(FantasticBlocks.CORAL_WHOLE);
    /**
     * These coral, anemone and plant items all come from blockItem, so each registry name follows
     * its FantasticBlocks id. A FantasticBlocks id that matches a literal name registered
     * elsewhere in this file would be rejected as a duplicate.
     */
    public static final RegistryObject<Item> BRAIN_CORAL_NORMAL = blockItem(FantasticBlocks.BRAIN_CORAL_NORMAL);
    public static final RegistryObject<Item> BRAIN_CORAL_PURPLE = blockItem(FantasticBlocks.BRAIN_CORAL_PURPLE);
    public static final RegistryObject<Item> BRAIN_CORAL_RED = blockItem(FantasticBlocks.BRAIN_CORAL_RED);
    public static final RegistryObject<Item> BRAIN_CORAL_YELLOW = blockItem(FantasticBlocks.BRAIN_CORAL_YELLOW);
    public static final RegistryObject<Item> SPONGE_CORAL_LIGHTGREEN = blockItem(FantasticBlocks.SPONGE_CORAL_LIGHTGREEN);
    public static final RegistryObject<Item> SPONGE_CORAL_ORANGE = blockItem(FantasticBlocks.SPONGE_CORAL_ORANGE);
    public static final RegistryObject<Item> SPONGE_CORAL_PINK = blockItem(FantasticBlocks.SPONGE_CORAL_PINK);
    public static final RegistryObject<Item> CORAL_BUSH = blockItem(FantasticBlocks.CORAL_BUSH);
    public static final RegistryObject<Item> ANEMONE_SMALL = blockItem(FantasticBlocks.ANEMONE_SMALL);
    public static final RegistryObject<Item> ANEMONE_TALL = blockItem(FantasticBlocks.ANEMONE_TALL);
    public static final RegistryObject<Item> BUSH_CORAL_BLUE = blockItem(FantasticBlocks.BUSH_CORAL_BLUE);
    public static final RegistryObject<Item> BUSH_CORAL_PURPLE = blockItem(FantasticBlocks.BUSH_CORAL_PURPLE);
    public static final RegistryObject<Item> BUSH_CORAL_RED = blockItem(FantasticBlocks.BUSH_CORAL_RED);
    public static final RegistryObject<Item> BUSH_CORAL_YELLOW = blockItem(FantasticBlocks.BUSH_CORAL_YELLOW);
    public static final RegistryObject<Item> LEAFY_CORAL_BLUE = blockItem(FantasticBlocks.LEAFY_CORAL_BLUE);
    public static final RegistryObject<Item> LEAFY_CORAL_CREEPER = blockItem(FantasticBlocks.LEAFY_CORAL_CREEPER);
    public static final RegistryObject<Item> LEAFY_CORAL_CYAN = blockItem(FantasticBlocks.LEAFY_CORAL_CYAN);
    public static final RegistryObject<Item> LEAFY_CORAL_RED = blockItem(FantasticBlocks.LEAFY_CORAL_RED);
    public static final RegistryObject<Item> SNAKE_CORAL_BLUE = blockItem(FantasticBlocks.SNAKE_CORAL_BLUE);
    public static final RegistryObject<Item> SNAKE_CORAL_PINK = blockItem(FantasticBlocks.SNAKE_CORAL_PINK);
    public static final RegistryObject<Item> CORAL_TALL_PLANT = blockItem(FantasticBlocks.CORAL_TALL_PLANT);
    public static final RegistryObject<Item> PLANT_KELP = blockItem(FantasticBlocks.PLANT_KELP);
    public static final RegistryObject<Item> PLANT_SEAWEED = blockItem(FantasticBlocks.PLANT_SEAWEED);
    public static final RegistryObject<Item> SMOKE_BLOCK = blockItem(FantasticBlocks.SMOKE_BLOCK);

    // --- Fishing items ---

    public static final RegistryObject<Item> FISHING_NET = ITEMS.register("fishing_net",
            () -> new FishingNetItem(new Item.Properties().m_41487_(1).m_41503_(64)));

    // Worms
    public static final RegistryObject<Item> WORM = ITEMS.register("worm",
            () -> new Item(new Item.Properties()));
    /**
     * The name comes from the block id, not from a literal, unlike WORM and WORM_ROD on either
     * side of it.
     */
    public static final RegistryObject<Item> WORM_BLOCK = blockItem(FantasticBlocks.WORM_BLOCK);
    /**
     * Uses the same m_41487_(1).m_41503_(64) property chain as FISHING_NET and HARPOON.
     */
    public static final RegistryObject<Item> WORM_ROD = ITEMS.register("worm_rod",
            () -> new WormRodItem(new Item.Properties().m_41487_(1).m_41503_(64)));

    /**
     * Raw and cooked pairs follow one pattern: the raw item stays low and the cooked item raises
     * both numbers. For fillet the values go from fishFood(1, 0.2f, true) to fishFood(5, 0.6f,
     * false), so cooking adds 4 nutrition and 0.4 saturation and drops the poison chance.
     */
    public static final RegistryObject<Item> FILLET_RAW = ITEMS.register("fillet_raw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, true))));
    public static final RegistryObject<Item> FILLET_COOKED = ITEMS.register("fillet_cooked",
            () -> new Item(new Item.Properties().m_41489_(fishFood(5, 0.6f, false))));
    public static final RegistryObject<Item> LOBSTER_CLAW_RAW = ITEMS.register("lobster_claw_raw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, true))));
    /**
     * The cooked claw sits one point below COOKED fillet at 4 nutrition, although both have 0.6
     * saturation.
     */
    public static final RegistryObject<Item> LOBSTER_CLAW = ITEMS.register("lobster_claw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(4, 0.6f, false))));
    public static final RegistryObject<Item> LOBSTER_TAIL_RAW = ITEMS.register("lobster_tail_raw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, true))));
    /**
     * At 8 nutrition and 0.8 saturation, the lobster tail shares the highest food values in this
     * file with COOKED_TURTLE_SKEWER and COOKED_CAPYBARA_MEAT.
     */
    public static final RegistryObject<Item> LOBSTER_TAIL = ITEMS.register("lobster_tail",
            () -> new Item(new Item.Properties().m_41489_(fishFood(8, 0.8f, false))));
    public static final RegistryObject<Item> SUSHI = ITEMS.register("sushi",
            () -> new Item(new Item.Properties().m_41489_(fishFood(6, 0.6f, false))));
    /**
     * Has raw-level values (1, 0.2f) like the raw lobster parts, but passes poison=false, so it
     * carries no effect.
     */
    public static final RegistryObject<Item> SMALL_CLAW = ITEMS.register("small_claw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, false))));
    public static final RegistryObject<Item> SMALL_COOKED_CLAW = ITEMS.register("small_cooked_claw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(2, 0.4f, false))));
    public static final RegistryObject<Item> CRABLEG = ITEMS.register("crableg",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, false))));
    public static final RegistryObject<Item> COOKED_CRABLEG = ITEMS.register("cooked_crableg",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.5f, false))));
    /**
     * Plain item with no food or stack settings.
     */
    public static final RegistryObject<Item> PEARL = ITEMS.register("pearl",
            () -> new Item(new Item.Properties()));
    /**
     * Uses the one-argument SquidSpawnItem constructor with m_41487_(1). GLOW_SQUID below uses the
     * two-argument form, which also passes the vanilla EntityType.f_147034_ and uses m_41487_(16)
     * instead.
     */
    public static final RegistryObject<Item> SQUID = ITEMS.register("squid",
            () -> new SquidSpawnItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> GLOW_SQUID = ITEMS.register("glow_squid",
            () -> new SquidSpawnItem(new Item.Properties().m_41487_(16), EntityType.f_147034_));
    /**
     * FishstickSwordItem receives the vanilla Tiers.IRON tier together with m_41487_(1).
     */
    public static final RegistryObject<Item> FISHSTICK = ITEMS.register("fishstick",
            () -> new FishstickSwordItem(Tiers.IRON, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SHARKFIN = ITEMS.register("sharkfin",
            () -> new Item(new Item.Properties()));
    /**
     * At 7 nutrition and 0.8 saturation, FINSOUP matches COOKED_DUCK and COOKED_GAR in nutrition
     * but has more saturation than both.
     */
    public static final RegistryObject<Item> FINSOUP = ITEMS.register("finsoup",
            () -> new Item(new Item.Properties().m_41489_(fishFood(7, 0.8f, false))));
    public static final RegistryObject<Item> SHARKTOOTH = ITEMS.register("sharktooth",
            () -> new Item(new Item.Properties()));
    /**
     * Plain item. The arapaima armor further down is defined without referring to it.
     */
    public static final RegistryObject<Item> ARAPAIMA_SCALE = ITEMS.register("arapaima_scale",
            () -> new Item(new Item.Properties()));


    // --- Misc machines ---

    public static final RegistryObject<Item> AIR_COMPRESSOR = blockItem(FantasticBlocks.AIR_COMPRESSOR);

    /**
     * Like AIR_COMPRESSOR, this is a block item whose id comes from FantasticBlocks.
     */
    public static final RegistryObject<Item> FISHERMANS_BARREL = blockItem(FantasticBlocks.FISHERMANS_BARREL);

    // --- Kelp / Seaweed ---

    public static final RegistryObject<Item> KELP = ITEMS.register("kelp",
            () -> new SeaPlantItem(FantasticBlocks.PLANT_KELP,
                    new Item.Properties()));
    /**
     * KELP and SEAWEED give SeaPlantItem the block's RegistryObject holder itself rather than
     * block.get(). Their names "kelp" and "seaweed" differ from the PLANT_KELP and PLANT_SEAWEED
     * block items registered above.
     */
    public static final RegistryObject<Item> SEAWEED = ITEMS.register("seaweed",
            () -> new SeaPlantItem(FantasticBlocks.PLANT_SEAWEED,
                    new Item.Properties()));

    // --- Scuba armor ---

    private static final String SCUBA_TEX = "fantastic:textures/models/armor/scuba_1.png";

    /**
     * Each armor constructor here takes, in order, a material, a slot type, an int and a texture
     * path. GOGGLES, WETSUIT and FLIPPERS share the SCUBA material. The two tank chestplates use
     * STANK and TANK instead.
     */
    public static final RegistryObject<Item> GOGGLES = ITEMS.register("goggles",
            () -> new GogglesArmorItem(FantasticArmorMaterials.SCUBA, ArmorItem.Type.HELMET, 1, SCUBA_TEX,
                    new Item.Properties()));
    /**
     * SINGLE_TANK and SCUBA_TANK both fill the chest slot, so a player can wear only one of them
     * at a time.
     */
    public static final RegistryObject<Item> SINGLE_TANK = ITEMS.register("single_tank",
            () -> new SingleTankArmorItem(FantasticArmorMaterials.STANK, ArmorItem.Type.CHESTPLATE, 4, SCUBA_TEX,
                    new Item.Properties()));
    public static final RegistryObject<Item> SCUBA_TANK = ITEMS.register("scuba_tank",
            () -> new ScubaTankArmorItem(FantasticArmorMaterials.TANK, ArmorItem.Type.CHESTPLATE, 2, SCUBA_TEX,
                    new Item.Properties()));
    /**
     * This is the only scuba piece that renders scuba_2.png. The other four use SCUBA_TEX.
     */
    public static final RegistryObject<Item> WETSUIT = ITEMS.register("wetsuit",
            () -> new WetsuitArmorItem(FantasticArmorMaterials.SCUBA, ArmorItem.Type.LEGGINGS, 0,
                    "fantastic:textures/models/armor/scuba_2.png", new Item.Properties()));
    /**
     * Uses the base FantasticArmorItem rather than a dedicated subclass like the other scuba
     * pieces.
     */
    public static final RegistryObject<Item> FLIPPERS = ITEMS.register("flippers",
            () -> new FantasticArmorItem(FantasticArmorMaterials.SCUBA, ArmorItem.Type.BOOTS, 3, SCUBA_TEX,
                    new Item.Properties()));

    // --- Diver armor ---

    public static final RegistryObject<Item> DIVER_HELM = ITEMS.register("brass_helm",
            () -> new DiverHelmetArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, 5,
                    "fantastic:textures/models/armor/diver_helm.png", new Item.Properties()));
    /**
     * The diver pieces use vanilla ArmorMaterials.IRON. Their registry names use the prefix brass_
     * while the fields use DIVER_, so anything that looks them up by name must use the brass_
     * strings. Each piece points at its own texture file.
     */
    public static final RegistryObject<Item> DIVER_CHEST = ITEMS.register("brass_chest",
            () -> new FantasticArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, 6,
                    "fantastic:textures/models/armor/diver_chest.png", new Item.Properties()));
    public static final RegistryObject<Item> DIVER_PANTS = ITEMS.register("brass_pants",
            () -> new FantasticArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, 7,
                    "fantastic:textures/models/armor/diver_pants.png", new Item.Properties()));
    public static final RegistryObject<Item> DIVER_BOOTS = ITEMS.register("brass_boots",
            () -> new FantasticArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, 8,
                    "fantastic:textures/models/armor/diver_boots.png", new Item.Properties()));

    // --- Shell armor (blue, green, yellow, purple) ---

    private static RegistryObject<Item> shellItem(String name, ArmorItem.Type type, String color) {
        // Fixes the material to SHELL and hands the color string to ShellArmorItem. Unlike the
        // other armor, no texture path or int argument is passed from here.
        return ITEMS.register(name,
                () -> new ShellArmorItem(FantasticArmorMaterials.SHELL, type, color, new Item.Properties()));
    }

    /**
     * Registry names follow the patterns shellhelmet_, shellarmor_, shellbottom_ and shellboots_
     * plus the color, so the chest piece is "shellarmor_blue" and the legs "shellbottom_blue", not
     * names matching the field names.
     */
    public static final RegistryObject<Item> SHELL_HELMET_BLUE   = shellItem("shellhelmet_blue",   ArmorItem.Type.HELMET,     "blue");
    public static final RegistryObject<Item> SHELL_CHEST_BLUE    = shellItem("shellarmor_blue",     ArmorItem.Type.CHESTPLATE, "blue");
    public static final RegistryObject<Item> SHELL_LEGS_BLUE     = shellItem("shellbottom_blue",    ArmorItem.Type.LEGGINGS,   "blue");
    public static final RegistryObject<Item> SHELL_BOOTS_BLUE    = shellItem("shellboots_blue",     ArmorItem.Type.BOOTS,      "blue");
    public static final RegistryObject<Item> SHELL_HELMET_GREEN  = shellItem("shellhelmet_green",  ArmorItem.Type.HELMET,     "green");
    public static final RegistryObject<Item> SHELL_CHEST_GREEN   = shellItem("shellarmor_green",    ArmorItem.Type.CHESTPLATE, "green");
    public static final RegistryObject<Item> SHELL_LEGS_GREEN    = shellItem("shellbottom_green",   ArmorItem.Type.LEGGINGS,   "green");
    public static final RegistryObject<Item> SHELL_BOOTS_GREEN   = shellItem("shellboots_green",    ArmorItem.Type.BOOTS,      "green");
    public static final RegistryObject<Item> SHELL_HELMET_YELLOW = shellItem("shellhelmet_yellow", ArmorItem.Type.HELMET,     "yellow");
    public static final RegistryObject<Item> SHELL_CHEST_YELLOW  = shellItem("shellarmor_yellow",  ArmorItem.Type.CHESTPLATE, "yellow");
    public static final RegistryObject<Item> SHELL_LEGS_YELLOW   = shellItem("shellbottom_yellow", ArmorItem.Type.LEGGINGS,   "yellow");
    public static final RegistryObject<Item> SHELL_BOOTS_YELLOW  = shellItem("shellboots_yellow",  ArmorItem.Type.BOOTS,      "yellow");
    public static final RegistryObject<Item> SHELL_HELMET_PURPLE = shellItem("shellhelmet_purple", ArmorItem.Type.HELMET,     "purple");
    public static final RegistryObject<Item> SHELL_CHEST_PURPLE  = shellItem("shellarmor_purple",  ArmorItem.Type.CHESTPLATE, "purple");
    public static final RegistryObject<Item> SHELL_LEGS_PURPLE   = shellItem("shellbottom_purple", ArmorItem.Type.LEGGINGS,   "purple");
    public static final RegistryObject<Item> SHELL_BOOTS_PURPLE  = shellItem("shellboots_purple",  ArmorItem.Type.BOOTS,      "purple");

    // --- Arapaima armor ---

    private static final String ARAPAIMA_LAYER1 = "fantastic:textures/models/armor/arapaima_layer_1.png";
    /**
     * LAYER2 is used only by the leggings. LAYER1 is shared by the chestplate and the boots, and
     * the helmet has its own texture file.
     */
    private static final String ARAPAIMA_LAYER2 = "fantastic:textures/models/armor/arapaima_layer_2.png";

    /**
     * All four arapaima pieces use the ARAPAIMA material and the base FantasticArmorItem.
     */
    public static final RegistryObject<Item> ARAPAIMA_HELMET = ITEMS.register("arapaima_helmet",
            () -> new FantasticArmorItem(FantasticArmorMaterials.ARAPAIMA, ArmorItem.Type.HELMET, 9,
                    "fantastic:textures/models/armor/arapaima_helmet.png", new Item.Properties()));
    public static final RegistryObject<Item> ARAPAIMA_CHESTPLATE = ITEMS.register("arapaima_chestplate",
            () -> new FantasticArmorItem(FantasticArmorMaterials.ARAPAIMA, ArmorItem.Type.CHESTPLATE, 10,
                    ARAPAIMA_LAYER1, new Item.Properties()));
    public static final RegistryObject<Item> ARAPAIMA_LEGGINGS = ITEMS.register("arapaima_leggings",
            () -> new FantasticArmorItem(FantasticArmorMaterials.ARAPAIMA, ArmorItem.Type.LEGGINGS, -1,
                    ARAPAIMA_LAYER2, new Item.Properties()));
    public static final RegistryObject<Item> ARAPAIMA_BOOTS = ITEMS.register("arapaima_boots",
            () -> new FantasticArmorItem(FantasticArmorMaterials.ARAPAIMA, ArmorItem.Type.BOOTS, -1,
                    ARAPAIMA_LAYER1, new Item.Properties()));

    // =========================================================================
    //  Spawn items
    // =========================================================================

    // Fish (120): 6 tiers × 20 variants, stored tier-major
    //    Tiers:     0=tiny, 1=small, 2=medium, 3=big, 4=large, 5=legendary
    public static final List<RegistryObject<Item>> FISH_ITEMS = new ArrayList<>();
    /**
     * The position in this array is the variant number that FishSpawnItem receives and that
     * fishItem expects. Its length, 20, is also the stride of the flat FISH_ITEMS list. Inserting
     * an entry in the middle shifts the number and registry name of every later variant.
     */
    public static final String[] FISH_VARIANTS = {"green", "grey", "red", "yellow", "blue",
            "purple", "cave", "spotted_feeder", "mossy_feeder", "tuna", "catfish", "salmon_grey",
            "salmon_red", "fungus", "bighead_carp", "grass_carp", "chum_salmon",
            "arapaima", "gar", "carp"};
    /**
     * The position in this array gives tier numbers 0 to 5, and each entry is the name prefix:
     * FISH_TIERS[0] + "_" + FISH_VARIANTS[9] registers "tiny_fish_tuna".
     */
    private static final String[] FISH_TIERS = {"tiny_fish", "small_fish",
            "medium_fish", "big_fish", "large_fish", "legendary_fish"};

    static {
        // This block has to follow the declarations of FISH_ITEMS, FISH_VARIANTS and FISH_TIERS,
        // because a static initializer cannot read a field declared later in the class by its
        // simple name. Tier is the outer loop, so the list comes out tier-major with 6 × 20 = 120
        // entries.
        for (int t = 0; t < FISH_TIERS.length; t++) {
            for (int v = 0; v < FISH_VARIANTS.length; v++) {
                // t and v change on every pass, so they are not effectively final and cannot be
                // captured. These per-iteration copies give each deferred FishSpawnItem its own
                // tier and variant pair.
                final int tier = t, variant = v;
                // Each add appends in loop order, so the entry ends up at index t * 20 + v, which
                // is exactly what fishItem computes.
                FISH_ITEMS.add(ITEMS.register(FISH_TIERS[t] + "_" + FISH_VARIANTS[v],
                        () -> new FishSpawnItem(tier, variant, new Item.Properties().m_41487_(1))));
            }
        }
    }

    /**
     * Maps a (tier, variant) pair to its flat index. For example, tier 2 and variant 3 give 2 * 20
     * + 3 = 43, which is "medium_fish_yellow". Arguments are not range-checked: tier 0 with
     * variant 20 lands on index 20, "small_fish_green", and a negative index or one of 120 or more
     * throws IndexOutOfBoundsException.
     */
    public static RegistryObject<Item> fishItem(int tier, int variant) {
        return FISH_ITEMS.get(tier * FISH_VARIANTS.length + variant);
    }

    // Chinese Mystery Snail
    public static final RegistryObject<Item> CHINESE_MYSTERY_SNAIL = ITEMS.register("chinese_mystery_snail",
            () -> new VariantSpawnItem(FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 0, null,
                    new Item.Properties().m_41487_(1)));
    // Snail meat
    public static final RegistryObject<Item> RAW_SNAIL_MEAT = ITEMS.register("raw_snail_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, false))));
    /**
     * Snail meat and shrimp meat use the same values: raw 1/0.2 and cooked 3/0.5.
     */
    public static final RegistryObject<Item> COOKED_SNAIL_MEAT = ITEMS.register("cooked_snail_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.5f, false))));

    // River Shrimp
    public static final RegistryObject<Item> RIVER_SHRIMP = ITEMS.register("river_shrimp",
            () -> new VariantSpawnItem(FantasticEntityTypes.RIVER_SHRIMP, 0, null,
                    new Item.Properties().m_41487_(1)));
    // Shrimp meat
    public static final RegistryObject<Item> RAW_SHRIMP_MEAT = ITEMS.register("raw_shrimp_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(1, 0.2f, false))));
    public static final RegistryObject<Item> COOKED_SHRIMP_MEAT = ITEMS.register("cooked_shrimp_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.5f, false))));

    // Coconut Crab
    public static final RegistryObject<Item> COCONUT_CRAB = ITEMS.register("coconut_crab",
            () -> new CoconutCrabItem(FantasticEntityTypes.COCONUT_CRAB, new Item.Properties().m_41487_(1)));

    // Coconut Crab spawn egg

    public static final RegistryObject<Item> COCONUT_CRAB_SPAWN_EGG = spawnEgg(
            "coconut_crab_spawn_egg", FantasticEntityTypes.COCONUT_CRAB, 0x241E2E, 0xD08444);

    // Crab legs and claws
    public static final RegistryObject<Item> CRAB_LEG = ITEMS.register("crab_leg",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.3f, false))));
    /**
     * These are separate items from CRABLEG and COOKED_CRABLEG, which are registered as "crableg"
     * and "cooked_crableg" with lower values: raw 1/0.2 against 3/0.3 here, and cooked 3/0.5
     * against 6/0.6.
     */
    public static final RegistryObject<Item> COOKED_CRAB_LEG = ITEMS.register("cooked_crab_leg",
            () -> new Item(new Item.Properties().m_41489_(fishFood(6, 0.6f, false))));
    public static final RegistryObject<Item> CRAB_CLAW = ITEMS.register("crab_claw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.3f, false))));
    public static final RegistryObject<Item> COOKED_CRAB_CLAW = ITEMS.register("cooked_crab_claw",
            () -> new Item(new Item.Properties().m_41489_(fishFood(6, 0.6f, false))));

    // Coconut tree blocks
    public static final RegistryObject<Item> COCONUT_LOG             = blockItem(FantasticBlocks.COCONUT_LOG);
    /**
     * The coconut wood set comes through blockItem, so each item name matches its FantasticBlocks
     * id.
     */
    public static final RegistryObject<Item> COCONUT_PLANKS           = blockItem(FantasticBlocks.COCONUT_PLANKS);
    public static final RegistryObject<Item> COCONUT_SLAB             = blockItem(FantasticBlocks.COCONUT_SLAB);
    public static final RegistryObject<Item> COCONUT_STAIRS           = blockItem(FantasticBlocks.COCONUT_STAIRS);
    public static final RegistryObject<Item> COCONUT_DOOR             = blockItem(FantasticBlocks.COCONUT_DOOR);
    public static final RegistryObject<Item> COCONUT_TRAPDOOR         = blockItem(FantasticBlocks.COCONUT_TRAPDOOR);
    public static final RegistryObject<Item> COCONUT_FENCE            = blockItem(FantasticBlocks.COCONUT_FENCE);
    public static final RegistryObject<Item> COCONUT_FENCE_GATE       = blockItem(FantasticBlocks.COCONUT_FENCE_GATE);
    public static final RegistryObject<Item> COCONUT_PRESSURE_PLATE   = blockItem(FantasticBlocks.COCONUT_PRESSURE_PLATE);
    public static final RegistryObject<Item> COCONUT_BUTTON           = blockItem(FantasticBlocks.COCONUT_BUTTON);
    public static final RegistryObject<Item> COCONUT_LEAVES           = blockItem(FantasticBlocks.COCONUT_LEAVES);
    public static final RegistryObject<Item> COCONUT_BLOCK            = blockItem(FantasticBlocks.COCONUT_BLOCK);
    public static final RegistryObject<Item> COCONUT_SAPLING          = blockItem(FantasticBlocks.COCONUT_SAPLING);
    /**
     * Built with fishFood even though it is not fish, so any change to that helper's fixed steps
     * reaches this item too.
     */
    public static final RegistryObject<Item> COCONUT = ITEMS.register("coconut",
            () -> new Item(new Item.Properties().m_41489_(fishFood(2, 0.2f, false))));
    public static final RegistryObject<Item> COCONUT_CHAIR            = blockItem(FantasticBlocks.COCONUT_CHAIR);
    public static final RegistryObject<Item> COCONUT_TABLE            = blockItem(FantasticBlocks.COCONUT_TABLE);

    // Swamp Eel
    public static final RegistryObject<Item> SWAMP_EEL = ITEMS.register("swamp_eel",
            () -> new VariantSpawnItem(FantasticEntityTypes.SWAMP_EEL, 0, null,
                    new Item.Properties().m_41487_(1)));
    /**
     * Eel meat goes from 2/0.2 raw to 5/0.5 cooked, the same values as the loach meat below.
     */
    public static final RegistryObject<Item> RAW_SWAMP_EEL_MEAT = ITEMS.register("raw_swamp_eel_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(2, 0.2f, false))));
    public static final RegistryObject<Item> COOKED_SWAMP_EEL_MEAT = ITEMS.register("cooked_swamp_eel_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(5, 0.5f, false))));
    /**
     * Eggs from spawnEgg exist alongside the VariantSpawnItem for the same entity type. They are
     * separate items with separate names.
     */
    public static final RegistryObject<Item> SWAMP_EEL_SPAWN_EGG = spawnEgg(
            "swamp_eel_spawn_egg", FantasticEntityTypes.SWAMP_EEL, 0xB89A60, 0x8A5634);

    // Loach
    public static final RegistryObject<Item> LOACH = ITEMS.register("loach",
            () -> new VariantSpawnItem(FantasticEntityTypes.LOACH, 0, null,
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RAW_LOACH_MEAT = ITEMS.register("raw_loach_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(2, 0.2f, false))));
    public static final RegistryObject<Item> COOKED_LOACH_MEAT = ITEMS.register("cooked_loach_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(5, 0.5f, false))));
    /**
     * This block item sits with the loach items, but its id still comes from FantasticBlocks.
     */
    public static final RegistryObject<Item> LOACH_MUD_BLOCK = blockItem(FantasticBlocks.LOACH_MUD_BLOCK);
    public static final RegistryObject<Item> LOACH_SPAWN_EGG = spawnEgg(
            "loach_spawn_egg", FantasticEntityTypes.LOACH, 0x8A7442, 0x4A3A22);

    // Grass Turtle
    public static final RegistryObject<Item> GRASS_TURTLE = ITEMS.register("grass_turtle",
            () -> new VariantSpawnItem(FantasticEntityTypes.GRASS_TURTLE, 0, null,
                    new Item.Properties().m_41487_(1)));
    /**
     * Turtle meat goes from 3/0.3 to 6/0.6 and the skewer from 4/0.3 to 8/0.8, so the skewer gains
     * more from cooking.
     */
    public static final RegistryObject<Item> RAW_TURTLE_MEAT = ITEMS.register("raw_turtle_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.3f, false))));
    public static final RegistryObject<Item> COOKED_TURTLE_MEAT = ITEMS.register("cooked_turtle_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(6, 0.6f, false))));
    public static final RegistryObject<Item> RAW_TURTLE_SKEWER = ITEMS.register("raw_turtle_skewer",
            () -> new Item(new Item.Properties().m_41489_(fishFood(4, 0.3f, false))));
    public static final RegistryObject<Item> COOKED_TURTLE_SKEWER = ITEMS.register("cooked_turtle_skewer",
            () -> new Item(new Item.Properties().m_41489_(fishFood(8, 0.8f, false))));
    public static final RegistryObject<Item> GRASS_TURTLE_SPAWN_EGG = spawnEgg(
            "grass_turtle_spawn_egg", FantasticEntityTypes.GRASS_TURTLE, 0x473A2C, 0xD9D08E);

    // Duck
    public static final RegistryObject<Item> RAW_DUCK = ITEMS.register("raw_duck",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.35f, false))));
    public static final RegistryObject<Item> COOKED_DUCK = ITEMS.register("cooked_duck",
            () -> new Item(new Item.Properties().m_41489_(fishFood(7, 0.7f, false))));
    /**
     * DuckEggItem gets m_41487_(16), the same as GLOW_SQUID and the creepedo items, where most
     * spawn items here use 1.
     */
    public static final RegistryObject<Item> DUCK_EGG = ITEMS.register("duck_egg",
            () -> new DuckEggItem(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> DUCK_SPAWN_EGG = spawnEgg(
            "duck_spawn_egg", FantasticEntityTypes.DUCK, 0x3E7A2E, 0xD4852E);

    // Capybara
    public static final RegistryObject<Item> RAW_CAPYBARA_MEAT = ITEMS.register("raw_capybara_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.3f, false))));
    /**
     * Cooked capybara jumps from 3/0.3 to 8/0.8, tying for the top food values in this file.
     */
    public static final RegistryObject<Item> COOKED_CAPYBARA_MEAT = ITEMS.register("cooked_capybara_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(8, 0.8f, false))));
    public static final RegistryObject<Item> CAPYBARA_SPAWN_EGG = spawnEgg(
            "capybara_spawn_egg", FantasticEntityTypes.CAPYBARA, 0x6B4F37, 0xD9822B);

    // Gar
    public static final RegistryObject<Item> RAW_GAR = ITEMS.register("raw_gar",
            () -> new Item(new Item.Properties().m_41489_(fishFood(3, 0.3f, false))));
    /**
     * Gar and carp also appear as names in FISH_VARIANTS, but these food items and eggs are
     * registered separately from the tiered fish items.
     */
    public static final RegistryObject<Item> COOKED_GAR = ITEMS.register("cooked_gar",
            () -> new Item(new Item.Properties().m_41489_(fishFood(7, 0.7f, false))));
    public static final RegistryObject<Item> GAR_SPAWN_EGG = spawnEgg(
            "gar_spawn_egg", FantasticEntityTypes.GAR, 0x4A4428, 0xB6AC84);

    // Carp
    public static final RegistryObject<Item> COOKED_CARP = ITEMS.register("cooked_carp",
            () -> new Item(new Item.Properties().m_41489_(fishFood(6, 0.7f, false))));
    /**
     * COOKED_CARP (6/0.7) has no raw counterpart in this file. RAW_CARP_MEAT and COOKED_CARP_MEAT
     * form their own pair at 2/0.25 and 5/0.55.
     */
    public static final RegistryObject<Item> RAW_CARP_MEAT = ITEMS.register("raw_carp_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(2, 0.25f, false))));
    public static final RegistryObject<Item> COOKED_CARP_MEAT = ITEMS.register("cooked_carp_meat",
            () -> new Item(new Item.Properties().m_41489_(fishFood(5, 0.55f, false))));
    public static final RegistryObject<Item> CARP_SPAWN_EGG = spawnEgg(
            "carp_spawn_egg", FantasticEntityTypes.CARP, 0x6E5C34, 0xC6B284);

    // Remaining fish spawn eggs
    public static final RegistryObject<Item> BASIC_FISH_SPAWN_EGG = spawnEgg(
            "basic_fish_spawn_egg", FantasticEntityTypes.BASIC_FISH, 0x3366CC, 0x3300CC);
    /**
     * Every egg in this run goes through spawnEgg, so each one holds its entity type only as a
     * RegistryObject until the egg item is built.
     */
    public static final RegistryObject<Item> CAVE_FISH_SPAWN_EGG = spawnEgg(
            "cave_fish_spawn_egg", FantasticEntityTypes.CAVE_FISH, 0x5E742E, 0xB8B800);
    public static final RegistryObject<Item> SALMON_SPAWN_EGG = spawnEgg(
            "salmon_spawn_egg", FantasticEntityTypes.SALMON, 0xA3A3A3, 0xFF9999);
    public static final RegistryObject<Item> FEEDER_SPAWN_EGG = spawnEgg(
            "feeder_spawn_egg", FantasticEntityTypes.FEEDER, 0x2E1F0F, 0x82796F);
    public static final RegistryObject<Item> MOSSY_SPAWN_EGG = spawnEgg(
            "mossy_spawn_egg", FantasticEntityTypes.MOSSY, 0x2E5C00, 0x007C00);
    public static final RegistryObject<Item> TUNA_SPAWN_EGG = spawnEgg(
            "tuna_spawn_egg", FantasticEntityTypes.TUNA, 0x2EB8E6, 0xFFFF66);
    public static final RegistryObject<Item> FUNGUS_SPAWN_EGG = spawnEgg(
            "fungus_spawn_egg", FantasticEntityTypes.FUNGUS, 0x006666, 0xCC5200);
    public static final RegistryObject<Item> CATFISH_SPAWN_EGG = spawnEgg(
            "catfish_spawn_egg", FantasticEntityTypes.CATFISH, 0x2B1A00, 0x002952);
    /**
     * This egg is a ForgeSpawnEggItem and is a different item from "fish_sailfish", the
     * RandomFishSpawnItem of type 0 registered further down.
     */
    public static final RegistryObject<Item> SAILFISH_SPAWN_EGG = spawnEgg(
            "sailfish_spawn_egg", FantasticEntityTypes.SAILFISH, 0x3366CC, 0xFFF0F0);

    // -----------------------------------------------------------------
    //  Worm
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> WORM_SPAWN_EGG = spawnEgg(
            "worm_spawn_egg", FantasticEntityTypes.WORM, 0xC87880, 0x3A1A20);

    // -----------------------------------------------------------------
    //  Freshwater variants
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> BIGHEAD_CARP_SPAWN_EGG = spawnEgg(
            "bighead_carp_spawn_egg", FantasticEntityTypes.BIGHEAD_CARP, 0x55504A, 0x2E2A26);
    /**
     * BIGHEAD_CARP, GRASS_CARP and CHUM_SALMON each have an egg here as well as tiered fish items
     * through FISH_VARIANTS.
     */
    public static final RegistryObject<Item> GRASS_CARP_SPAWN_EGG = spawnEgg(
            "grass_carp_spawn_egg", FantasticEntityTypes.GRASS_CARP, 0x8A8A52, 0xC9C9A0);
    public static final RegistryObject<Item> CHUM_SALMON_SPAWN_EGG = spawnEgg(
            "chum_salmon_spawn_egg", FantasticEntityTypes.CHUM_SALMON, 0x5B6B3A, 0xA03A3A);

    // Chinese Mystery Snail
    public static final RegistryObject<Item> CHINESE_MYSTERY_SNAIL_SPAWN_EGG = spawnEgg(
            "chinese_mystery_snail_spawn_egg", FantasticEntityTypes.CHINESE_MYSTERY_SNAIL, 0x5C5638, 0x35301F);

    // River Shrimp
    public static final RegistryObject<Item> RIVER_SHRIMP_SPAWN_EGG = spawnEgg(
            "river_shrimp_spawn_egg", FantasticEntityTypes.RIVER_SHRIMP, 0x6A3026, 0xC48A76);

    // Arapaima
    public static final RegistryObject<Item> ARAPAIMA_SPAWN_EGG = spawnEgg(
            "arapaima_spawn_egg", FantasticEntityTypes.ARAPAIMA, 0x3E4A2C, 0xA02525);

    // -----------------------------------------------------------------
    //  Clam: 4 variants (blue=0, green=1, yellow=2, purple=3)
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> CLAM_SHELL_BLUE   = ITEMS.register("clam_shell_blue",   () -> new Item(new Item.Properties()));
    /**
     * The clam shells are plain items. Their color order matches the variant numbers given in the
     * clam section comment.
     */
    public static final RegistryObject<Item> CLAM_SHELL_GREEN  = ITEMS.register("clam_shell_green",  () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CLAM_SHELL_YELLOW = ITEMS.register("clam_shell_yellow", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CLAM_SHELL_PURPLE = ITEMS.register("clam_shell_purple", () -> new Item(new Item.Properties()));

    /**
     * Lists the shells in blue, green, yellow, purple order, the same order as LIVE_CLAM_ITEMS, so
     * index i refers to the same color in both lists. List.of makes the list immutable and rejects
     * null entries.
     */
    public static final List<RegistryObject<Item>> CLAM_SHELL_ITEMS = List.of(
            CLAM_SHELL_BLUE, CLAM_SHELL_GREEN, CLAM_SHELL_YELLOW, CLAM_SHELL_PURPLE);


    /**
     * Calls clamItem, which is declared below. The four registrations happen in list order, and
     * each list index equals the variant number passed to clamItem.
     */
    public static final List<RegistryObject<Item>> LIVE_CLAM_ITEMS =
            List.of(clamItem("live_clam_blue",   0), clamItem("live_clam_green",  1),
                    clamItem("live_clam_yellow",  2), clamItem("live_clam_purple", 3));

    /**
     * Unlike the other variant helpers, this one gives VariantSpawnItem a callback instead of
     * null. The callback runs with the spawned mob and the stack it came from.
     */
    private static RegistryObject<Item> clamItem(String name, int variant) {
        return ITEMS.register(name,
                () -> new VariantSpawnItem(FantasticEntityTypes.CLAM, variant,
                        (mob, stack) -> {
                            // The instanceof pattern skips any mob that is not a ClamEntity, so
                            // the callback does nothing for other types.
                            if (mob instanceof ClamEntity clam) {
                                // A stack that was never given NBT returns null here, and the null
                                // check on the next line handles that case.
                                CompoundTag tag = stack.m_41783_();
                                // Only when the tag exists and passes the m_128441_ check for
                                // "HasPearl" is the clam changed. Otherwise setHasPearl is never
                                // called and the clam keeps its own state.
                                if (tag != null && tag.m_128441_("HasPearl")) {
                                    // Copies the stored pearl value, read through m_128445_, onto
                                    // the freshly spawned clam.
                                    clam.setHasPearl(tag.m_128445_("HasPearl"));
                                }
                            }
                        },
                        new Item.Properties().m_41487_(1)));
    }

    // -----------------------------------------------------------------
    //  Lobster: 3 variants
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> LOBSTER_BLUE  = lobsterItem("lobster_blue",  0);
    /**
     * Variant numbers follow declaration order: blue 0, red 1, black 2. Unlike the other families,
     * the lobsters have no list.
     */
    public static final RegistryObject<Item> LOBSTER_RED   = lobsterItem("lobster_red",   1);
    public static final RegistryObject<Item> LOBSTER_BLACK = lobsterItem("lobster_black",  2);

    /**
     * Passes a null callback, so the stack's NBT is not copied onto the spawned lobster by this
     * file.
     */
    private static RegistryObject<Item> lobsterItem(String name, int variant) {
        return ITEMS.register(name,
                () -> new VariantSpawnItem(FantasticEntityTypes.LOBSTER, variant, null,
                        new Item.Properties().m_41487_(1)));
    }

    // -----------------------------------------------------------------
    //  Starfish: 7 variants (red=0, orange=1, yellow=2, green=3, blue=4, purple=5, pink=6)
    // -----------------------------------------------------------------
    public static final List<RegistryObject<Item>> STARFISH_ITEMS =
            List.of(starfishItem("starfish_red",   0), starfishItem("starfish_orange",  1),
                    starfishItem("starfish_yellow", 2), starfishItem("starfish_green",   3),
                    starfishItem("starfish_blue",   4), starfishItem("starfish_purple",  5),
                    starfishItem("starfish_pink",   6));

    // Quick access to the pink starfish item
    public static final RegistryObject<Item> STARFISH_PINK = STARFISH_ITEMS.get(6);

    /**
     * Same shape as lobsterItem, but for the STARFISH entity type. STARFISH_PINK, just above,
     * depends on the list it fills keeping pink at index 6.
     */
    private static RegistryObject<Item> starfishItem(String name, int variant) {
        return ITEMS.register(name,
                () -> new VariantSpawnItem(FantasticEntityTypes.STARFISH, variant, null,
                        new Item.Properties().m_41487_(1)));
    }

    // -----------------------------------------------------------------
    //  Small Crab: 4 variants (red=0, green=1, blue=2, yellow=3)
    // -----------------------------------------------------------------
    public static final List<RegistryObject<Item>> SMALL_CRAB_ITEMS =
            List.of(smallCrabItem("small_crab_red",    0), smallCrabItem("small_crab_green",  1),
                    smallCrabItem("small_crab_blue",   2), smallCrabItem("small_crab_yellow", 3));

    /**
     * Same shape as the other null-callback helpers. The variant numbers passed in match each
     * item's index in SMALL_CRAB_ITEMS.
     */
    private static RegistryObject<Item> smallCrabItem(String name, int variant) {
        return ITEMS.register(name,
                () -> new VariantSpawnItem(FantasticEntityTypes.SMALL_CRAB, variant, null,
                        new Item.Properties().m_41487_(1)));
    }

    // -----------------------------------------------------------------
    //  Plain (non-variant) spawn egg items
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> LOBSTER_SPAWN_EGG = spawnEgg(
            "lobster_spawn_egg", FantasticEntityTypes.LOBSTER, 0x800000, 0x5A0000);

    /**
     * These plain eggs spawn the entity type without choosing any variant number or copying NBT
     * from this file, unlike the live clam items.
     */
    public static final RegistryObject<Item> CLAM_SPAWN_EGG = spawnEgg(
            "clam_spawn_egg", FantasticEntityTypes.CLAM, 0x6E2E83, 0xB84DDB);

    public static final RegistryObject<Item> STARFISH_SPAWN_EGG = spawnEgg(
            "starfish_spawn_egg", FantasticEntityTypes.STARFISH, 0xD11919, 0xE88C8C);

    public static final RegistryObject<Item> SMALL_CRAB_SPAWN_EGG = spawnEgg(
            "small_crab_spawn_egg", FantasticEntityTypes.SMALL_CRAB, 0xFF7519, 0xFFC8A3);

    // -----------------------------------------------------------------
    //  Patrick
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> PATRICK_SPAWN_EGG = spawnEgg(
            "patrick_spawn_egg", FantasticEntityTypes.PATRICK, 0xFF69B4, 0xFFFF00);

    // -----------------------------------------------------------------
    //  Patrich (variant-0 Patrick spawn item)
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> PATRICH =
            ITEMS.register("patrich", () -> new VariantSpawnItem(FantasticEntityTypes.PATRICK,
                    0, null, new Item.Properties().m_41487_(1)));

    // -----------------------------------------------------------------
    //  Blooper
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> BLOOPER =
            ITEMS.register("blooper", () -> new VariantSpawnItem(FantasticEntityTypes.BLOOPER,
                    0, null, new Item.Properties().m_41487_(1)));
    /**
     * BLOOPER and its egg are two separate items for the same entity type, the same pairing used
     * for PATRICH and PATRICK_SPAWN_EGG.
     */
    public static final RegistryObject<Item> BLOOPER_SPAWN_EGG = spawnEgg(
            "blooper_spawn_egg", FantasticEntityTypes.BLOOPER, 0x000000, 0xFFFFFF);

    // -----------------------------------------------------------------
    //  Harpoon
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> HARPOON = ITEMS.register("harpoon",
            () -> new HarpoonItem(new Item.Properties().m_41487_(1).m_41503_(64)));


    // -----------------------------------------------------------------
    //  Creepedo (3 sizes)
    // -----------------------------------------------------------------
    public static final List<RegistryObject<Item>> CREEPEDO_ITEMS =
            List.of(creepedoItem("creepedo_small", 1),
                    creepedoItem("creepedo_medium", 2),
                    creepedoItem("creepedo_large", 3));

    /**
     * Sizes start at 1, so the index in CREEPEDO_ITEMS is size - 1: "creepedo_large" has size 3
     * and sits at index 2.
     */
    private static RegistryObject<Item> creepedoItem(String name, int size) {
        return ITEMS.register(name,
                () -> new CreepedoSpawnItem(size, new Item.Properties().m_41487_(16)));
    }

    // -----------------------------------------------------------------
    //  Random fish spawn items (Sailfish, Nurse Shark, Manta Ray)
    // -----------------------------------------------------------------
    public static final List<RegistryObject<Item>> RANDOM_FISH_ITEMS = List.of(
            randomFishItem("fish_sailfish", 0),
            randomFishItem("fish_nurse_shark", 1),
            randomFishItem("fish_nurse_shark_striped", 2),
            randomFishItem("fish_nurse_shark_spotted", 3),
            randomFishItem("fish_manta_ray", 4));

    /**
     * The type numbers 0 to 4 equal each item's index in RANDOM_FISH_ITEMS, so
     * RANDOM_FISH_ITEMS.get(2) is "fish_nurse_shark_striped".
     */
    private static RegistryObject<Item> randomFishItem(String name, int type) {
        return ITEMS.register(name,
                () -> new RandomFishSpawnItem(type, new Item.Properties().m_41487_(1)));
    }

    // -----------------------------------------------------------------
    //  Plain (non-variant) spawn egg items (continued)
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> NURSE_SHARK_SPAWN_EGG = spawnEgg(
            "nurse_shark_spawn_egg", FantasticEntityTypes.NURSE_SHARK, 0x50506C, 0x9696A7);

    /**
     * Like the other eggs, this resolves its entity type only when the egg item is built.
     */
    public static final RegistryObject<Item> MANTA_RAY_SPAWN_EGG = spawnEgg(
            "manta_ray_spawn_egg", FantasticEntityTypes.MANTA_RAY, 0x000060, 0x5E7E9E);

    public static final RegistryObject<Item> GREAT_WHITE_SPAWN_EGG = spawnEgg(
            "great_white_shark_spawn_egg", FantasticEntityTypes.GREAT_WHITE_SHARK, 0x6585E6, 0xE6E6FF);

    public static final RegistryObject<Item> BULL_SHARK_SPAWN_EGG = spawnEgg(
            "bull_shark_spawn_egg", FantasticEntityTypes.BULL_SHARK, 0x7C6496, 0x8686A2);

    public static final RegistryObject<Item> TIGER_SHARK_SPAWN_EGG = spawnEgg(
            "tiger_shark_spawn_egg", FantasticEntityTypes.TIGER_SHARK, 0x966C43, 0xB26B24);

    public static final RegistryObject<Item> HAMMERHEAD_SPAWN_EGG = spawnEgg(
            "hammerhead_shark_spawn_egg", FantasticEntityTypes.HAMMERHEAD_SHARK, 0x6E538A, 0x6B6BB2);

    /**
     * This egg is separate from the three creepedo sizes above, which use CreepedoSpawnItem.
     */
    public static final RegistryObject<Item> CREEPEDO_SPAWN_EGG = spawnEgg(
            "creepedo_spawn_egg", FantasticEntityTypes.CREEPEDO, 0x00FF00, 0x000000);

    // -----------------------------------------------------------------
    //  Sand Striker
    // -----------------------------------------------------------------
    public static final RegistryObject<Item> SAND_STRIKER_SPAWN_EGG = spawnEgg(
            "sand_striker_spawn_egg", FantasticEntityTypes.SAND_STRIKER, 0xC2B280, 0x8B7355);

    // -----------------------------------------------------------------
    //  Helpers
    // -----------------------------------------------------------------
    private static RegistryObject<Item> spawnEgg(String name,
                                                   RegistryObject<? extends EntityType<? extends Mob>> entityType,
                                                   int bg, int fg) {
        // Passes the entity type's RegistryObject to ForgeSpawnEggItem as a supplier, so the type
        // is not resolved while this class initializes. bg and fg become the egg's background and
        // highlight colors, in that order, and the item uses default Item.Properties.
        return ITEMS.register(name,
                () -> new ForgeSpawnEggItem(entityType,
                        bg, fg, new Item.Properties()));
    }

    /**
     * Keeps this class from being instantiated, since all of its members are static.
     */
    private FantasticItems() {
    }
}
