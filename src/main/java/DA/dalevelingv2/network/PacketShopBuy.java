/*
 * Handles a client's request to buy an upgrade by id: the server tries the purchase through the
 * stats capability and reports the outcome in chat. Only a successful purchase reapplies stat
 * effects and syncs stats; on failure the player's stats are not resent.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;
import DA.dalevelingv2.shadow.SystemMessage;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * PacketShopBuy — client requests a server-side purchase.
 * Server attempts the purchase and sends a chat message with the result.
 */
public class PacketShopBuy {
    private final int upgId;

    public PacketShopBuy(int upgId) { this.upgId = upgId; }
    public PacketShopBuy(FriendlyByteBuf buf) { this.upgId = buf.readInt(); }

    public void toBytes(FriendlyByteBuf buf) { buf.writeInt(upgId); }

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer p = sup.get().getSender();
            if (p == null) return;
            p.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(s -> {
                if (s.buyUpgrade(upgId)) {
                    SystemMessage.send(p, "Upgrade purchased!",
                            ChatFormatting.GREEN);
                    ModEvents.applyStatEffects(p, s);
                    ModEvents.syncStats(p, s);
                } else {
                    // The cost is looked up after the failed attempt, so it reflects the current
                    // upgrade level. A negative value means the upgrade is maxed; any other means
                    // a soul shortfall, e.g. a cost of 50 gives "Not enough souls! Need 50".
                    int cost = s.getUpgradeCost(upgId);
                    if (cost < 0)
                        SystemMessage.send(p, "Already max level!",
                                ChatFormatting.RED);
                    else
                        SystemMessage.send(p,
                                "Not enough souls! Need " + cost,
                                ChatFormatting.RED);
                }
            });
        });
        return true;
    }
}
