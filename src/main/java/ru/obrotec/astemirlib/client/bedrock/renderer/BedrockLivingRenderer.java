/*
 * Draws a living entity whose model is looked up per entity rather than fixed at construction. The
 * superclass gets a null model, and the render call stores the entity in lastEntity before handing
 * drawing to renderFinal. Model and texture lookups then resolve through getModel(lastEntity), and
 * DUMMY_MODEL stands in when nothing resolves. The remaining inherited hooks are pinned to
 * constants or emptied.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;

public abstract class BedrockLivingRenderer<T extends LivingEntity & Animated> extends LivingEntityRenderer<T, EntityModel<T>> implements BaseLivingRenderer<T,BedrockEntityModel<T>>{

    /**
     * No-op model returned by m_7200_ when getModel(lastEntity) yields null; both of its methods
     * do nothing, so superclass code can call it without a null check.
     */
    private static final EntityModel DUMMY_MODEL = new EntityModel() {
        @Override
        public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {

        }

        @Override
        public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

        }
    };

    /**
     * Written at the start of every m_7392_ call and read by m_5478_ and m_7200_, so those answer
     * for the most recently rendered entity; it is null until the first render.
     */
    private T lastEntity;

    public BedrockLivingRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        // The model slot is left null on purpose; the superclass reads the model through the
        // overridden m_7200_, which resolves it per entity instead.
        super(context, null, shadowRadius);
    }

    @Override
    public void m_7392_(T entity, float renderYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int light) {
        lastEntity = entity;
        renderFinal(entity,partialTicks,stack,source,light);
    }


    @Deprecated
    protected boolean m_5933_(T entity) {
        return true;
    }

    @Deprecated
    protected boolean m_5936_(T entity) {
        return false;
    }

    @Deprecated
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float bodyRotation, float partialTick) {
        // Two 180-degree turns about two different axes are applied to the pose before
        // setupRotation adds the entity's own rotation on top.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
        setupRotation(entity,getModel(entity), poseStack, bodyRotation, partialTick);
    }

    /**
     * These hooks return 0 whatever the entity, so any superclass logic driven by them receives a
     * constant.
     */
    @Deprecated
    protected float m_115342_(T entity, float partialTick) {
        return 0f;
    }

    @Deprecated
    protected float m_6930_(T entity, float partialTicks) {
        return 0f;
    }

    @Deprecated
    protected float m_6441_(T entity) {
        return 0f;
    }

    @Deprecated
    protected float m_6931_(T entity, float partialTicks) {
        return 0f;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {

    }

    @Deprecated
    @Override
    protected boolean m_6512_(T entity) {
        return false;
    }

    @Deprecated
    @Override
    protected RenderType m_7225_(T entity, boolean visible, boolean invisible, boolean glow) {
        return super.m_7225_(entity, visible, invisible, glow);
    }

    @Deprecated
    @Override
    public ResourceLocation m_5478_(T entity) {
        // The null check uses the model for lastEntity, while the texture is asked of the model
        // for the entity passed in; the result is null when lastEntity has no model.
        EntityModel<T> model = getModel(lastEntity);
        if (model != null) {
            return getModel(entity).getTexture(entity);
        }else{
            return null;
        }
    }

    @Deprecated
    @Override
    public EntityModel<T> m_7200_() {
        // Falls back to DUMMY_MODEL so callers of this getter never receive null.
        EntityModel<T> model = getModel(lastEntity);
        if (model != null) {
            return model;
        }
        return DUMMY_MODEL;
    }
}
