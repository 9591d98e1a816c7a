// Stand-in for Forge 47's SimpleChannel: encodes each message into a FriendlyByteBuf; a packet to
// the local client's player is decoded and handled there, one to another player only printed.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // If two ids were added for one class, the first the HashMap yields is used.
        MessageBuilder<M> sent = (MessageBuilder<M>) messages.values().stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No message " + message.getClass().getName() + " on channel " + name));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id);
        sent.encoder.accept(message, buf);
        System.out.println("[net] " + message.getClass().getSimpleName() + " to " + target.player().m_36316_().getName());
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91074_.m_20148_().equals(target.player().m_20148_())) {
            messages.get(buf.m_130242_()).receive(buf, new NetworkEvent.Context(client));
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** Received packets reach the consumer on the receiving side's main thread. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(id, this);
        }

        private void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
            // The consumer runs at once on the sending thread. Forge's consumerMainThread enqueues
            // it on the receiver's main thread and marks the packet handled.
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
