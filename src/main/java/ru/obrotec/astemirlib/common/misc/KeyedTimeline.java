package ru.obrotec.astemirlib.common.misc;

import java.util.ArrayList;
import java.util.List;

import ru.obrotec.astemirlib.common.math.InterpolationType;

/**
 * Frames sorted by time. Each frame has a value reached when arriving (pre) and one left with
 * (post), plus the interpolation used from it to the next frame.
 */
public class KeyedTimeline<T> {

    private final List<Frame<T>> frames = new ArrayList<>();

    /**
     * Keeps the frames sorted; a frame at an existing time goes after the frames already there.
     */
    public KeyedTimeline<T> add(float time, T pre, T post, InterpolationType interpolation) {
        int index = 0;
        while (index < frames.size() && frames.get(index).time <= time) {
            index++;
        }
        frames.add(index, new Frame<>(time, pre, post, interpolation));
        return this;
    }

    public boolean isEmpty() {
        return frames.isEmpty();
    }

    /**
     * The time of the last frame, 0 when empty.
     */
    public float getLength() {
        return frames.isEmpty() ? 0 : frames.get(frames.size() - 1).time;
    }

    public Frame<T> getFirstFrame() {
        return frames.isEmpty() ? null : frames.get(0);
    }

    /**
     * A copy with one more frame at length that holds the last value, so sampling up to length
     * keeps that value. A length not past the last frame gives a plain copy.
     */
    public KeyedTimeline<T> extended(float length) {
        KeyedTimeline<T> timeline = new KeyedTimeline<>();
        timeline.frames.addAll(frames);
        if (!frames.isEmpty() && length > getLength()) {
            T last = frames.get(frames.size() - 1).post;
            timeline.add(length, last, last, InterpolationType.LINEAR);
        }
        return timeline;
    }

    /**
     * Before the first frame gives the first value and after the last frame the last value.
     * Between frames a and b it interpolates a's post to b's pre with a's interpolation. Null when
     * empty.
     */
    public T sample(float time, Interpolator<T> interpolator) {
        if (frames.isEmpty()) {
            return null;
        }
        Frame<T> first = frames.get(0);
        if (time <= first.time) {
            return first.post;
        }
        for (int i = 1; i < frames.size(); i++) {
            Frame<T> next = frames.get(i);
            if (time < next.time) {
                Frame<T> frame = frames.get(i - 1);
                double t = (time - frame.time) / (double) (next.time - frame.time);
                return interpolator.interpolate(frame.interpolation, frame.post, next.pre, t);
            }
        }
        return frames.get(frames.size() - 1).post;
    }

    public interface Interpolator<T> {
        T interpolate(InterpolationType type, T from, T to, double t);
    }

    public static class Frame<T> {
        private final float time;
        private final T pre;
        private final T post;
        private final InterpolationType interpolation;

        private Frame(float time, T pre, T post, InterpolationType interpolation) {
            this.time = time;
            this.pre = pre;
            this.post = post;
            this.interpolation = interpolation;
        }

        /**
         * The value the timeline holds from this frame on, its post value.
         */
        public T getValue() {
            return post;
        }
    }
}
