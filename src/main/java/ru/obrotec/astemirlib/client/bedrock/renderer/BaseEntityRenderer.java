package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.common.math.Color;

/**
 * This interface is used to do basic actions on rendering.
 * @param <T> Entity Class (Also need to implement Animated interface)
 * @param <K> Model Class
 */
public interface BaseEntityRenderer<T extends Entity & Animated, K extends BedrockEntityModel<T>>{

    /**
     * This may return null. BaseLivingRenderer.renderFinal then draws nothing and posts no events.
     */
    public K getModel(T entity);

    /**
     * The default does nothing. It runs after the fixed flips in renderFinal, so scaling applies
     * in the flipped space.
     */
    default void setupScale(T entity, BedrockEntityModel<T> model, PoseStack stack, float partialTicks) {
    }

    default void setupRotation(T entity, BedrockEntityModel<T> model, PoseStack stack, float bodyRotation, float partialTicks) {
    }

    /**
     * SOUTH gives 90, NORTH 270 and EAST 180. WEST, UP and DOWN all fall to 0.
     */
    default float getRotationFromDir(Direction direction) {
        switch(direction) {
            case SOUTH: return 90.0F;
            case NORTH: return 270.0F;
            case EAST: return 180.0F;
            default: return 0.0F;
        }
    }

    default Color getColor(T entity){
        return Color.WHITE;
    }
}
