/*
 * Adds an extra pass on top of a BedrockModel, bound to one model at construction.
 * BedrockModel.renderFinal calls render once per layer after the main tree. render is an empty
 * hook: a subclass fills it and can call renderModel to redraw the model's part tree with the
 * layer's own texture, render type and color, or renderItem to draw an item stack.
 */
package ru.obrotec.astemirlib.client.bedrock.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.common.math.Color;

public abstract class BedrockModelLayer<T extends Animated> {
    private BedrockModel<T> model;

    public BedrockModelLayer(BedrockModel<T> model){
        this.model = model;
    }

    public void render(T animated, PoseStack stack, MultiBufferSource source, int packedLight, int packedOverlay){

    }

    /**
     * Draws nothing while getTexture returns null, which is the default, so a subclass must
     * override getTexture for this to emit vertices. The parts are drawn with whatever transforms
     * they already hold, which are the ones the model's renderFinal set when this is called from
     * its layer loop.
     */
    public void renderModel(T animated,PoseStack stack,MultiBufferSource source, int packedLight, int packedOverlay){
        ResourceLocation texture = getTexture(animated);
        if (texture != null){
            VertexConsumer consumer = source.m_6299_(getRenderType(animated,getTexture(animated)));
            Color color = getColor(animated);
            model.getRoot().renderFinal(model,animated,stack, consumer, source, packedLight, packedOverlay,color);
        }
    }

    /**
     * There are three cases. A LivingEntity gets an overlay computed from itself and goes through
     * the call that takes the entity. Any other entity, or a null one, uses
     * OverlayTexture.f_118083_. In all three cases the last argument comes from the entity, or is
     * 0 when there is none.
     */
    public void renderItem(Entity entity, ItemStack itemStack, ItemDisplayContext transformType, PoseStack matrixStack, MultiBufferSource buffer, int combinedLightIn) {
        if (entity != null) {
            if (entity instanceof LivingEntity living) {
                int overlay = LivingEntityRenderer.m_115338_(living, 0);
                Minecraft.m_91087_().m_91291_().m_269491_(living, itemStack, transformType, false, matrixStack, buffer, null, combinedLightIn, overlay, entity.m_19879_());
            } else {
                Minecraft.m_91087_().m_91291_().m_269128_(itemStack, transformType, combinedLightIn, OverlayTexture.f_118083_, matrixStack, buffer, null, entity.m_19879_());
            }
        } else {
            Minecraft.m_91087_().m_91291_().m_269128_(itemStack, transformType, combinedLightIn, OverlayTexture.f_118083_, matrixStack, buffer, null, 0);
        }
    }

    public Color getColor(T animated){
        return Color.WHITE;
    }

    public BedrockModel<T> getModel() {
        return model;
    }

    public RenderType getRenderType(T animated,ResourceLocation texture){
        return RenderType.m_110458_(texture);
    }

    /**
     * Null by default, which turns renderModel off for this layer.
     */
    public ResourceLocation getTexture(T animated){
        return null;
    }
}
