// Stand-in for Mojang's DynamicOps: only what the mod uses.
package com.mojang.serialization;

import java.util.stream.IntStream;

public interface DynamicOps<T> {
    T createIntList(IntStream values);
    DataResult<IntStream> getIntStream(T input);
}
