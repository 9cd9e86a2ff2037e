/*
 * Example Bedrock entity model for ExampleEntity, built from a geometry file and an animation
 * file. Each frame, animate picks idle or walk, adds a swing when the entity's controller reports
 * it, and turns the Head part. Two layers draw on top: an eye texture with a fixed light value,
 * and a layer that hands the entity's m_146895_ entity to the deferred renderer at the RightArm
 * part's pose.
 */
package ru.obrotec.example.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import ru.obrotec.astemirlib.client.DeferredEntityRenderer;
import ru.obrotec.astemirlib.client.RenderUtils;
import ru.obrotec.astemirlib.client.bedrock.animation.Animation;
import ru.obrotec.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.obrotec.astemirlib.client.bedrock.animation.data.AnimationData;
import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.obrotec.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.Color;
import ru.obrotec.astemirlib.common.math.EasingType;
import ru.obrotec.astemirlib.common.math.InterpolationType;
import ru.obrotec.astemirlib.common.math.MathUtils;
import ru.obrotec.example.common.ExampleEntity;

public class ExampleModel extends BedrockEntityModel<ExampleEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("astemirlib","textures/jas.png");
    private static final ResourceLocation MODEL = new ResourceLocation("astemirlib","models/jas.geo.json");
    private static final ResourceLocation ANIMATION = new ResourceLocation("astemirlib","animations/jas.animation.json");

    public ExampleModel() {
        super(MODEL,ANIMATION);
        //Add model layers

        /**
         * Model layers are omotted models you can attach to the main model
         * like eyes or armor pieces.
         */
        addLayer(new EyesLayer(this));

        // Anonymous layer that draws no geometry of its own. It only queues a deferred render of
        // the m_146895_ entity.
        addLayer(new BedrockModelLayer<ExampleEntity>(this) {
            @Override
            public void render(ExampleEntity entity, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
                if (entity.m_146895_() != null) {
                    // Skips the deferred render when that entity is the client's f_91074_ and the
                    // options check holds. Otherwise it is queued.
                    if (entity.m_146895_() == Minecraft.m_91087_().f_91074_ && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()){
                        return;
                    }
                    // Uses the RightArm part's last recorded pose, so the placement follows
                    // wherever that part was when its pose was last stored. The entity is
                    // identified by its m_20148_ value and offset by -0.85 on Y.
                    DeferredEntityRenderer.renderDeferred(entity.m_146895_().m_20148_(), RenderUtils.fromPose(ExampleModel.this.getPart("RightArm").getLastPose()), new AVector3f(0,-0.85F,0),0);
                }
            }
        });
    }

    @Override
    public void animate(Animator animator, ExampleEntity entity, EntityRenderData data) {
        PartTransform head = animator.getTransform("Head");
        // The custom yaw is sin(ageInTicks / 4) scaled by 30, so it swings between -30 and 30. For
        // example, at an age where the sine is 0.5 it is 15. The look-at from yaw and pitch is
        // then set on the same transform.
        head.setCustomRotation(0,MathUtils.sin(data.ageInTicks/4) * 30,0);
        head.setLookAt(data.entityYaw,data.entityPitch);

        Animation animation = animator.getAnimation("animation.model.idle");
        // Walk replaces idle when isMoving reports movement with thresholds of -0.1 and 0.1.
        if (isMoving(entity,-0.1F,0.1F,data.partialTick)){
            animation = animator.getAnimation("animation.model.walk");
        }
        // Swing is merged onto whichever base animation was chosen. When moving and swinging, the
        // result is walk merged with swing.
        if (entity.controller.is(ExampleEntity.ACTION_SWING)){
            animation = animation.merge(animator.getAnimation("animation.model.swing"));
        }


        // Switches with Catmull-Rom interpolation, no easing and a blend value of 0.25, passing
        // 1.0 and 1 as the remaining arguments.
        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM,EasingType.NONE,0.25),1.0,1);
    }

    @Override
    public void renderFinal(BedrockModel model, ExampleEntity entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Color color) {
        super.renderFinal(model, entity, poseStack, buffer, packedLight, packedOverlay, color);
    }

    /**
     * Ignores the sequence argument and always starts the land animation with the same blending
     * settings as animate.
     */
    @Override
    public AnimationData getDefaultAnimation(Animator animator, Animation sequence) {
        return animator.setAnimation("animation.model.land", AnimationBlending.create(InterpolationType.CATMULLROM,EasingType.NONE,0.25),1.0,1);
    }

    @Override
    public ResourceLocation getTexture(ExampleEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType getRenderType(ExampleEntity entity, ResourceLocation texture) {
        return super.getRenderType(entity, texture);
    }

    /**
     * Inner layer with its own TEXTURE constant, which hides the outer model's texture inside this
     * class.
     */
    private class EyesLayer extends BedrockModelLayer<ExampleEntity> {

        private static final ResourceLocation TEXTURE = new ResourceLocation("astemirlib","textures/jas_eyes.png");

        public EyesLayer(BedrockModel<ExampleEntity> model) {
            super(model);
        }

        @Override
        public void render(ExampleEntity entity, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
            // Passes a constant in place of the incoming light, so this layer's brightness does
            // not depend on the light argument.
            renderModel(entity,poseStack,bufferSource, 15728640,overlay);
        }

        @Override
        public Color getColor(ExampleEntity entity) {
            return Color.WHITE;
        }

        @Override
        public RenderType getRenderType(ExampleEntity entity, ResourceLocation texture) {
            // The render type is built from the layer's texture through m_110488_, not through the
            // parent model's getRenderType.
            return RenderType.m_110488_(texture);
        }

        @Override
        public ResourceLocation getTexture(ExampleEntity entity) {
            return TEXTURE;
        }
    }

}
