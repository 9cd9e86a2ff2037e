/*
 * Holds the animation state and per-part transforms of one BedrockModel. setAnimation installs an
 * AnimationData by priority; update advances it and eases every channel that it does not drive
 * back to rest; applyTransform then copies the transforms onto the model parts. So update must run
 * before applyTransform for a frame to show the new pose. When playback becomes invalid or is
 * stopped, the model's default animation takes over through resetAnimation.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import ru.obrotec.astemirlib.client.TimeUtil;
import ru.obrotec.astemirlib.client.bedrock.animation.Animation;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;
import ru.obrotec.astemirlib.client.bedrock.model.render.BedrockModelPart;
import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.InterpolationType;

public class Animator {

    private BedrockModel model;
    /**
     * Starts as the shared EMPTY, which means no animation is playing.
     */
    private AnimationData animationData = AnimationData.EMPTY;
    private InterpolationType normalizingInterpolation = InterpolationType.CATMULLROM;
    private float normalizationSpeed = 1f;

    /**
     * Part name to transform, filled lazily by getTransform and setPartTransform and cleared when
     * check swaps the model.
     */
    private Map<String,PartTransform> transformMap = new HashMap<>();

    public Animator(BedrockModel model) {
        this.model = model;
    }

    /**
     * An unknown name returns EMPTY without touching the current animation.
     */
    public AnimationData setAnimation(String name, AnimationBlending blending,double speed,int priority){
        Animation animation = getAnimation(name);
        if (animation != null) {
            return setAnimation(animation, blending,speed,priority);
        }
        return AnimationData.EMPTY;
    }

    /**
     * The new data is installed only when nothing is playing or the current priority is not
     * higher, and an animation of the same name is not already playing. With current priority 2, a
     * call with priority 1 is built and returned but never installed. The returned data is
     * therefore not always the one that is playing.
     */
    public AnimationData setAnimation(Animation animation,AnimationBlending blending,double speed,int priority){
        if (animation == null){
            return AnimationData.EMPTY;
        }
        AnimationData animationData = new AnimationData(animation,blending,speed,priority);
        AnimationData current = this.getPlayingAnimation();
        if ((current == AnimationData.EMPTY || current.getPriority() <= priority) && !isPlayingAnimation(animation)) {
            // Blend sources are read from the transforms before the switch, so the transition
            // starts from the pose now shown.
            animationData.initializeBlend(this);
            this.animationData = animationData;
        }
        return animationData;
    }

    public void stopAnimation(){
        this.resetAnimation();
    }

    public void stopAnimation(String name){
        Animation animation = this.getAnimation(name);
        if (animation != null && isPlayingAnimation(animation)) {
            this.resetAnimation();
        }
    }


    public void stopAnimation(Animation animation){
        if (isPlayingAnimation(animation)) {
            this.resetAnimation();
        }
    }

    /**
     * The animatable argument is not read. Delta comes from TimeUtil.getDeltaGlfw and scales both
     * play time and rest easing. When the local paused flag holds, nothing changes.
     */
    public <T> void update(T animatable){
        double delta = TimeUtil.getDeltaGlfw();
        boolean paused = Minecraft.m_91087_().m_91104_();
        if (!paused){
            if (animationData != AnimationData.EMPTY) {
                if(animationData.isValid()) {
                    animationData.update(this,delta);
                }else{
                    // An invalid animation is replaced in this call without being updated; the
                    // easing below already sees the new animation.
                    resetAnimation();
                }
            }
            // Each stored transform channel that the current animation does not drive is pulled
            // toward rest: zero position, the part's default rotation in degrees, and unit scale.
            // The factor is delta * normalizationSpeed, e.g. 0.05 per call at delta 0.05 and speed
            // 1.
            for (Map.Entry<String,PartTransform> entry : transformMap.entrySet()) {
                PartTransform transform = entry.getValue();
                if (!isUsingPosition(entry.getKey())) {
                    transform.setPosition(normalizingInterpolation.interpolate(transform.getPosition(), new AVector3f(0, 0, 0), delta * normalizationSpeed));
                }
                if (!isUsingRotation(entry.getKey())) {
                    BedrockModelPart part = model.getPart(entry.getKey());
                    // Rest rotation needs the model part, so a transform whose part is missing
                    // keeps its rotation.
                    if (part != null) {
                        transform.setRotation(normalizingInterpolation.interpolateRot(transform.getRotation(), part.defaultRotation.deg(), delta * normalizationSpeed));
                    }
                }
                if (!isUsingScale(entry.getKey())) {
                    transform.setScale(normalizingInterpolation.interpolate(transform.getScale(), new AVector3f(1, 1, 1), delta * normalizationSpeed));
                }
            }
        }
    }

    public <T> void applyTransform(T animatable){
        for (Map.Entry<String,PartTransform> entry : transformMap.entrySet()){
            PartTransform transform = entry.getValue();
            BedrockModelPart part = model.getPart(entry.getKey());
            if (part != null) {
                // Position X is negated on the way to the part, and rotations are converted from
                // degrees with rad().
                part.setOffset(transform.getPosition().mul(-1,1,1));
                // The custom values go to their own part fields, apart from the animated ones.
                part.setCustomOffset(transform.getCustomPosition());
                part.setRotation(transform.getRotation().rad());
                part.setCustomRotation(transform.getCustomRotation().rad());
                part.setScale(transform.getScale());
                part.setCustomScale(transform.getCustomScale());
            }
        }
    }

    /**
     * The model picks the replacement, and it is given the animation that is being left, which is
     * null when EMPTY was playing.
     */
    public void resetAnimation(){
        this.animationData = model.getDefaultAnimation(this,animationData.getAnimation());
    }

    public Animation getAnimation(String name) {
        return (Animation) model.getAnimations().get(name);
    }

    public AnimationData getPlayingAnimation(){
        return this.animationData;
    }

    public boolean isPlayingAnimation(String name){
        Animation animation = this.getAnimation(name);
        if (animation != null){
            return isPlayingAnimation(animation);
        }else {
            return false;
        }
    }

    /**
     * Matches by name, not by identity, so a merged animation counts as playing the animation it
     * was merged with.
     */
    public boolean isPlayingAnimation(Animation animation){
        if (animationData == AnimationData.EMPTY){
            return false;
        }
        if (animationData.getAnimation().getName().equals(animation.getName())){
            return true;
        }
        return false;
    }

    /**
     * With EMPTY playing, no channel counts as driven, so update eases every channel to rest.
     */
    public boolean isUsingPosition(String partName){
        if (animationData != AnimationData.EMPTY) {
            return animationData.isUsingPosition(partName);
        }else{
            return false;
        }
    }

    public boolean isUsingRotation(String partName){
        if (animationData != AnimationData.EMPTY) {
            return animationData.isUsingRotation(partName);
        }else{
            return false;
        }
    }

    public boolean isUsingScale(String partName){
        if (animationData != AnimationData.EMPTY) {
            return animationData.isUsingScale(partName);
        }else{
            return false;
        }
    }

    public boolean isUsingBone(String partName){
        if (animationData != AnimationData.EMPTY) {
            return animationData.isUsingBone(partName);
        }else{
            return false;
        }
    }


    public void setPartTransform(String partName,PartTransform transform) {
        transformMap.put(partName,transform);
    }

    public boolean hasTransform(String partName){
        return transformMap.containsKey(partName);
    }

    /**
     * A missing entry is created at zero position and rotation and unit scale, and is stored, so
     * later calls return the same object.
     */
    public PartTransform getTransform(String partName){
        if (transformMap.containsKey(partName)){
            return transformMap.get(partName);
        }else{
            PartTransform transform = new PartTransform(new AVector3f(0f,0f,0f),new AVector3f(0f,0f,0f),new AVector3f(1,1,1));
            setPartTransform(partName,transform);
            return transform;
        }
    }

    /**
     * This version seeds a new entry from copies of the part's current offset, rotation and scale.
     * When the part is missing, it returns a fresh identity transform without storing it.
     */
    public PartTransform getTransform(BedrockModel model,String partName){
        if (transformMap.containsKey(partName)){
            return transformMap.get(partName);
        }else{
            BedrockModelPart part = model.getPart(partName);
            if (part != null) {
                PartTransform transform = new PartTransform(part.getOffset().copy(), part.getRotation().copy(), part.getScale().copy());
                setPartTransform(partName, transform);
                return transform;
            }
            return new PartTransform(new AVector3f(0f,0f,0f),new AVector3f(0f,0f,0f),new AVector3f(1,1,1));
        }
    }

    /**
     * Returns this, so settings can be chained after construction.
     */
    public Animator normalizingInterpolation(InterpolationType normalizingInterpolation) {
        this.normalizingInterpolation = normalizingInterpolation;
        return this;
    }

    public Animator normalizationSpeed(float normalizationSpeed) {
        this.normalizationSpeed = normalizationSpeed;
        return this;
    }

    /**
     * When the model differs under equals, all transforms are dropped so they are rebuilt for the
     * new model's parts.
     */
    public void check(BedrockModel model){
        if (!this.model.equals(model)){
            this.model = model;
            this.transformMap.clear();
        }
    }

    public BedrockModel getModel() {
        return model;
    }
}
