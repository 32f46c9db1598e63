// Stand-in for Minecraft 1.20.1's DamageSource: who dealt the damage, if anyone.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(Entity attacker) { this.attacker = attacker; }

    /** getEntity: the attacker */
    public Entity m_7639_() { return attacker; }
}
