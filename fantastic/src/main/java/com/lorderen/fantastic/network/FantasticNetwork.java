/*
 * Creates the mod's single network channel and binds each of the three message classes to a fixed
 * discriminator, with its encoder, decoder and main-thread handler. register must run before any
 * DecideMessage, MoveMessage or ACMessage is sent or received.
 */
package com.lorderen.fantastic.network;

import com.lorderen.fantastic.FantasticFish;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class FantasticNetwork {
    /**
     * Both equals checks accept only exactly "1", so peers reporting any other version are
     * rejected.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            FantasticFish.rl("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private FantasticNetwork() {}

    /**
     * Discriminators 0, 1 and 2 tag the message type on the wire. They must stay unique and
     * identical on both peers, or a message decodes as the wrong class.
     */
    public static void register() {
        CHANNEL.messageBuilder(DecideMessage.class, 0)
                .encoder(DecideMessage::encode)
                .decoder(DecideMessage::new)
                .consumerMainThread(DecideMessage::handle)
                .add();

        CHANNEL.messageBuilder(MoveMessage.class, 1)
                .encoder(MoveMessage::encode)
                .decoder(MoveMessage::new)
                .consumerMainThread(MoveMessage::handle)
                .add();

        CHANNEL.messageBuilder(ACMessage.class, 2)
                .encoder(ACMessage::encode)
                .decoder(ACMessage::new)
                .consumerMainThread(ACMessage::handle)
                .add();
    }
}
