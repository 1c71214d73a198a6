// Stand-in for Minecraft's FloatTag: only what the mod uses.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    public static FloatTag valueOf(float data) { return new FloatTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public String toString() { return data + "f"; }
}
