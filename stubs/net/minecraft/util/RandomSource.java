// Stand-in for Minecraft 1.20.1's RandomSource, over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextDouble */
    double m_188500_();
    /** nextInt(bound) */
    int m_188503_(int bound);

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public double m_188500_() { return random.nextDouble(); }
            @Override
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }
}
