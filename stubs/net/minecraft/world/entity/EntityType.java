// Stand-in for Minecraft 1.20.1's EntityType: a kind of entity and its name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Wolf;

public class EntityType<T extends Entity> {
    /** WOLF */
    public static final EntityType<Wolf> f_20499_ = new EntityType<>("Wolf");
    private final String name;

    public EntityType(String name) { this.name = name; }

    /** getDescription */
    public Component m_20676_() { return Component.m_237113_(name); }
}
