// Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real class): a seedable random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public void m_188584_(long seed) {
                random.setSeed(seed);
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }
        };
    }

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();
}
