// Stand-in for Forge 47's NetworkEvent: the context a packet handler runs in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The game runs one thread here, so the work runs at once. */
        public void enqueueWork(Runnable runnable) { runnable.run(); }

        /** The sending player on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }
    }
}
