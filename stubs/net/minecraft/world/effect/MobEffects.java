// Stand-in for Minecraft 1.20.1's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = new MobEffect("strength");
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    /** GLOWING */
    public static final MobEffect f_19619_ = new MobEffect("glowing");
}
