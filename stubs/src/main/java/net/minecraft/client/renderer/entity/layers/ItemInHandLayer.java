// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.ItemInHandLayer (not the real class): draws
// the held items at the model's hands.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    /** render: the right hand's item, then the left hand's (main hand on the main arm). */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        ItemStack right = rightHanded ? entity.m_21205_() : entity.m_21206_();
        ItemStack left = rightHanded ? entity.m_21206_() : entity.m_21205_();
        if (!left.m_41619_() || !right.m_41619_()) {
            // Young models get no half-size scale or shift here, unlike Minecraft's layer.
            poseStack.m_85836_();
            m_117184_(entity, right, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, bufferSource, light);
            m_117184_(entity, left, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, bufferSource, light);
            poseStack.m_85849_();
        }
    }

    /** renderArmWithItem */
    protected void m_117184_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        if (!stack.m_41619_()) {
            poseStack.m_85836_();
            m_117386_().m_6002_(arm, poseStack);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            boolean leftHand = arm == HumanoidArm.LEFT;
            poseStack.m_252880_((leftHand ? -1 : 1) / 16.0F, 0.125F, -0.625F);
            itemInHandRenderer.m_269530_(entity, stack, displayContext, leftHand, poseStack, bufferSource, light);
            poseStack.m_85849_();
        }
    }
}
