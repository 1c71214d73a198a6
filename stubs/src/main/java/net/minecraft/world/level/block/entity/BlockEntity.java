// Stand-in for Minecraft's BlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_; // worldPosition
    @Nullable protected Level f_58857_; // level
    private BlockState blockState;
    protected boolean f_58859_; // remove

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; } // getType
    public BlockPos m_58899_() { return f_58858_; } // getBlockPos
    public BlockState m_58900_() { return blockState; } // getBlockState
    @Nullable public Level m_58904_() { return f_58857_; } // getLevel
    public void m_142339_(Level level) { this.f_58857_ = level; } // setLevel
    public void m_155250_(BlockState state) { this.blockState = state; } // setBlockState
    public boolean m_58901_() { return f_58859_; } // isRemoved
    public void m_7651_() { f_58859_ = true; } // setRemoved

    // setChanged: the stand-in has no chunk to mark dirty.
    public void m_6596_() {}

    public void m_142466_(CompoundTag tag) {} // load
    protected void m_183515_(CompoundTag tag) {} // saveAdditional

    public CompoundTag m_5995_() { return new CompoundTag(); } // getUpdateTag

    @Nullable public Packet<ClientGamePacketListener> m_58483_() { return null; } // getUpdatePacket
}
