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
     * Sets the alpha of this colour itself, not of a copy.
     */
    public Color alpha(float a) {
        this.a = a;
        return this;
    }
}
