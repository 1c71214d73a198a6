// Stand-in for Minecraft's NbtOps: only what the mod uses.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.stream.IntStream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps(); // INSTANCE

    protected NbtOps() {}

    @Override public Tag createIntList(IntStream values) { return new IntArrayTag(values.toArray()); }



    @Override public DataResult<IntStream> getIntStream(Tag input) {
        if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.m_128648_()));
        if (input instanceof ListTag l && l.stream().allMatch(t -> t instanceof NumericTag))
            return DataResult.success(l.stream().mapToInt(t -> ((NumericTag) t).m_7047_()));
        return DataResult.error("Not an int list: " + input);
    }

    @Override public String toString() { return "NBT"; }
}
