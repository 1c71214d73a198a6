// Stand-in for Minecraft's LongTag: only what the mod uses.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) { this.data = data; }

    public static LongTag valueOf(long data) { return new LongTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public String toString() { return data + "L"; }
}
