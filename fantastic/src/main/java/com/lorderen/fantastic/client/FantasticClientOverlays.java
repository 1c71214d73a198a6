/*
 * Registers the air gauge HUD overlay and adjusts underwater fog for the local player. One nested
 * class listens on the mod bus for overlay registration, and the other listens on the main Forge
 * bus for the fog event each frame.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.armor.FantasticArmorItem;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class FantasticClientOverlays {
    /**
     * A single overlay instance, registered once under the id air_gauge and drawn above all other
     * overlays.
     */
    private static final AirGaugeOverlay AIR_GAUGE = new AirGaugeOverlay();

    private FantasticClientOverlays() {
    }

    @Mod.EventBusSubscriber(
            modid = FantasticFish.MODID,
            value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.MOD
    )
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAboveAll("air_gauge", AIR_GAUGE);
        }
    }

    @Mod.EventBusSubscriber(
            modid = FantasticFish.MODID,
            value = Dist.CLIENT
    )
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onRenderFog(ViewportEvent.RenderFog event) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            // Fog is only changed while the player's eyes are in water; otherwise the event keeps
            // its values.
            if (player == null || !player.m_204029_(FluidTags.f_13131_)) {
                return;
            }

            // Goggles on the head take precedence over the diver set: they set the far plane to
            // 150 and return, so a player wearing both gets 150 rather than 30.
            if (player.m_6844_(EquipmentSlot.HEAD).m_150930_(FantasticItems.GOGGLES.get())) {
                event.setNearPlaneDistance(0.5F);
                event.setFarPlaneDistance(150.0F);
                return;
            }

            if (FantasticArmorItem.isFullDiverSet(player)) {
                event.setNearPlaneDistance(0.5F);
                event.setFarPlaneDistance(30.0F);
            }
        }
    }
}
