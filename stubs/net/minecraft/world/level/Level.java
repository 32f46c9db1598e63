// Stand-in for Minecraft 1.20.1's Level: the entities of a world. Sounds are not played here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();

    /** getEntities(except, box) */
    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        // Tests only each entity's position against the box, where Minecraft tests whether its
        // bounding box overlaps it.
        for (Entity e : entities.values())
            if (e != except && box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_())) found.add(e);
        return found;
    }

    /** playSound */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    /** getEntity(int id) */
    public Entity getEntity(int id) {
        return entities.values().stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_20148_(), entity); }

    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }
}
