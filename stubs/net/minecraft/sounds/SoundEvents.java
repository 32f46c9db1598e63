// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_12230_ = new SoundEvent();
    public static final SoundEvent f_12317_ = new SoundEvent();
    public static final SoundEvent f_12563_ = new SoundEvent();
}
