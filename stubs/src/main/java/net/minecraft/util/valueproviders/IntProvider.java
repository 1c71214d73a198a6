// Stand-in for Minecraft's IntProvider: only what the mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int m_214085_(RandomSource random); // sample
}
