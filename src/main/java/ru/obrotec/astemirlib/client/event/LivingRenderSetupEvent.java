/*
 * Passes a living entity's render setup to listeners as a family of events whose base is marked
 * cancelable and holds the entity, pose stack and partial tick. Scale adds nothing to the base.
 * Rotation adds the age in ticks and body rotation and splits into Pre and Post, which differ only
 * in type, so a listener picks its phase by the class it subscribes to. The pose stack is kept as
 * the reference passed in, so transforms a handler applies reach that same object.
 */
package ru.obrotec.astemirlib.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public abstract class LivingRenderSetupEvent extends Event {

    private LivingEntity entity;
    private PoseStack poseStack;
    private float partialTick;

    public LivingRenderSetupEvent(LivingEntity entity, PoseStack poseStack, float partialTick) {
        this.entity = entity;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }


    public static class Scale extends LivingRenderSetupEvent{
        public Scale(LivingEntity entity, PoseStack poseStack, float partialTick) {
            super(entity, poseStack, partialTick);
        }
    }

    public static abstract class Rotation extends LivingRenderSetupEvent{

        private float ageInTicks;
        private float bodyRotation;

        /**
         * Takes partialTick last, after ageInTicks and bodyRotation, while the base constructor
         * takes it third; all three are floats, so a call with the arguments in the wrong order
         * still compiles.
         */
        public Rotation(LivingEntity entity, PoseStack poseStack, float ageInTicks, float bodyRotation, float partialTick) {
            super(entity, poseStack, partialTick);
            this.ageInTicks = ageInTicks;
            this.bodyRotation = bodyRotation;
        }

        public float getAgeInTicks() {
            return ageInTicks;
        }

        public float getBodyRotation() {
            return bodyRotation;
        }

        public static class Pre extends LivingRenderSetupEvent.Rotation{
            public Pre(LivingEntity entity, PoseStack poseStack, float ageInTicks, float bodyRotation, float partialTick) {
                super(entity, poseStack, ageInTicks, bodyRotation, partialTick);
            }
        }

        public static class Post extends LivingRenderSetupEvent.Rotation{
            public Post(LivingEntity entity, PoseStack poseStack, float ageInTicks, float bodyRotation, float partialTick) {
                super(entity, poseStack, ageInTicks, bodyRotation, partialTick);
            }
        }
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
