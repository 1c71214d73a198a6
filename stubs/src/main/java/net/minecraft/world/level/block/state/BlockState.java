// Stand-in for Minecraft's BlockState: only what the mod uses.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.tags.TagKey;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, StateDefinition<Block, BlockState> definition, List<Comparable<?>> values) {
        super(block, definition, values);
    }

    public Block m_60734_() { return f_61112_; } // getBlock
    public boolean m_60713_(Block block) { return f_61112_ == block; } // is
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(f_61112_); } // is
    public boolean m_60795_() { return f_61112_.properties.isAir; } // isAir
    public FluidState m_60819_() { return f_61112_.m_5888_(this); } // getFluidState
    public SoundType m_60827_() { return f_61112_.properties.soundType; } // getSoundType
    public boolean m_60815_() { return f_61112_.properties.canOcclude; } // canOcclude
    public boolean m_155947_() { return f_61112_ instanceof net.minecraft.world.level.block.EntityBlock; } // hasBlockEntity
    public boolean m_60823_() { return f_61112_.properties.isRandomlyTicking; } // isRandomlyTicking

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { // getShape
        return f_61112_.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    // isSolidRender: an occluding block whose shape fills the whole cube.
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        // Uses the outline shape where Minecraft uses the occlusion shape.
        return m_60815_() && Block.m_49916_(m_60808_(level, pos));
    }

    // isSolid: something with a collision shape that is not a liquid.
    public boolean m_280296_() {
        // Minecraft also needs the collision box to be large enough, so a carpet, solid here, is
        // not solid there.
        return !m_60795_() && f_61112_.properties.hasCollision && !(f_61112_ instanceof net.minecraft.world.level.block.LiquidBlock);
    }

    public boolean m_247087_() { return f_61112_.properties.replaceable; } // canBeReplaced
    public int m_60791_() { return f_61112_.properties.lightEmission.applyAsInt(this); } // getLightEmission

    public boolean m_60710_(LevelReader level, BlockPos pos) { return f_61112_.m_7898_(this, level, pos); } // canSurvive
    public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_(this, rotation); } // rotate
}
