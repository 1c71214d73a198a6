/*
 * Gives each player an integer air store. Events attaches a new Provider to every Player entity
 * under ID. Each Provider exposes its single Storage through CAP and round-trips it through the
 * "DiverAir" NBT integer. When a player is cloned after death, the old player's capabilities are
 * revived just long enough to copy the value into the new player, then invalidated again. Clones
 * not caused by death copy nothing.
 */
package com.lorderen.fantastic.capability;

import com.lorderen.fantastic.FantasticFish;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Player-attached capability holding a diver air value, saved to NBT and
 * carried over to the new player after death.
 */
public final class DiverAirCapability {

    public interface IDiverAir {
        int getDiverAir();
        void setDiverAir(int value);
        void addDiverAir(int delta);
    }

    public static class Storage implements IDiverAir {
        /**
         * Starts at 0 in a fresh Provider and is not clamped by these methods; for example,
         * addDiverAir(100) at 8400 gives 8500.
         */
        private int diverAir;

        @Override public int getDiverAir() { return diverAir; }
        @Override public void setDiverAir(int value) { this.diverAir = value; }
        @Override public void addDiverAir(int delta) { this.diverAir += delta; }
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final Storage instance = new Storage();
        /**
         * Built once per Provider, so every getCapability call hands out the same holder wrapping
         * this one instance.
         */
        private final LazyOptional<IDiverAir> optional = LazyOptional.of(() -> instance);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // orEmpty returns the holder only when cap is CAP, and an empty LazyOptional for any
            // other capability.
            return CAP.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("DiverAir", instance.getDiverAir());
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // Overwrites the current value with the integer stored under the same key that
            // serializeNBT writes.
            instance.setDiverAir(nbt.m_128451_("DiverAir"));
        }
    }

    public static final Capability<IDiverAir> CAP = CapabilityManager.get(new CapabilityToken<>() {});
    public static final ResourceLocation ID = FantasticFish.rl("diver_air");

    /** Maximum diver air value. */
    public static final int MAX = 8400;

    private DiverAirCapability() {}

    @Mod.EventBusSubscriber(modid = FantasticFish.MODID)
    public static class Events {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only players receive the provider, so CAP lookups on any other entity find nothing.
            if (event.getObject() instanceof Player) {
                event.addCapability(ID, new Provider());
            }
        }

        @SubscribeEvent
        public static void onClone(PlayerEvent.Clone event) {
            if (!event.isWasDeath()) return;
            // The old player's capabilities are invalid after death, so reviveCaps must run before
            // the lookup, or ifPresent would find nothing. invalidateCaps then returns them to the
            // invalid state.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(CAP).ifPresent(old ->
                event.getEntity().getCapability(CAP).ifPresent(cap -> cap.setDiverAir(old.getDiverAir()))
            );
            event.getOriginal().invalidateCaps();
        }
    }
}
