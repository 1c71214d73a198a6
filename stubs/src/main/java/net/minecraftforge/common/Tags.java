// Stand-in for Forge's Tags: only what the mod uses.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_MOUNTAIN = tag("is_mountain");
        public static final TagKey<Biome> IS_SWAMP = tag("is_swamp");

        static { // Forge's members among the biomes the stand-in knows
            IS_SWAMP.add(net.minecraft.world.level.biome.Biomes.f_48207_, net.minecraft.world.level.biome.Biomes.f_220595_);
        }

        private static TagKey<Biome> tag(String name) {
            return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("forge", name));
        }
    }
}
