// Stand-in for Forge 47's SimpleChannel: in one process, every packet is written by its encoder after
// its id, read back by the decoder its id names, and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // Ignores the direction, which Forge uses to reject packets arriving from the wrong side.
        return new MessageBuilder<>(type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> out = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(out.id);
        out.encoder.accept(message, buf);
        ((MessageBuilder<Object>) byId.get((int) buf.readByte())).receive(buf, target);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byType.put(type, this);
            byId.put(id, this);
        }

        private void receive(FriendlyByteBuf buf, PacketDistributor.PacketTarget target) {
            NetworkEvent.Context context = new NetworkEvent.Context(target.sender());
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
