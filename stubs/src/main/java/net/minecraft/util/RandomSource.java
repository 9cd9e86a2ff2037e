// Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real class): only passed around, never drawn from.
package net.minecraft.util;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        return new RandomSource() {
        };
    }
}
