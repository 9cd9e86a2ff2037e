package ru.obrotec.astemirlib.common.math;

import java.util.function.DoubleUnaryOperator;

/**
 * Maps a progress from 0 to 1 before it is interpolated. NONE keeps it as it is.
 */
public enum EasingType {
    NONE(t -> t);

    private final DoubleUnaryOperator function;

    EasingType(DoubleUnaryOperator function) {
        this.function = function;
    }

    public double ease(double t) {
        return function.applyAsDouble(t);
    }
}
