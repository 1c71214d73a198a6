// Stand-in for Forge's SimpleChannel: only what the mod uses.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

    /**
     * The version is ignored in this stub, unlike Forge, which keeps it to compare with the other
     * side.
     */
    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    // Host side of a delivery: the message is encoded, decoded from the bytes and handed to its consumer.
    @SuppressWarnings("unchecked")
    public <M> boolean deliver(M msg, NetworkEvent.Context context) {
        Message<M> message = (Message<M>) byType.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Message " + msg.getClass() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        message.encoder().accept(msg, buf);
        M decoded = message.decoder().apply(buf);
        message.consumer().accept(decoded, () -> context);
        return context.getPacketHandled();
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        /**
         * Forge wraps this consumer so it runs through enqueueWork and marks the packet handled.
         * This stub stores it unwrapped, so deliver reports the packet handled only if the
         * consumer itself calls setPacketHandled(true).
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }

        public void add() {
            if (channel.byIndex.containsKey(id)) throw new IllegalStateException("Duplicate message index " + id + " on " + channel.name);
            Message<M> message = new Message<>(id, type, encoder, decoder, consumer);
            channel.byType.put(type, message);
            channel.byIndex.put(id, message);
        }
    }
}
