/*
 * Declares the mod's blocks as RegistryObjects on one Forge DeferredRegister. Each block is made
 * by a supplier that runs only when that register fires, so loading this class builds no Block.
 * Coral and plant blocks take their settings from two helper builders and their ground rule from
 * predicates. coralGround and tallPlantGround call get() on other RegistryObjects inside their
 * lambdas, so those lookups wait until a predicate is tested, after registration. The coconut wood
 * blocks share one BlockSetType and WoodType, both built when the class loads.
 */
package com.lorderen.fantastic.registry;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.block.AirCompressorBlock;
import com.lorderen.fantastic.block.AnemoneTallBlock;
import com.lorderen.fantastic.block.CoconutBlock;
import com.lorderen.fantastic.block.CoconutChairBlock;
import com.lorderen.fantastic.block.CoconutSaplingBlock;
import com.lorderen.fantastic.block.CoconutTableBlock;
import com.lorderen.fantastic.block.CoralBlock;
import com.lorderen.fantastic.block.GrowingSeaPlantBlock;
import com.lorderen.fantastic.block.LeafyCoralCreeperBlock;
import com.lorderen.fantastic.block.LoachMudBlock;
import com.lorderen.fantastic.block.SmokeBlock;
import com.lorderen.fantastic.block.WaterPlantBlock;
import com.lorderen.fantastic.block.WormBlock;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FantasticBlocks {

    /**
     * Must stay the first static field. Java runs static initializers in text order, so any
     * BLOCKS.register call placed above this line would hit a null register while the class loads.
     * Each register call records a name under FantasticFish.MODID together with a supplier, and
     * returns a RegistryObject whose get() works only after the register has fired.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister
            .create(ForgeRegistries.BLOCKS, FantasticFish.MODID);

    /**
     * Base ground rule for both ground builders. A state passes when m_60713_ is true for any one
     * of four vanilla blocks, tested left to right with short-circuit.
     */
    private static final Predicate<BlockState> SEA_GROUND = state -> state.m_60713_(Blocks.f_49992_)
            || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_);

    /**
     * Widens SEA_GROUND with the seven brain and sponge coral blocks of this class. This method
     * runs while CORAL_BUSH and the other coral plants are being built during registration. That
     * works because each get() sits inside the lambda and runs on every test, not at the moment
     * the predicate is made.
     */
    private static Predicate<BlockState> coralGround() {
        return SEA_GROUND
                .or(state -> state.m_60713_(BRAIN_CORAL_NORMAL.get())
                || state.m_60713_(BRAIN_CORAL_PURPLE.get())
                || state.m_60713_(BRAIN_CORAL_RED.get())
                || state.m_60713_(BRAIN_CORAL_YELLOW.get())
                || state.m_60713_(SPONGE_CORAL_LIGHTGREEN.get())
                || state.m_60713_(SPONGE_CORAL_ORANGE.get())
                || state.m_60713_(SPONGE_CORAL_PINK.get()));
    }

    /**
     * Same pattern as coralGround, with PLANT_KELP and PLANT_SEAWEED. Those fields are declared
     * after CORAL_TALL_PLANT, which uses this method. The deferred get() inside the lambda keeps
     * that order harmless as long as the predicate is only tested after registration.
     */
    private static Predicate<BlockState> tallPlantGround() {
        return SEA_GROUND
                .or(state -> state.m_60713_(PLANT_KELP.get())
                || state.m_60713_(PLANT_SEAWEED.get()));
    }

    /**
     * Ground rule for the growing kelp and seaweed. It passes only when the state's fluid is
     * outside the FluidTags.f_13131_ tag and m_60795_ is false; both parts must hold.
     */
    private static final Predicate<BlockState> SOLID_NON_WATER = state -> !state.m_60819_()
            .m_205070_(FluidTags.f_13131_) && !state.m_60795_();

    /**
     * Shared settings for the eight solid coral blocks. It starts a new m_284310_ chain on each
     * call, so no two blocks share one builder.
     */
    private static BlockBehaviour.Properties coralProperties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60966_()
                .m_60918_(SoundType.f_56742_)
                .m_60955_();
    }

    /**
     * Settings for the water plants, with the sound supplied by the caller: coral-style plants
     * pass SoundType.f_56742_ and the kelp-like ones f_56740_. Because each call starts its own
     * chain, the extra m_60977_ that three blocks add below affects only those blocks.
     * PushReaction.DESTROY breaks the block when a piston pushes it instead of moving it.
     */
    private static BlockBehaviour.Properties plantProperties(SoundType sound) {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283864_)
                .m_60910_()
                .m_60966_()
                .m_60918_(sound)
                .m_60955_()
                .m_278166_(PushReaction.DESTROY);
    }

    public static final RegistryObject<Block> CORAL_WHOLE =
            BLOCKS.register("coral_whole", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> BRAIN_CORAL_NORMAL =
            BLOCKS.register("braincoral_normal", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> BRAIN_CORAL_PURPLE =
            BLOCKS.register("braincoral_purple", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> BRAIN_CORAL_RED =
            BLOCKS.register("braincoral_red", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> BRAIN_CORAL_YELLOW =
            BLOCKS.register("braincoral_yellow", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> SPONGE_CORAL_LIGHTGREEN =
            BLOCKS.register("spongecoral_lightgreen", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> SPONGE_CORAL_ORANGE =
            BLOCKS.register("spongecoral_orange", () -> new CoralBlock(coralProperties()));
    public static final RegistryObject<Block> SPONGE_CORAL_PINK =
            BLOCKS.register("spongecoral_pink", () -> new CoralBlock(coralProperties()));

    /**
     * Every coral plant from here through SNAKE_CORAL_PINK uses the same plant settings and
     * coralGround. They differ only in name, and in class for ANEMONE_TALL and
     * LEAFY_CORAL_CREEPER.
     */
    public static final RegistryObject<Block> CORAL_BUSH =
            BLOCKS.register("coral_bush", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> ANEMONE_SMALL =
            BLOCKS.register("anemone_small", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> ANEMONE_TALL =
            BLOCKS.register("anemone_tall", () -> new AnemoneTallBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> BUSH_CORAL_BLUE =
            BLOCKS.register("bushcoral_blue", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> BUSH_CORAL_PURPLE =
            BLOCKS.register("bushcoral_purple", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> BUSH_CORAL_RED =
            BLOCKS.register("bushcoral_red", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> BUSH_CORAL_YELLOW =
            BLOCKS.register("bushcoral_yellow", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> LEAFY_CORAL_BLUE =
            BLOCKS.register("leafycoral_blue", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> LEAFY_CORAL_CREEPER =
            BLOCKS.register("leafycoral_creeper", () -> new LeafyCoralCreeperBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> LEAFY_CORAL_CYAN =
            BLOCKS.register("leafycoral_cyan", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> LEAFY_CORAL_RED =
            BLOCKS.register("leafycoral_red", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> SNAKE_CORAL_BLUE =
            BLOCKS.register("snakecoral_blue", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));
    public static final RegistryObject<Block> SNAKE_CORAL_PINK =
            BLOCKS.register("snakecoral_pink", () -> new WaterPlantBlock(plantProperties(SoundType.f_56742_), coralGround()));

    /**
     * The tall plant, kelp and seaweed chain m_60977_ onto plantProperties. The tall plant gets
     * tallPlantGround, so it accepts SEA_GROUND or kelp and seaweed below it, while kelp and
     * seaweed themselves use SOLID_NON_WATER.
     */
    public static final RegistryObject<Block> CORAL_TALL_PLANT =
            BLOCKS.register("coral_tall_plant", () -> new WaterPlantBlock(
                    plantProperties(SoundType.f_56740_).m_60977_(), tallPlantGround()));
    public static final RegistryObject<Block> PLANT_KELP =
            BLOCKS.register("plant_kelp", () -> new GrowingSeaPlantBlock(
                    plantProperties(SoundType.f_56740_).m_60977_(), SOLID_NON_WATER));
    public static final RegistryObject<Block> PLANT_SEAWEED =
            BLOCKS.register("plant_seaweed", () -> new GrowingSeaPlantBlock(
                    plantProperties(SoundType.f_56740_).m_60977_(), SOLID_NON_WATER));

    /**
     * Built inline rather than through coralProperties. It shares that builder's map color,
     * m_60966_ and sound, but ends with m_222994_ where coralProperties ends with m_60955_.
     */
    public static final RegistryObject<Block> SMOKE_BLOCK = BLOCKS.register("smoke_block",
            () -> new SmokeBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60966_()
                    .m_60918_(SoundType.f_56742_)
                    .m_222994_()));

    /**
     * Unlike the coral blocks it passes two values, 5.0 and 15.0, to m_60913_ and uses its own map
     * color and sound. The m_60955_ call is the same one the coral and plant builders use.
     */
    public static final RegistryObject<Block> AIR_COMPRESSOR = BLOCKS.register("air_compressor", () ->
            new AirCompressorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(5.0f, 15.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * A plain Block with no subclass, so it gets only the base Block behaviour. m_60978_ takes the
     * single value 2.5.
     */
    public static final RegistryObject<Block> FISHERMANS_BARREL = BLOCKS.register("fishermans_barrel", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)));

    /**
     * Like most coconut blocks below, it takes its settings from m_60926_ on a vanilla block
     * instead of building a chain from m_284310_.
     */
    public static final RegistryObject<Block> WORM_BLOCK = BLOCKS.register("worm_block", () ->
            new WormBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_)));

    public static final RegistryObject<Block> LOACH_MUD_BLOCK = BLOCKS.register("loach_mud_block", () ->
            new LoachMudBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220864_)));

    /**
     * Created once when the class loads, outside BLOCKS. The door, trapdoor, pressure plate and
     * button share this set, and COCONUT_WOOD wraps it under the same id for the fence gate.
     */
    public static final BlockSetType COCONUT_SET = new BlockSetType("fantastic:coconut");
    public static final WoodType COCONUT_WOOD = new WoodType("fantastic:coconut", COCONUT_SET);

    /**
     * Anonymous subclass so the log can answer Forge's fire hooks with fixed values. Both
     * overrides ignore their arguments and return the same number for every state, position and
     * face.
     */
    public static final RegistryObject<Block> COCONUT_LOG = BLOCKS.register("coconut_log", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)) {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
                    return 5;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
                    return 5;
                }
            });

    /**
     * Same pattern as the log, but with flammability 20 against a spread speed of 5. The planks
     * therefore rate four times the log's flammability of 5 while spreading fire at the same
     * speed.
     */
    public static final RegistryObject<Block> COCONUT_PLANKS = BLOCKS.register("coconut_planks", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)) {
                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
                    return 5;
                }
            });

    public static final RegistryObject<Block> COCONUT_SLAB = BLOCKS.register("coconut_slab", () ->
            new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)));

    /**
     * The base state is passed as a supplier, so COCONUT_PLANKS.get() runs only when StairBlock
     * asks for it, not while this supplier builds the stairs. At that point m_49966_ is read from
     * the planks block.
     */
    public static final RegistryObject<Block> COCONUT_STAIRS = BLOCKS.register("coconut_stairs", () ->
            new StairBlock(() -> COCONUT_PLANKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)));

    public static final RegistryObject<Block> COCONUT_DOOR = BLOCKS.register("coconut_door", () ->
            new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_), COCONUT_SET));

    public static final RegistryObject<Block> COCONUT_TRAPDOOR = BLOCKS.register("coconut_trapdoor", () ->
            new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_), COCONUT_SET));

    public static final RegistryObject<Block> COCONUT_FENCE = BLOCKS.register("coconut_fence", () ->
            new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)));

    public static final RegistryObject<Block> COCONUT_FENCE_GATE = BLOCKS.register("coconut_fence_gate", () ->
            new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_), COCONUT_WOOD));

    /**
     * Sensitivity.EVERYTHING lets any entity press the plate, not only living ones.
     */
    public static final RegistryObject<Block> COCONUT_PRESSURE_PLATE = BLOCKS.register("coconut_pressure_plate", () ->
            new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50167_), COCONUT_SET));

    public static final RegistryObject<Block> COCONUT_BUTTON = BLOCKS.register("coconut_button", () ->
            new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), COCONUT_SET, 30, true));

    public static final RegistryObject<Block> COCONUT_LEAVES = BLOCKS.register("coconut_leaves", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_).m_60955_()));

    /**
     * The sound call comes after m_60926_, so SoundType.f_56736_, the same sound FISHERMANS_BARREL
     * uses, is set on top of the settings taken from the vanilla block.
     */
    public static final RegistryObject<Block> COCONUT_BLOCK = BLOCKS.register("coconut_block", () ->
            new CoconutBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50186_).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> COCONUT_SAPLING = BLOCKS.register("coconut_sapling", () ->
            new CoconutSaplingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));

    /**
     * The chair and table use the same chain: settings from the same vanilla block as
     * COCONUT_PLANKS, then m_60978_(2.0f) and m_60955_.
     */
    public static final RegistryObject<Block> COCONUT_CHAIR = BLOCKS.register("coconut_chair", () ->
            new CoconutChairBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                    .m_60978_(2.0f)
                    .m_60955_()));

    public static final RegistryObject<Block> COCONUT_TABLE = BLOCKS.register("coconut_table", () ->
            new CoconutTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                    .m_60978_(2.0f)
                    .m_60955_()));

    /**
     * Private, so the class is used only through its static fields and is never instantiated.
     */
    private FantasticBlocks() {
    }
}
