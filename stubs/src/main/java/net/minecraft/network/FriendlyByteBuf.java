// Stand-in for Minecraft's FriendlyByteBuf: only what the mod uses.
package net.minecraft.network;

import java.util.Arrays;
import net.minecraft.core.BlockPos;

/** A growable byte buffer with separate read and write positions (big-endian). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int readerIndex, writerIndex;

    /**
     * Owns a byte array that doubles when full; Minecraft's FriendlyByteBuf wraps a Netty ByteBuf
     * given to its constructor.
     */
    public FriendlyByteBuf() {}

    private void writeByte(int v) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) v;
    }

    private int readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + writerIndex + ")");
        return data[readerIndex++] & 0xFF;
    }

    private void writeLong(long v) {
        for (int s = 56; s >= 0; s -= 8) writeByte((int) (v >>> s));
    }

    private long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | readByte();
        return v;
    }

    public FriendlyByteBuf writeFloat(float v) {
        int bits = Float.floatToIntBits(v);
        for (int s = 24; s >= 0; s -= 8) writeByte(bits >>> s);
        return this;
    }

    public float readFloat() {
        int bits = 0;
        for (int i = 0; i < 4; i++) bits = bits << 8 | readByte();
        return Float.intBitsToFloat(bits);
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { writeLong(pos.m_121878_()); return this; } // writeBlockPos
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); } // readBlockPos
}
