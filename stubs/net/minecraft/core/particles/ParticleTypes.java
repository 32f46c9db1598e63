// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** SOUL_FIRE_FLAME */
    public static final ParticleOptions f_123745_ = new ParticleOptions() {};
    /** SOUL */
    public static final ParticleOptions f_123746_ = new ParticleOptions() {};
    /** SMOKE */
    public static final ParticleOptions f_123762_ = new ParticleOptions() {};
    /** CLOUD */
    public static final ParticleOptions f_123796_ = new ParticleOptions() {};
}
