/*
 * Network message with no payload: encode writes nothing, the buffer constructor reads nothing,
 * and handling only marks the packet handled.
 */
package com.lorderen.fantastic.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DecideMessage {

    public DecideMessage() {
    }

    public DecideMessage(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }
}
