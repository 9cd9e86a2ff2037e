/*
 * Runs a timed transition that eases part transforms from their current values to an animation's
 * first frame. AnimationData registers one BlendValue per channel through blendVector, then calls
 * update each frame until isEnded. Each BlendValue reads the enclosing time, so all blends in one
 * instance share a single progress value and the same interpolation and easing.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.EasingType;
import ru.obrotec.astemirlib.common.math.InterpolationType;

public class AnimationBlending {

    /**
     * Built already ended and with no interpolation, easing or blend time; AnimationData checks
     * for it by identity and registers no blends on it.
     */
    public static final AnimationBlending NO_BLENDING = new AnimationBlending(true);

    private InterpolationType interpolationType;
    private EasingType easingType;
    private double blendTime;
    private double time;
    private boolean ended = false;

    /**
     * A copy-on-write list lets blends be added while update is iterating it.
     */
    private CopyOnWriteArrayList<BlendValue> blends = new CopyOnWriteArrayList<>();

    private AnimationBlending(InterpolationType interpolationType, EasingType easingType, double blendTime) {
        this.interpolationType = interpolationType;
        this.easingType = easingType;
        this.blendTime = blendTime;
    }

    public AnimationBlending(boolean ended){
        this.ended = ended;
    }

    /**
     * Time grows before the blends are written, and the blends only finish on the first call after
     * time reaches blendTime. With blendTime 0.5 and delta 0.25, values are written at ratios 0.5
     * and 1.0, and the third call ends the blend and clears the list.
     */
    public void update(double delta){
        if (time < blendTime){
            time+=delta;
            for (BlendValue blend : blends){
              blend.update();
            }
        }else{
            ended = true;
            blends.clear();
        }
    }

    public void blendVector(AVector3f from, AVector3f to, boolean rot,BlendFunction function){
        blends.add(new BlendValue(from,to,function,rot));
    }

    public class BlendValue{

        private AVector3f from;
        private AVector3f to;
        private BlendFunction function;
        private boolean rot;

        public BlendValue(AVector3f from, AVector3f to, BlendFunction function, boolean rot) {
            this.from = from;
            this.to = to;
            this.function = function;
            this.rot = rot;
        }

        public void update(){
            // time / blendTime is the elapsed fraction of the blend, shaped by the easing before
            // it is used as the interpolation factor.
            float t = (float) easingType.ease(time / blendTime);
            // Rotations use interpolateRot, which is kept separate from plain vector
            // interpolation.
            if (rot){
                function.setValue(interpolationType.interpolateRot(from,to,t));
            }else{
                function.setValue(interpolationType.interpolate(from,to,t));
            }
        }
    }


    public interface BlendFunction{
        void setValue(AVector3f vector3f);
    }

    /**
     * Marks the blend ended at once, without clearing the blends list.
     */
    public AnimationBlending end(){
        ended = true;
        return this;
    }

    public boolean isEnded() {
        return ended;
    }

    public static AnimationBlending create(InterpolationType interpolationType, EasingType easingType, double blendTime){
        return new AnimationBlending(interpolationType,easingType,blendTime);
    }

    /**
     * Resets progress only when the blend has ended or force is set, and returns whether it did;
     * registered blends are kept.
     */
    public boolean restart(boolean force){
        if (ended || force) {
            time = 0;
            ended = false;
            return true;
        }
        return false;
    }

    public InterpolationType getInterpolationType() {
        return interpolationType;
    }

    public EasingType getEasingType() {
        return easingType;
    }

    public double getBlendTime() {
        return blendTime;
    }
    public double getTime() {
        return time;
    }

}
