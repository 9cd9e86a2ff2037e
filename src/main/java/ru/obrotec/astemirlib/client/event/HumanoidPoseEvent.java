/*
 * Exposes a humanoid model's parts and the motion values behind its pose to listeners. The seven
 * ModelPart fields are public and have no getters, so handlers change the pose by working on those
 * parts directly. The entity, arm poses, crouching flag and float inputs are private and can only
 * be read. The event is not marked cancelable.
 */
package ru.obrotec.astemirlib.client.event;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class HumanoidPoseEvent extends Event {

    private LivingEntity entity;
    /**
     * The constructor stores the ModelPart references it is passed, not copies, so editing a
     * part's state acts on the caller's own object. Assigning a different part to one of these
     * fields only replaces this event's reference.
     */
    public ModelPart head;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart hat;
    private HumanoidModel.ArmPose leftArmPose;
    private HumanoidModel.ArmPose rightArmPose;
    private boolean crouching;
    private float partialTick;
    private float walkingSpeed;
    private float walkingPosition;
    private float swimAmount;
    /**
     * yRot and xRot have getters only, so handlers can read the rotation values given at
     * construction but not alter them.
     */
    private float yRot;
    private float xRot;

    public HumanoidPoseEvent(LivingEntity entity, ModelPart head, ModelPart body, ModelPart rightArm, ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg, ModelPart hat, HumanoidModel.ArmPose leftArmPose, HumanoidModel.ArmPose rightArmPose, boolean crouching, float partialTick, float walkingSpeed, float walkingPosition, float swimAmount, float yRot, float xRot) {
        this.entity = entity;
        this.head = head;
        this.body = body;
        this.rightArm = rightArm;
        this.leftArm = leftArm;
        this.rightLeg = rightLeg;
        this.leftLeg = leftLeg;
        this.hat = hat;
        this.leftArmPose = leftArmPose;
        this.rightArmPose = rightArmPose;
        this.crouching = crouching;
        this.partialTick = partialTick;
        this.walkingSpeed = walkingSpeed;
        this.walkingPosition = walkingPosition;
        this.swimAmount = swimAmount;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public float getWalkingSpeed() {
        return walkingSpeed;
    }

    public float getWalkingPosition() {
        return walkingPosition;
    }

    public HumanoidModel.ArmPose getLeftArmPose() {
        return leftArmPose;
    }

    public HumanoidModel.ArmPose getRightArmPose() {
        return rightArmPose;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public float getSwimAmount() {
        return swimAmount;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
