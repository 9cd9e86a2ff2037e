package ru.obrotec.astemirlib.common.math;

import java.util.function.DoubleUnaryOperator;

/**
 * Interpolates between two vectors; t is clamped to 0..1. CATMULLROM is a Catmull-Rom curve whose
 * outer points equal the ends, so it starts and stops smoothly: from + (to - from) *
 * (0.5t + 1.5t^2 - t^3).
 */
public enum InterpolationType {
    LINEAR(t -> t),
    CATMULLROM(t -> 0.5 * t + 1.5 * t * t - t * t * t);

    private final DoubleUnaryOperator factor;

    InterpolationType(DoubleUnaryOperator factor) {
        this.factor = factor;
    }

    public AVector3f interpolate(AVector3f from, AVector3f to, double t) {
        float f = factor(t);
        return new AVector3f(from.x + (to.x - from.x) * f, from.y + (to.y - from.y) * f, from.z + (to.z - from.z) * f);
    }

    /**
     * For rotations in degrees: each axis turns the short way round, e.g. 350 to 10 goes through
     * 360 instead of back through 180.
     */
    public AVector3f interpolateRot(AVector3f from, AVector3f to, double t) {
        float f = factor(t);
        return new AVector3f(from.x + wrapDegrees(to.x - from.x) * f, from.y + wrapDegrees(to.y - from.y) * f, from.z + wrapDegrees(to.z - from.z) * f);
    }

    private float factor(double t) {
        return (float) factor.applyAsDouble(Math.max(0, Math.min(1, t)));
    }

    /**
     * Wraps an angle difference into -180..180.
     */
    private static float wrapDegrees(float degrees) {
        return degrees - 360.0F * (float) Math.floor((degrees + 180.0F) / 360.0F);
    }
}
