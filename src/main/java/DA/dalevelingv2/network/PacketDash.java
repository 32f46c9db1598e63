package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * PacketDash
 * Sent from client to server to perform a dash.
 *
 * Server-side:
 *  - Check mana >= 20
 *  - Consume 20 mana
 *  - Apply velocity boost in look direction with AGI scaling
 */
public class PacketDash {

    public PacketDash() {}
    public PacketDash(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer p = sup.get().getSender();
            if (p == null) return;

            p.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(s -> {
                int manaCost = 20;
                // With less than 20 mana the dash is dropped: no mana is spent, nothing moves and
                // nothing is synced.
                if (s.getMana() < manaCost) return; // silent fail

                s.consumeMana(manaCost);

                // Dash forward with agility scaling
                double dashPower = s.getDashSpeed();
                Vec3 look = p.m_20154_();
                // Horizontal motion scales fully with dashPower. Vertical is halved plus 0.4:
                // looking level with power 2 gives 0.4 upward, and looking straight down gives -2
                // * 0.5 + 0.4 = -0.6.
                p.m_20334_(
                        look.f_82479_ * dashPower,
                        look.f_82480_ * dashPower * 0.5 + 0.4,
                        look.f_82481_ * dashPower
                );
                p.m_183634_();
                p.f_19864_ = true;

                // Play dash sound to nearby players
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.2f);

                // Sync stats back to client
                ModEvents.syncStats(p, s);
            });
        });
        return true;
    }
}
