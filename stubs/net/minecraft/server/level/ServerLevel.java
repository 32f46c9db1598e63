// Stand-in for Minecraft 1.20.1's ServerLevel: one dimension of the server. Particles are not drawn here.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    /** sendParticles */
    public void m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    /** getEntity(UUID) */
    public Entity m_8791_(UUID id) { return entities.get(id); }
}
