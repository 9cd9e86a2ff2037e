package ru.obrotec.astemirlib.common.math;

/**
 * Maps a progress from 0 to 1 before it is interpolated. NONE keeps it as it is.
 */
public enum EasingType {
    NONE;

    public double ease(double t) {
        return t;
    }
}
