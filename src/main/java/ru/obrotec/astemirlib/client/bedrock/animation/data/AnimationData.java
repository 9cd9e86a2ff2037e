/*
 * Plays one Animation on an Animator: it first runs its AnimationBlending, then advances play time
 * and writes sampled track values into the animator's part transforms. Animator calls update each
 * frame and checks isValid to learn when a non-looping animation has finished. The isUsing methods
 * tell Animator which part channels this animation drives, so the others can be eased back to
 * rest.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

import java.util.Map;

import ru.obrotec.astemirlib.client.bedrock.animation.Animation;
import ru.obrotec.astemirlib.client.bedrock.animation.LoopType;
import ru.obrotec.astemirlib.client.bedrock.json.AnimationTrack;
import ru.obrotec.astemirlib.client.bedrock.model.render.BedrockModelPart;

public class AnimationData {

    /**
     * Animator compares against this instance by identity before reading its animation, which is
     * null.
     */
    public static final AnimationData EMPTY = new AnimationData(null,AnimationBlending.NO_BLENDING,1,0);

    private Animation animation;
    private AnimationBlending blending;
    private double time;
    /**
     * Cleared once a FALSE-looped animation passes its length; Animator then resets to the model's
     * default animation.
     */
    private boolean valid = true;
    private double speed;
    private int priority;

    /**
     * Set by HOLD_ON_LAST_FRAME; after that, time stays fixed and the last sampled pose is written
     * every update.
     */
    private boolean stoppedOnLastFrame = false;

    public AnimationData(Animation animation,AnimationBlending blending, double speed,int priority) {
        this.animation = animation;
        this.speed = speed;
        this.blending = blending;
        this.priority = priority;
    }

    /**
     * For each track whose part exists, registers a blend from the transform's current value to
     * the track's first keyframe. The rotation target matches the one update uses: default
     * rotation in degrees plus the keyframe with X and Y negated. This way, the blend ends on the
     * pose that playback starts from.
     */
    public void initializeBlend(Animator animator){
        for (Map.Entry<String,AnimationTrack> entry : this.animation.getTracks().entrySet()){
            String name = entry.getKey();
            AnimationTrack track = entry.getValue();
            // getTransform runs before the part check, so the animator gains a transform entry
            // even for a track whose part the model lacks.
            PartTransform transform = animator.getTransform(name);
            BedrockModelPart part = animator.getModel().getPart(name);
            if (part == null){
                continue;
            }
            if (blending != AnimationBlending.NO_BLENDING){
                if (track.hasPosition()) blending.blendVector(transform.getPosition(),track.getPosition().getFirstFrame().getValue(),false,transform::setPosition);
                if (track.hasRotation()) blending.blendVector(transform.getRotation(),part.defaultRotation.deg().add(track.getRotation().getFirstFrame().getValue().mul(-1,-1,1)),true,transform::setRotation);
                if (track.hasScale()) blending.blendVector(transform.getScale(),track.getScale().getFirstFrame().getValue(),false,transform::setScale);
            }
        }
    }

    /**
     * Play time advances only once the blending has ended; the loop mode is applied on the first
     * call after time reaches the length. With length 1.0, speed 2 and delta 0.3, time goes 0.6,
     * 1.2, and a TRUE loop sets it back to 0 on the next call, so one update samples at 1.2.
     */
    public void update(Animator animator, double delta){
        PartMemoizer keeper = new PartMemoizer();
        if (blending.isEnded()){
            if (!stoppedOnLastFrame){
                if (time < this.animation.getLength()) {
                    time += delta * speed;
                }else{
                    if(this.animation.getLoop() == LoopType.HOLD_ON_LAST_FRAME){
                        stoppedOnLastFrame = true;
                    }else if(this.animation.getLoop() == LoopType.TRUE){
                        time = 0;
                    }else {
                        valid = false;
                    }
                }
            }
        }else{
            blending.update(delta);
        }
        for (Map.Entry<String,AnimationTrack> entry : this.animation.getTracks().entrySet()){
            String name = entry.getKey();
            AnimationTrack track = entry.getValue();
            BedrockModelPart part = animator.getModel().getPart(name);
            if (part != null){
                PartTransform transform = animator.getTransform(name);
                // While blending is running, sampling is skipped because the blend functions are
                // already writing the transform.
                if (blending.isEnded()) {
                    AnimationTrack.Result result = track.getResult((float) time);
                    if (result.hasPosition()) {
                        if (!keeper.containsPart(name, AnimatableProperty.POSITION)) {
                            keeper.keep(name, AnimatableProperty.POSITION);
                            transform.setPosition(result.getPosition());
                        }
                    }
                    if (result.hasRotation()) {
                        if (!keeper.containsPart(name,AnimatableProperty.ROTATION)) {
                            keeper.keep(name, AnimatableProperty.ROTATION);
                            // Same rotation formula as initializeBlend, so the blend target and
                            // the sampled rotation agree.
                            transform.setRotation(part.defaultRotation.deg().add(result.getRotation().mul(-1, -1, 1)));
                        }
                    }
                    if (result.hasScale()) {
                        if (!keeper.containsPart(name,AnimatableProperty.SCALE)) {
                            keeper.keep(name, AnimatableProperty.SCALE);
                            transform.setScale(result.getScale());
                        }
                    }
                }
                // Stores the transform back under its part name, whether or not anything was
                // written this call.
                animator.setPartTransform(name,transform);
            }
        }
    }


    /**
     * Order matters: initializeBlend reads this.animation, so the assignment comes first and the
     * blend targets come from the new animation.
     */
    public void replaceAnimation(Animator animator,Animation animation){
        this.animation = animation;
        this.initializeBlend(animator);
    }

    /**
     * False when the animation has no track for the part; Animator then eases that channel back to
     * rest.
     */
    public boolean isUsingPosition(String modelPart){
        if (!this.animation.hasTrack(modelPart)){
            return false;
        }
        return this.animation.getTrack(modelPart).hasPosition();
    }

    public boolean isUsingRotation(String modelPart){
        if (!this.animation.hasTrack(modelPart)){
            return false;
        }
        return this.animation.getTrack(modelPart).hasRotation();
    }

    public boolean isUsingScale(String modelPart){
        if (!this.animation.hasTrack(modelPart)){
            return false;
        }
        return this.animation.getTrack(modelPart).hasScale();
    }

    public double getTime() {
        return time;
    }

    /**
     * True when the animation has any track for the part, whatever its channels.
     */
    public boolean isUsingBone(String modelPart){
        return this.animation.hasTrack(modelPart);
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isValid() {
        return valid;
    }
}
