// Stand-in for Minecraft 1.20.1's Wolf: a mob that a player can tame.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly, unlike Minecraft's Wolf, which descends from TamableAnimal.
 */
public class Wolf extends Mob {
    private UUID owner;
    private boolean orderedToSit;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(8);
        m_21153_(8);
    }

    /** tame(Player) */
    public void m_21828_(Player player) {
        owner = player.m_20148_();
        m_21051_(Attributes.f_22276_).m_22100_(20);
        m_21153_(20);
    }

    /** setOrderedToSit */
    public void m_21839_(boolean sit) { orderedToSit = sit; }

    public UUID getOwnerUUID() { return owner; }
}
