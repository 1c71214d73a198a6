// Stand-in for Minecraft's Blocks: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block f_50016_ = reg("air", new AirBlock(Properties.m_284310_().m_60910_().air())); // AIR
    public static final Block f_50069_ = reg("stone", new Block(stone(1.5F))); // STONE
    /**
     * Plain Block here, so grass has no snowy property and never spreads, unlike the game's grass
     * block.
     */
    public static final Block f_50440_ = reg("grass_block", new Block(soil(0.6F, SoundType.f_56740_))); // GRASS_BLOCK
    public static final Block f_50493_ = reg("dirt", new Block(soil(0.5F, SoundType.f_56740_))); // DIRT
    public static final Block f_152481_ = reg("dirt_path", new Block(soil(0.65F, SoundType.f_56740_))); // DIRT_PATH
    /**
     * Plain Block here with no moisture property, while the game's farmland has one.
     */
    public static final Block f_50093_ = reg("farmland", new Block(soil(0.6F, SoundType.f_56740_))); // FARMLAND
    public static final Block f_50652_ = reg("cobblestone", new Block(stone(2.0F))); // COBBLESTONE
    /**
     * Blast resistance here is 6 from stone(), while the game gives bedrock 3600000.
     */
    public static final Block f_50752_ = reg("bedrock", new Block(stone(-1.0F))); // BEDROCK
    /**
     * Sand, and gravel below, are plain blocks here and never fall, while both fall in the game.
     */
    public static final Block f_49992_ = reg("sand", new Block(soil(0.5F, SoundType.f_56740_))); // SAND
    public static final Block f_49994_ = reg("gravel", new Block(soil(0.6F, SoundType.f_56740_))); // GRAVEL
    public static final Block f_50129_ = reg("clay", new Block(soil(0.6F, SoundType.f_56740_))); // CLAY
    public static final Block f_220864_ = reg("mud", new Block(soil(0.5F, SoundType.f_56740_))); // MUD
    public static final Block f_220834_ = reg("muddy_mangrove_roots", new Block(soil(0.7F, SoundType.f_56740_))); // MUDDY_MANGROVE_ROOTS
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_,
            Properties.m_284310_().m_284180_(MapColor.f_283864_).m_60910_().m_60978_(100.0F).replaceable())); // WATER
    /**
     * Plain Block here, so these leaves have no distance or persistent property and never decay,
     * unlike the game's leaves.
     */
    public static final Block f_50050_ = reg("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2F)
            .m_60977_().m_60918_(SoundType.f_56740_).m_60955_())); // OAK_LEAVES
    /**
     * No tree grower is passed, while the game's oak sapling is built with one that grows an oak.
     */
    public static final Block f_50746_ = reg("oak_sapling", new SaplingBlock(null, Properties.m_284310_()
            .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_))); // OAK_SAPLING
    public static final Block f_50186_ = reg("melon", new Block(Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56736_))); // MELON
    /**
     * Plain Block here, so entities inside are not slowed the way the game's cobweb slows them.
     */
    public static final Block f_50033_ = reg("cobweb", new Block(Properties.m_284310_().m_60910_().m_60978_(4.0F))); // COBWEB
    /**
     * Plain Block here, with no side connection properties, unlike the game's pane.
     */
    public static final Block f_50185_ = reg("glass_pane", new Block(Properties.m_284310_().m_60978_(0.3F).m_60955_())); // GLASS_PANE
    public static final Block f_50078_ = reg("bookshelf", new Block(wood(1.5F))); // BOOKSHELF
    /**
     * Plain Block here, so using it opens no crafting menu, unlike the game's table.
     */
    public static final Block f_50091_ = reg("crafting_table", new Block(wood(2.5F))); // CRAFTING_TABLE
    public static final Block f_50248_ = reg("flower_pot", new Block(Properties.m_284310_().m_60966_().m_60955_())); // a pot by the hut wall
    public static final Block f_50087_ = reg("chest", new ChestBlock(wood(2.5F))); // CHEST
    public static final Block f_50094_ = reg("furnace", new FurnaceBlock(stone(3.5F))); // FURNACE
    public static final Block f_50028_ = reg("red_bed", new BedBlock(DyeColor.RED, wood(0.2F))); // a bed
    public static final Block f_50389_ = reg("white_wall_banner", new WallBannerBlock(DyeColor.WHITE,
            wood(1.0F).m_60910_())); // a wall banner
    public static final Block f_50082_ = reg("wall_torch", new WallTorchBlock(Properties.m_284310_().m_60910_().m_60966_()
            .m_60918_(SoundType.f_56736_).lightLevel(s -> 14))); // WALL_TORCH
    public static final Block f_50155_ = reg("ladder", new LadderBlock(Properties.m_284310_().m_60978_(0.4F)
            .m_60918_(SoundType.f_56736_).m_60955_())); // LADDER
    public static final Block f_50681_ = reg("lantern", new LanternBlock(Properties.m_284310_().m_284180_(MapColor.f_283906_)
            .m_60978_(3.5F).m_60918_(SoundType.f_56743_).m_60955_().lightLevel(s -> 15))); // LANTERN
    public static final Block f_50157_ = reg("cobblestone_stairs", new StairBlock(f_50652_.m_49966_(), stone(2.0F))); // COBBLESTONE_STAIRS
    public static final Block f_50167_ = reg("oak_pressure_plate", new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
            wood(0.5F).m_60910_(), BlockSetType.OAK)); // OAK_PRESSURE_PLATE
    public static final Block f_50251_ = reg("oak_button", new ButtonBlock(wood(0.5F).m_60910_(), BlockSetType.OAK, 30, true)); // OAK_BUTTON
    public static final Block f_50192_ = reg("oak_fence_gate", new FenceGateBlock(wood(2.0F), WoodType.OAK)); // OAK_FENCE_GATE

    // Wood sets: log, stripped log, planks, stairs, slab, fence, door, trapdoor.
    public static final Block f_49999_ = log("oak_log"), f_50010_ = log("stripped_oak_log"), f_50705_ = planks("oak_planks"); // OAK_LOG, STRIPPED_OAK_LOG, OAK_PLANKS
    public static final Block f_50086_ = stairs("oak_stairs", f_50705_), f_50398_ = slab("oak_slab"), f_50132_ = fence("oak_fence"); // OAK_STAIRS, OAK_SLAB, OAK_FENCE
    public static final Block f_50154_ = door("oak_door"), f_50216_ = trapdoor("oak_trapdoor"); // OAK_DOOR, OAK_TRAPDOOR
    public static final Block f_50000_ = log("spruce_log"), f_50005_ = log("stripped_spruce_log"), f_50741_ = planks("spruce_planks"); // SPRUCE_LOG, STRIPPED_SPRUCE_LOG, SPRUCE_PLANKS
    public static final Block f_50269_ = stairs("spruce_stairs", f_50741_), f_50399_ = slab("spruce_slab"), f_50479_ = fence("spruce_fence"); // SPRUCE_STAIRS, SPRUCE_SLAB, SPRUCE_FENCE
    public static final Block f_50484_ = door("spruce_door"), f_50217_ = trapdoor("spruce_trapdoor"); // SPRUCE_DOOR, SPRUCE_TRAPDOOR
    public static final Block f_50001_ = log("birch_log"), f_50006_ = log("stripped_birch_log"), f_50742_ = planks("birch_planks"); // BIRCH_LOG, STRIPPED_BIRCH_LOG, BIRCH_PLANKS
    public static final Block f_50270_ = stairs("birch_stairs", f_50742_), f_50400_ = slab("birch_slab"), f_50480_ = fence("birch_fence"); // BIRCH_STAIRS, BIRCH_SLAB, BIRCH_FENCE
    public static final Block f_50485_ = door("birch_door"), f_50218_ = trapdoor("birch_trapdoor"); // BIRCH_DOOR, BIRCH_TRAPDOOR
    public static final Block f_50002_ = log("jungle_log"), f_50007_ = log("stripped_jungle_log"), f_50743_ = planks("jungle_planks"); // JUNGLE_LOG, STRIPPED_JUNGLE_LOG, JUNGLE_PLANKS
    public static final Block f_50271_ = stairs("jungle_stairs", f_50743_), f_50401_ = slab("jungle_slab"), f_50481_ = fence("jungle_fence"); // JUNGLE_STAIRS, JUNGLE_SLAB, JUNGLE_FENCE
    public static final Block f_50486_ = door("jungle_door"), f_50219_ = trapdoor("jungle_trapdoor"); // JUNGLE_DOOR, JUNGLE_TRAPDOOR
    public static final Block f_50003_ = log("acacia_log"), f_50008_ = log("stripped_acacia_log"), f_50744_ = planks("acacia_planks"); // ACACIA_LOG, STRIPPED_ACACIA_LOG, ACACIA_PLANKS
    public static final Block f_50372_ = stairs("acacia_stairs", f_50744_), f_50402_ = slab("acacia_slab"), f_50482_ = fence("acacia_fence"); // ACACIA_STAIRS, ACACIA_SLAB, ACACIA_FENCE
    public static final Block f_50487_ = door("acacia_door"), f_50220_ = trapdoor("acacia_trapdoor"); // ACACIA_DOOR, ACACIA_TRAPDOOR
    public static final Block f_50004_ = log("dark_oak_log"), f_50009_ = log("stripped_dark_oak_log"), f_50745_ = planks("dark_oak_planks"); // DARK_OAK_LOG, STRIPPED_DARK_OAK_LOG, DARK_OAK_PLANKS
    public static final Block f_50373_ = stairs("dark_oak_stairs", f_50745_), f_50403_ = slab("dark_oak_slab"), f_50483_ = fence("dark_oak_fence"); // DARK_OAK_STAIRS, DARK_OAK_SLAB, DARK_OAK_FENCE
    public static final Block f_50488_ = door("dark_oak_door"), f_50221_ = trapdoor("dark_oak_trapdoor"); // DARK_OAK_DOOR, DARK_OAK_TRAPDOOR
    public static final Block f_220832_ = log("mangrove_log"), f_220835_ = log("stripped_mangrove_log"), f_220865_ = planks("mangrove_planks"); // MANGROVE_LOG, STRIPPED_MANGROVE_LOG, MANGROVE_PLANKS
    public static final Block f_220848_ = stairs("mangrove_stairs", f_220865_), f_220851_ = slab("mangrove_slab"), f_220852_ = fence("mangrove_fence"); // MANGROVE_STAIRS, MANGROVE_SLAB, MANGROVE_FENCE
    public static final Block f_220853_ = door("mangrove_door"), f_220842_ = trapdoor("mangrove_trapdoor"); // MANGROVE_DOOR, MANGROVE_TRAPDOOR
    public static final Block f_271170_ = log("cherry_log"), f_271326_ = log("stripped_cherry_log"), f_271304_ = planks("cherry_planks"); // CHERRY_LOG, STRIPPED_CHERRY_LOG, CHERRY_PLANKS
    public static final Block f_271206_ = stairs("cherry_stairs", f_271304_), f_271301_ = slab("cherry_slab"), f_271219_ = fence("cherry_fence"); // CHERRY_STAIRS, CHERRY_SLAB, CHERRY_FENCE
    public static final Block f_271169_ = door("cherry_door"), f_271350_ = trapdoor("cherry_trapdoor"); // CHERRY_DOOR, CHERRY_TRAPDOOR

    static {
        BlockTags.f_144274_.add(f_50493_, f_50440_, f_220864_, f_220834_); // dirt
        BlockTags.f_13029_.add(f_49992_); // sand
        BlockTags.f_13035_.add(f_50050_); // leaves
    }

    private static Properties stone(float strength) {
        return Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(strength, 6.0F).m_60918_(SoundType.f_56742_);
    }

    private static Properties soil(float strength, SoundType sound) {
        return Properties.m_284310_().m_60978_(strength).m_60918_(sound);
    }

    private static Properties wood(float strength) {
        return Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(strength, 3.0F).m_60918_(SoundType.f_56736_);
    }

    private static Block log(String name) { return reg(name, new RotatedPillarBlock(wood(2.0F))); }
    private static Block planks(String name) { return reg(name, new Block(wood(2.0F))); }
    private static Block stairs(String name, Block base) { return reg(name, new StairBlock(base.m_49966_(), wood(2.0F))); }
    private static Block slab(String name) { return reg(name, new SlabBlock(wood(2.0F))); }
    private static Block fence(String name) { return reg(name, new FenceBlock(wood(2.0F))); }
    /**
     * Doors and trapdoors made by this and the next helper all use the oak block set, while in the
     * game each wood has its own set.
     */
    private static Block door(String name) { return reg(name, new DoorBlock(wood(3.0F).m_60955_(), BlockSetType.OAK)); }
    private static Block trapdoor(String name) { return reg(name, new TrapDoorBlock(wood(3.0F).m_60955_(), BlockSetType.OAK)); }

    private static Block reg(String name, Block block) {
        return Registry.m_122961_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", name), block);
    }
}
