/*
 * Toggles a stealth state on the server for the player who sent the packet. The packet carries no
 * data, so the buffer constructor and toBytes read and write nothing. The handler queues its work
 * and then checks the sender's stats: AGI must be at least 10, and turning stealth on also needs
 * at least 10 mana. The state is kept as "daleveling_stealth" in the collection from m_19880_,
 * paired with an endless MobEffects.f_19609_ effect, and stats are synced to the client
 * afterwards.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;
import DA.dalevelingv2.shadow.SystemMessage;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.network.NetworkEvent;

public class PacketToggleStealth {
    public PacketToggleStealth() {}
    public PacketToggleStealth(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}
    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer p = sup.get().getSender(); if (p == null) return;
            p.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(s -> {
                if (s.getAgility() < 10) {
                    SystemMessage.send(p, "Stealth requires AGI >= 10.", ChatFormatting.RED); return;
                }
                // The string marker alone picks the branch, so losing the effect some other way
                // does not change whether the next toggle turns stealth on or off.
                boolean isStealth = p.m_19880_().contains("daleveling_stealth");
                // The mana check applies only when turning on; turning off always succeeds once
                // the AGI check passes.
                if (!isStealth && s.getMana() < 10) { SystemMessage.sendNotEnoughMana(p); return; }
                if (isStealth) {
                    p.m_20137_("daleveling_stealth");
                    p.m_21195_(MobEffects.f_19609_);
                    SystemMessage.send(p, "Stealth OFF", ChatFormatting.GRAY);
                } else {
                    p.m_20049_("daleveling_stealth");
                    // The duration is Integer.MAX_VALUE with amplifier 0 and both flags false, so
                    // the effect lasts until the OFF branch removes it.
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                    SystemMessage.send(p, "Stealth ON - drains 3 mana/sec", ChatFormatting.DARK_AQUA);
                }
                ModEvents.syncStats(p, s);
            });
        });
        return true;
    }
}
