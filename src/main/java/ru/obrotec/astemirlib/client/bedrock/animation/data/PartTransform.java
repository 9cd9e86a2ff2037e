/*
 * Carries one part's animated position, rotation and scale, plus separate custom position,
 * rotation and scale values. Animator.applyTransform pushes both sets onto the model part, turning
 * rotations from degrees to radians. The custom values start at zero, zero and one, so they change
 * nothing until they are set.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

import ru.obrotec.astemirlib.common.math.AVector3f;

public class PartTransform {

    private AVector3f position;
    private AVector3f rotation;
    private AVector3f scale;

    private AVector3f customPosition = new AVector3f(0,0,0);
    private AVector3f customRotation = new AVector3f(0,0,0);
    private AVector3f customScale = new AVector3f(1,1,1);

    public PartTransform(AVector3f position,AVector3f rotation,AVector3f scale) {
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
    }

    /**
     * Pitch goes to X, yaw to Y, and Z is set to zero, all as a custom rotation in degrees.
     */
    public void setLookAt(float yaw,float pitch){
        setCustomRotation(pitch,yaw,0);
    }

    /**
     * The vector is stored as given, so later changes to it show in this transform.
     */
    public void setCustomPosition(AVector3f customPosition) {
        this.customPosition = customPosition;
    }

    public void setCustomPosition(float x,float y,float z){
        this.customPosition = new AVector3f(x,y,z);
    }

    public void setCustomRotation(AVector3f customRotation) {
        this.customRotation = customRotation;
    }

    public void setCustomRotation(float x,float y,float z){
        this.customRotation = new AVector3f(x,y,z);
    }

    public void setCustomScale(AVector3f customScale) {
        this.customScale = customScale;
    }

    public void setCustomScale(float x,float y,float z){
        this.customScale = new AVector3f(x,y,z);
    }

    public void setPosition(AVector3f position) {
        this.position = position;
    }

    public void setRotation(AVector3f rotation) {
        this.rotation = rotation;
    }

    public void setScale(AVector3f scale) {
        this.scale = scale;
    }

    public AVector3f getPosition() {
        return position;
    }

    public AVector3f getRotation() {
        return rotation;
    }

    public AVector3f getScale() {
        return scale;
    }

    public AVector3f getCustomScale() {
        return customScale;
    }

    public AVector3f getCustomRotation() {
        return customRotation;
    }

    public AVector3f getCustomPosition() {
        return customPosition;
    }
}
