// Stand-in for Minecraft's net.minecraft.util.FastColor (not the real class): packed ARGB channels.
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {

        public static int m_13665_(int color) {
            return color >> 16 & 255;
        }

        public static int m_13667_(int color) {
            return color >> 8 & 255;
        }

        public static int m_13669_(int color) {
            return color & 255;
        }

    }
}
