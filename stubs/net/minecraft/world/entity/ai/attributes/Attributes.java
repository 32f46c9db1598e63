// Stand-in for Minecraft 1.20.1's Attributes: the attributes the mod changes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0);
    /** LUCK */
    public static final Attribute f_22286_ = new Attribute("luck", 0.0);
}
