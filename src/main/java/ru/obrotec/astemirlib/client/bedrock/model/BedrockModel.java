/*
 * Defines a model as a tree of BedrockModelPart objects under one root, with named animations, a
 * texture per animated object and an ordered list of extra layers. renderFinal is the drawing
 * path: it clears part transforms below the root, lets the object's Animator for this model pose
 * the parts, draws the root tree, then runs each layer. The reset must come before the Animator,
 * or transforms left by the previous object could carry over to parts the Animator does not set.
 */
package ru.obrotec.astemirlib.client.bedrock.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedList;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.animation.Animation;
import ru.obrotec.astemirlib.client.bedrock.animation.data.AnimationData;
import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.model.render.BedrockModelPart;
import ru.obrotec.astemirlib.common.math.Color;

public interface BedrockModel<T extends Animated> {

    public BedrockModelPart getRoot();

    public Map<String,Animation> getAnimations();

    public ResourceLocation getTexture(T animated);

    public LinkedList<BedrockModelLayer<T>> getLayers();


    public default Color getColor(T animated){
        return Color.WHITE;
    }

    /**
     * Appends to the end, so layers render in the order they were added.
     */
    public default void addLayer(BedrockModelLayer<T> layer){
        getLayers().add(layer);
    }

    public default void resetAll(){
        getRoot().resetAll();
    }

    public default void renderFinal(BedrockModel model,T animated, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn, int packedOverlayIn, Color color){
        // One model serves many entities or stacks: pose the parts from this one's own Animator.
        resetAll();
        animated.getOrCreateAnimator(this).applyTransform(animated);
        // The buffer comes from getRenderType with this object's texture, and the root tree uses
        // the passed color, not getColor.
        VertexConsumer buffer = bufferIn.m_6299_(getRenderType(animated,getTexture(animated)));
        getRoot().renderFinal(model,animated,stack, buffer, bufferIn, packedLightIn, packedOverlayIn, color);
        // Layers run after the root tree, in list order, each between the paired stack calls.
        for (BedrockModelLayer<T> layer : getLayers()) {
            stack.m_85836_();
            layer.render(animated, stack,bufferIn, packedLightIn, packedOverlayIn);
            stack.m_85849_();
        }
    }

    /**
     * Recurses to the parent before adding, so the list runs from the topmost ancestor down to
     * part: for C under B under A, the call appends A, B, C to result and returns that same list.
     */
    public default LinkedList<BedrockModelPart> getAffectedParts(LinkedList<BedrockModelPart> result,BedrockModelPart part){
        if (part.parent != null){
            getAffectedParts(result,part.parent);
        }
        result.add(part);
        return result;
    }

    public default AnimationData getDefaultAnimation(Animator animator,Animation foreground){
        return AnimationData.EMPTY;
    }

    /**
     * Searches only below the root, so the root itself is not found by name.
     */
    public default BedrockModelPart getPart(String name){
        return getRoot().getChild(name);
    }

    public default String getPartName(BedrockModelPart part){
        return getRoot().getChildName(part);
    }

    public default RenderType getRenderType(T animated,ResourceLocation texture){
        return RenderType.m_110458_(texture);
    }
}
