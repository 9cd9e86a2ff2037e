// Stand-in for Minecraft's net.minecraft.client.renderer.LightTexture (not the real class): light packing values.
package net.minecraft.client.renderer;

import net.minecraft.world.level.dimension.DimensionType;

public class LightTexture {
    /** FULL_BRIGHT: block and sky light 15 */
    public static final int f_173040_ = 15728880;

    /** getBrightness: 0 at light 0, 1 at light 15 (no ambient light in the stand-in's dimension). */
    public static float m_234316_(DimensionType dimensionType, int lightLevel) {
        float fraction = lightLevel / 15.0F;
        return fraction / (4.0F - 3.0F * fraction);
    }
}
