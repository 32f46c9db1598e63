// Stand-in for Minecraft 1.20.1's MinecraftServer: the integrated server's levels, each a dimension.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();

    /** A new dimension of this server. */
    public ServerLevel createLevel() {
        ServerLevel level = new ServerLevel(this);
        levels.add(level);
        return level;
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return levels; }
}
