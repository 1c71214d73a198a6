/*
 * Defines the swim key and, while it is held, pushes a player wearing flippers along the look
 * direction. The mod-bus class registers the key mapping. The Forge-bus class runs at the end of
 * each client tick and adds a fixed step to the player's motion, capping only horizontal speed.
 */
package com.lorderen.fantastic.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

public final class FantasticKeys {
    /**
     * The default binding is F; the two strings are translation keys for the description and the
     * category.
     */
    public static final KeyMapping SWIM = new KeyMapping(
            "key.swim.desc",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F,
            "key.fantastic.category"
    );

    private FantasticKeys() {
    }

    @Mod.EventBusSubscriber(
            modid = FantasticFish.MODID,
            value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.MOD
    )
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(SWIM);
        }
    }

    @Mod.EventBusSubscriber(
            modid = FantasticFish.MODID,
            value = Dist.CLIENT
    )
    public static class ForgeBusEvents {
        private static final double MAX_SWIM_SPEED = 0.5D;
        private static final double SWIM_ACCEL = 0.1D;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client tick fires in two phases, so this check makes the push run once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            // Skips spectators and players who are not in water.
            if (player == null || player.m_5833_() || !player.m_20069_()) {
                return;
            }

            if (!SWIM.m_90857_()) {
                return;
            }

            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
            // Flippers must be worn in the feet slot.
            if (boots.m_41619_() || !boots.m_150930_(FantasticItems.FLIPPERS.get())) {
                return;
            }

            Vec3 look = player.m_20154_();
            Vec3 motion = player.m_20184_();

            // Each held tick adds 0.1 of the unit look vector to the current motion.
            double dx = motion.f_82479_ + look.f_82479_ * SWIM_ACCEL;
            double dy = motion.f_82480_ + look.f_82480_ * SWIM_ACCEL;
            double dz = motion.f_82481_ + look.f_82481_ * SWIM_ACCEL;

            double horizontalSq = dx * dx + dz * dz;
            double max = MAX_SWIM_SPEED;
            double maxSq = max * max;

            // Horizontal speed is rescaled to at most 0.5 and keeps its direction: motion (0.45,
            // 0, 0) looking along +x gives dx 0.55, scale 0.5/0.55, so dx becomes 0.5. Vertical
            // speed is not capped.
            if (horizontalSq > maxSq) {
                double scale = max / Math.sqrt(horizontalSq);
                dx *= scale;
                dz *= scale;
            }

            player.m_20334_(dx, dy, dz);
        }
    }
}
