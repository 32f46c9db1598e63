// Stand-in for Minecraft 1.20.1's ServerLevel: the server's world. Particles are not drawn here.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** sendParticles */
    public void m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    /** getEntity(UUID) */
    public Entity m_8791_(UUID id) { return entities.get(id); }
}
