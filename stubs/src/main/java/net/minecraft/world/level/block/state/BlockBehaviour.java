// Stand-in for Minecraft's BlockBehaviour: only what the mod uses.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getCollisionShape
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    // onRemove: a block entity goes with its block.
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_155947_() && !newState.m_60713_(state.m_60734_())) level.m_46747_(pos);
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {} // entityInside

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; } // canSurvive

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) { // updateShape
        return state;
    }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); } // getFluidState

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {} // randomTick

    // rotate: turns every horizontal direction value of the state.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Minecraft's default returns the state unchanged and leaves turning to each block; here
        // every Direction property is turned, and a turned value the property cannot hold is
        // skipped.
        BlockState result = state;
        for (Property<?> p : state.m_61147_()) {
            if (p.getValueClass() != Direction.class) continue;
            Property<Direction> dp = (Property<Direction>) p;
            Direction turned = rotation.m_55954_(result.m_61143_(dp));
            if (dp.getPossibleValues().contains(turned)) result = result.m_61124_(dp, turned);
        }
        return result;
    }

    public static class Properties {
        /**
         * One color for every state; Minecraft's properties hold a per-state color function.
         */
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean spawnParticlesOnBreak = true;
        boolean replaceable;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        SoundType soundType = SoundType.f_56742_;
        PushReaction pushReaction = PushReaction.NORMAL;
        float destroyTime;
        float explosionResistance;

        public static Properties m_284310_() { return new Properties(); } // of

        /**
         * Copies only the fields these properties hold; Minecraft's copy also carries friction,
         * speed and jump factors, drops and the tool requirement.
         */
        public static Properties m_60926_(BlockBehaviour block) { // copy
            Properties from = block.properties, p = new Properties();
            p.mapColor = from.mapColor;
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.isAir = from.isAir;
            p.spawnParticlesOnBreak = from.spawnParticlesOnBreak;
            p.soundType = from.soundType;
            p.pushReaction = from.pushReaction;
            p.destroyTime = from.destroyTime;
            p.replaceable = from.replaceable;
            p.lightEmission = from.lightEmission;
            p.explosionResistance = from.explosionResistance;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; } // mapColor
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; } // noCollission
        public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion
        public Properties m_60977_() { isRandomlyTicking = true; return this; } // randomTicks
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; } // sound
        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; } // pushReaction
        public Properties m_222994_() { spawnParticlesOnBreak = false; return this; } // noParticlesOnBreak
        public Properties m_60966_() { return m_60978_(0.0F); } // instabreak
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); } // strength
        public Properties m_60913_(float destroyTime, float resistance) { // strength
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, resistance);
            return this;
        }
        /**
         * Also marks the block replaceable; in Minecraft air() only sets isAir, and replaceable()
         * is called on its own.
         */
        public Properties air() { isAir = true; replaceable = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> emission) { lightEmission = emission; return this; }
    }
}
