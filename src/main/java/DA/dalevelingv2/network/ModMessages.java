/*
 * Builds the mod's single network channel and registers each packet type with its decoder, encoder
 * and handler, then offers helpers to send a message to the server or to one player. register()
 * must run before either send helper. Both sides must register packets in the same order, because
 * each type's discriminator comes from a running counter.
 */
package DA.dalevelingv2.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Stays null until register() runs, so a send before then throws a NullPointerException.
     */
    private static SimpleChannel INSTANCE;
    private static int packetId = 0;
    /**
     * Returns the current id and then increments it, so the first packet registered gets 0, the
     * second 1, and so on.
     */
    private static int id() { return packetId++; }

    public static void register() {
        // The protocol version is sent as "1.0", but both accepted-version checks return true for
        // any string, so peers are not refused over a version mismatch.
        INSTANCE = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("dalevelingv2", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // The only client-bound message here. consumerMainThread makes each handler in this method
        // run on the receiving side's main thread rather than the network thread.
        INSTANCE.messageBuilder(PacketSyncStats.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PacketSyncStats::new).encoder(PacketSyncStats::toBytes)
                .consumerMainThread(PacketSyncStats::handle).add();

        // This and every packet registered after it are server-bound and are sent by the client
        // through sendToServer.
        INSTANCE.messageBuilder(PacketDash.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketDash::new).encoder(PacketDash::toBytes)
                .consumerMainThread(PacketDash::handle).add();

        INSTANCE.messageBuilder(PacketOpenLoot.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketOpenLoot::new).encoder(PacketOpenLoot::toBytes)
                .consumerMainThread(PacketOpenLoot::handle).add();

        INSTANCE.messageBuilder(PacketAllocateStat.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketAllocateStat::new).encoder(PacketAllocateStat::toBytes)
                .consumerMainThread(PacketAllocateStat::handle).add();

        INSTANCE.messageBuilder(PacketSummonShadows.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketSummonShadows::new).encoder(PacketSummonShadows::toBytes)
                .consumerMainThread(PacketSummonShadows::handle).add();

        INSTANCE.messageBuilder(PacketStoreShadows.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketStoreShadows::new).encoder(PacketStoreShadows::toBytes)
                .consumerMainThread(PacketStoreShadows::handle).add();

        INSTANCE.messageBuilder(PacketToggleManaShield.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketToggleManaShield::new).encoder(PacketToggleManaShield::toBytes)
                .consumerMainThread(PacketToggleManaShield::handle).add();

        INSTANCE.messageBuilder(PacketDoubleJump.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketDoubleJump::new).encoder(PacketDoubleJump::toBytes)
                .consumerMainThread(PacketDoubleJump::handle).add();

        INSTANCE.messageBuilder(PacketShopBuy.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketShopBuy::new).encoder(PacketShopBuy::toBytes)
                .consumerMainThread(PacketShopBuy::handle).add();

        INSTANCE.messageBuilder(PacketToggleStealth.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketToggleStealth::new).encoder(PacketToggleStealth::toBytes)
                .consumerMainThread(PacketToggleStealth::handle).add();
    }

    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer p) {
        // The supplier targets exactly the given player, and the message is encoded with the
        // toBytes registered for its class.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> p), msg);
    }
}
