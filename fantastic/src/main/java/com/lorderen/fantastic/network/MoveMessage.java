/*
 * Adds a velocity boost to the local player when a MoveMessage arrives, but only while m_20069_
 * holds and the feet slot holds FLIPPERS. The handler reads the receiving client's own player
 * rather than a sender, and queues the work onto the main thread.
 */
package com.lorderen.fantastic.network;

import com.lorderen.fantastic.registry.FantasticItems;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class MoveMessage {
    /**
     * Length of the boost: the added vector always has magnitude |distance|, because cos² times
     * (sin² + cos²) plus sin² equals 1.
     */
    private final float distance;

    public MoveMessage(float distance) {
        this.distance = distance;
    }

    public MoveMessage(FriendlyByteBuf buf) {
        this.distance = buf.readFloat();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(distance);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null || !player.m_20069_()) {
                return;
            }

            ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
            if (feet.m_41619_() || !feet.m_150930_(FantasticItems.FLIPPERS.get())) {
                return;
            }

            // degrees to radians
            double pitchRad = -player.m_146909_() * 0.017453292519943295;
            // With both angles 0 the boost is (0, 0, distance). With m_146908_ at 90, yawRad is
            // -π/2, giving (-distance, 0, about 0).
            double yawRad = -player.m_146908_() * 0.017453292519943295;
            double motionX = distance * Math.cos(pitchRad) * Math.sin(yawRad);
            double motionY = distance * Math.sin(pitchRad);
            double motionZ = distance * Math.cos(pitchRad) * Math.cos(yawRad);
            // Adds to the current m_20184_ velocity rather than replacing it.
            player.m_20256_(player.m_20184_().m_82520_(motionX, motionY, motionZ));
        });
        // Marked handled at once; the boost is applied later in the queued task.
        context.get().setPacketHandled(true);
    }
}
