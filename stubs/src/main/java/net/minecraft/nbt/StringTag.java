// Stand-in for Minecraft's StringTag: only what the mod uses.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }

    public static StringTag valueOf(String data) { return new StringTag(data); }

    @Override public byte m_7060_() { return TAG_STRING; }
    public String m_7916_() { return data; } // getAsString
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    /**
     * Always uses double quotes and leaves backslashes unescaped, unlike Minecraft's quoting.
     */
    @Override public String toString() { return '"' + data.replace("\"", "\\\"") + '"'; }
}
