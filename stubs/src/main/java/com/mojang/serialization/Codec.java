// Stand-in for Mojang's Codec: only what the mod uses.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Host helper: a codec from an encode and a decode function through int lists (e.g. box codecs). */
    static <A> Codec<A> ofIntArray(Function<A, int[]> encode, Function<int[], A> decode) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success(ops.createIntList(java.util.Arrays.stream(encode.apply(input))));
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getIntStream(input).map(s -> decode.apply(s.toArray()));
            }
        };
    }
}
