// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    /** ENDERMAN_TELEPORT: shadows stored */
    public static final SoundEvent f_11852_ = new SoundEvent();
    /** PHANTOM_FLAP: double jump */
    public static final SoundEvent f_12230_ = new SoundEvent();
    /** PLAYER_ATTACK_SWEEP: dash */
    public static final SoundEvent f_12317_ = new SoundEvent();
    /** the shadow summon's sound */
    public static final SoundEvent f_12563_ = new SoundEvent();
}
