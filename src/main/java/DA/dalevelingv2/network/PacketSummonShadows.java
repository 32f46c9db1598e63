/*
 * Lets a client ask the server to summon stored shadows. The server checks the stored count and
 * mana before calling ShadowManager, then announces the result.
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

public class PacketSummonShadows {

    public PacketSummonShadows() {}
    public PacketSummonShadows(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer player = sup.get().getSender();
            if (player == null) return;

            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                // The stored-count check runs first, so a player with no shadows and no mana sees
                // only the no-shadows message.
                if (stats.getShadowsStored() <= 0) {
                    SystemMessage.sendNoShadows(player);
                    return;
                }

                // Mana must reach the summon cost: 40 mana against a cost of 40 passes, while 39
                // is rejected.
                if (stats.getMana() < stats.getSummonCost()) {
                    SystemMessage.sendNotEnoughMana(player);
                    return;
                }

                int summoned = ShadowManager.summonShadows(player, stats);
                // A zero result sends no message and no sync.
                if (summoned > 0) {
                    SystemMessage.sendArise(player, summoned);
                    ModEvents.syncStats(player, stats);
                }
            });
        });
        return true;
    }
}
