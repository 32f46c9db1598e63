/*
 * Switches the sender's mana shield on or off on the server once their intelligence is at least 5,
 * then reports the new state in chat and syncs stats.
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

public class PacketToggleManaShield {

    public PacketToggleManaShield() {}
    public PacketToggleManaShield(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer p = sup.get().getSender();
            if (p == null) return;

            p.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(s -> {
                // INT 4 is refused with a message and leaves the shield unchanged; INT 5 is
                // allowed to toggle.
                if (s.getIntelligence() < 5) {
                    SystemMessage.send(p, "Mana Shield requires INT >= 5.", ChatFormatting.RED);
                    return;
                }
                s.toggleManaShield();
                // isManaShield is read after the toggle, so the label and colour describe the new
                // state. For example, a shield that was off is reported as ACTIVATED in aqua.
                String state = s.isManaShield() ? "ACTIVATED" : "DEACTIVATED";
                ChatFormatting color = s.isManaShield()
                        ? ChatFormatting.AQUA
                        : ChatFormatting.GRAY;
                SystemMessage.send(p, "Mana Shield " + state, color);
                ModEvents.syncStats(p, s);
            });
        });
        return true;
    }
}
