// Stand-in for Minecraft's NumericTag: only what the mod uses.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_(); // getAsNumber

    public int m_7047_() { return m_8103_().intValue(); } // getAsInt
    public short m_7053_() { return m_8103_().shortValue(); } // getAsShort
    public byte m_7063_() { return m_8103_().byteValue(); } // getAsByte
    public double m_7061_() { return m_8103_().doubleValue(); } // getAsDouble
    public float m_7057_() { return m_8103_().floatValue(); } // getAsFloat

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_()); }
    @Override public int hashCode() { return m_8103_().hashCode(); }
    /**
     * Bare number here; Minecraft's text adds a type suffix such as 1.5f.
     */
    @Override public String toString() { return String.valueOf(m_8103_()); }
}
