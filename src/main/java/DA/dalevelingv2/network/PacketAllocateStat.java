/*
 * Carries a stat id from client to server, where it is spent through the player's stats
 * capability. Stat effects are reapplied and stats synced back only when allocateStat reports
 * success, so a refused allocation changes nothing and sends nothing.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketAllocateStat {
    private final int statId;

    public PacketAllocateStat(int statId) { this.statId = statId; }
    /**
     * Reads the single int that toBytes writes, so the two must stay in the same order and type.
     */
    public PacketAllocateStat(FriendlyByteBuf buf) { this.statId = buf.readInt(); }

    public void toBytes(FriendlyByteBuf buf) { buf.writeInt(statId); }

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer player = sup.get().getSender();
            if (player == null) return;
            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                if (stats.allocateStat(statId)) {
                    ModEvents.applyStatEffects(player, stats);
                    ModEvents.syncStats(player, stats);
                }
            });
        });
        return true;
    }
}
