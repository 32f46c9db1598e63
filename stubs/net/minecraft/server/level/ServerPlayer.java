// Stand-in for Minecraft 1.20.1's ServerPlayer: the player on the server; its chat is printed.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name, UUID uuid) {
        super(level, name);
        this.uuid = uuid;
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) { System.out.println("[CHAT] " + message.getString()); }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
