// Stand-in for Forge 47's PacketDistributor: where a packet goes.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /** To the server, from the client's player (the integrated server's player object). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();
    /** To one player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public record PacketTarget(NetworkDirection direction, ServerPlayer sender) {}

    public PacketTarget noArg() {
        return new PacketTarget(NetworkDirection.PLAY_TO_SERVER, (ServerPlayer) Minecraft.m_91087_().f_91074_);
    }

    /** The one client of this game; the handler there has no sender. */
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, null); }
}
