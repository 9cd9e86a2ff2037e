package ru.obrotec.astemirlib.client.bedrock.json;

import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.InterpolationType;
import ru.obrotec.astemirlib.common.misc.KeyedTimeline;

/**
 * The keyframes of one part in one animation. Timelines are never null; a property the
 * animation does not drive has an empty timeline. Rotations are in degrees and are interpolated
 * plainly, so 0 to 360 makes a full turn.
 */
public class AnimationTrack {
    private final KeyedTimeline<AVector3f> position;
    private final KeyedTimeline<AVector3f> rotation;
    private final KeyedTimeline<AVector3f> scale;

    public AnimationTrack(KeyedTimeline<AVector3f> position, KeyedTimeline<AVector3f> rotation, KeyedTimeline<AVector3f> scale) {
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
    }

    public KeyedTimeline<AVector3f> getPosition() {
        return position;
    }

    public KeyedTimeline<AVector3f> getRotation() {
        return rotation;
    }

    public KeyedTimeline<AVector3f> getScale() {
        return scale;
    }

    public boolean hasPosition() {
        return !position.isEmpty();
    }

    public boolean hasRotation() {
        return !rotation.isEmpty();
    }

    public boolean hasScale() {
        return !scale.isEmpty();
    }

    /**
     * Samples every non-empty timeline at time (seconds).
     */
    public Result getResult(float time) {
        return new Result(position.sample(time, InterpolationType::interpolate), rotation.sample(time, InterpolationType::interpolate), scale.sample(time, InterpolationType::interpolate));
    }

    /**
     * A property is null, and its has-method false, when its timeline is empty.
     */
    public static class Result {
        private final AVector3f position;
        private final AVector3f rotation;
        private final AVector3f scale;

        public Result(AVector3f position, AVector3f rotation, AVector3f scale) {
            this.position = position;
            this.rotation = rotation;
            this.scale = scale;
        }

        public boolean hasPosition() {
            return position != null;
        }

        public AVector3f getPosition() {
            return position;
        }

        public boolean hasRotation() {
            return rotation != null;
        }

        public AVector3f getRotation() {
            return rotation;
        }

        public boolean hasScale() {
            return scale != null;
        }

        public AVector3f getScale() {
            return scale;
        }
    }
}
