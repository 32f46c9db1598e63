/*
 * Asks the server to store the sender's shadows through ShadowManager, then tells the player how
 * many were stored or that there were none.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;
import DA.dalevelingv2.shadow.ShadowManager;
import DA.dalevelingv2.shadow.SystemMessage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketStoreShadows {

    public PacketStoreShadows() {}
    public PacketStoreShadows(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer player = sup.get().getSender();
            if (player == null) return;

            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                // storeShadows returns the count stored; a count of zero or less selects the
                // no-shadows message.
                int stored = ShadowManager.storeShadows(player, stats);
                if (stored > 0) {
                    SystemMessage.sendStore(player, stored);
                } else {
                    SystemMessage.sendNoShadows(player);
                }
                // Stats are synced on both branches, so the client is refreshed even when nothing
                // was stored.
                ModEvents.syncStats(player, stats);
            });
        });
        return true;
    }
}
