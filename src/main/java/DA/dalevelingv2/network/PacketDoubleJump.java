/*
 * Performs a mana-paid extra jump on the server. The queued handler checks the sender, the
 * double-jump permission and a 5-mana cost, then consumes mana, sets the new velocity, spawns
 * particles and a sound, and syncs stats to the client.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.event.ModEvents;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * PacketDoubleJump — server-side double jump execution.
 * Only acts while the player is in the air.
 */
public class PacketDoubleJump {

    public PacketDoubleJump() {}
    public PacketDoubleJump(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        // The work is queued to run later rather than inside this call; a null sender ends it with
        // no effect.
        sup.get().enqueueWork(() -> {
            ServerPlayer p = sup.get().getSender();
            if (p == null || p.m_20096_()) return;
            p.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(s -> {
                if (!s.canDoubleJump()) return;
                int cost = 5;
                // A player with exactly 5 mana can jump and drops to 0; with 4 the packet is
                // ignored silently.
                if (s.getMana() < cost) return;
                s.consumeMana(cost);

                // Jump upward and boost the current horizontal motion
                Vec3 motion = p.m_20184_();
                // Horizontal speed is scaled, not replaced, while vertical speed is fixed: a
                // motion of (0.5, -0.3, 0.2) becomes (0.6, 0.55, 0.24).
                p.m_20334_(motion.f_82479_ * 1.2, 0.55, motion.f_82481_ * 1.2);
                p.m_183634_();
                p.f_19864_ = true;

                // Particles
                ServerLevel level = p.m_284548_();
                level.m_8767_(ParticleTypes.f_123796_,
                        p.m_20185_(), p.m_20186_(), p.m_20189_(), 6, 0.3, 0.1, 0.3, 0.02);
                level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        SoundEvents.f_12230_,
                        SoundSource.PLAYERS, 0.4f, 1.5f);

                ModEvents.syncStats(p, s);
            });
        });
        // True is returned as soon as the work is queued, whatever the checks inside it decide
        // later.
        return true;
    }
}
