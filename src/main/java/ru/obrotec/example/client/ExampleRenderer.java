/*
 * Living renderer for ExampleEntity that supplies a single ExampleModel instance; drawing is left
 * to BedrockLivingRenderer.
 */
package ru.obrotec.example.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;
import ru.obrotec.example.common.ExampleEntity;

public class ExampleRenderer extends BedrockLivingRenderer<ExampleEntity> {

    /**
     * Created once in the constructor and returned for every entity, so all ExampleEntity
     * instances this renderer draws share one model object.
     */
    private ExampleModel model;

    public ExampleRenderer(EntityRendererProvider.Context context) {
        super(context,0.3F);
        model = new ExampleModel();
    }

    /**
     * Only delegates to the parent, so it behaves like the inherited method.
     */
    @Override
    public void m_7392_(ExampleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(entity,entityYaw,partialTick,poseStack,bufferSource,packedLight);
    }

    @Override
    public BedrockEntityModel<ExampleEntity> getModel(ExampleEntity entity) {
        return model;
    }

}
