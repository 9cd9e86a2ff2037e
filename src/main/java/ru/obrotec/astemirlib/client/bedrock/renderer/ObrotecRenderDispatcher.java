/*
 * Lets outside code reach the entity render dispatcher's per-entity render method through this
 * interface. _dispatchEntity blends the entity's previous-tick and current position and yaw by
 * partialTicks and makes the position camera-relative. It then hands these to _renderUnsafe along
 * with a light value taken from the dispatcher.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * RenderDispatcher hook to get access to its entity render method.
 */
public interface ObrotecRenderDispatcher {
    /**
     * The client's EntityRenderDispatcher is cast to this interface. This only works when that
     * dispatcher implements ObrotecRenderDispatcher; otherwise a ClassCastException is thrown.
     */
    static ObrotecRenderDispatcher getInstance() {
        return (ObrotecRenderDispatcher) Minecraft.m_91087_().m_91290_();
    }

    <E extends Entity> void _renderUnsafe(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack matrix, MultiBufferSource bufferSource, int packedLight);

    default void _dispatchEntity(Entity entity, Camera camera, PoseStack matrix, MultiBufferSource bufferSource, float partialTicks){
        EntityRenderDispatcher renderDispatcher = Minecraft.m_91087_().m_91290_();
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        // Each coordinate has the matching component of the camera's m_90583_ subtracted, and the
        // light argument is m_114394_ of the same dispatcher for this entity and partialTicks.
        _renderUnsafe(entity, x - camera.m_90583_().f_82479_, y - camera.m_90583_().f_82480_, z - camera.m_90583_().f_82481_, yaw, partialTicks, matrix, bufferSource, renderDispatcher.m_114394_(entity, partialTicks));
    }
}
