package ru.obrotec.astemirlib.common.math;

/**
 * RGBA colour with components from 0 to 1.
 */
public class Color {
    public static final Color WHITE = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    public float r;
    public float g;
    public float b;
    public float a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /**
     * A copy of this colour with the given alpha; this colour is left as it is.
     */
    public Color alpha(float a) {
        return new Color(r, g, b, a);
    }
}
