// Stand-in for Minecraft's com.mojang.blaze3d.Blaze3D (not the real class): a clock in seconds that the loader's frames advance.
package com.mojang.blaze3d;

public class Blaze3D {
    private static double time = 1.0D;

    /** getTime */
    public static double m_83640_() {
        return time;
    }

    /** Stand-in: moves the clock forward; called once per frame by the loader. */
    public static void advance(double seconds) {
        time += seconds;
    }
}
