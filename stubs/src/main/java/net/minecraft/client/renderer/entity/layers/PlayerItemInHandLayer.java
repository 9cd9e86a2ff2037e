// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer (not the real class):
// the item-in-hand layer of players.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PlayerItemInHandLayer<T extends Player, M extends EntityModel<T> & ArmedModel & HeadedModel> extends ItemInHandLayer<T, M> {
    private final ItemInHandRenderer f_270423_;

    public PlayerItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer, itemInHandRenderer);
        this.f_270423_ = itemInHandRenderer;
    }

    /** renderArmWithItem: moves to the hand and draws the item there. */
    @Override
    protected void m_117184_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        if (!stack.m_41619_()) {
            poseStack.m_85836_();
            m_117386_().m_6002_(arm, poseStack);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            boolean leftHand = arm == HumanoidArm.LEFT;
            poseStack.m_252880_((leftHand ? -1 : 1) / 16.0F, 0.125F, -0.625F);
            f_270423_.m_269530_(entity, stack, displayContext, leftHand, poseStack, bufferSource, light);
            poseStack.m_85849_();
        }
    }
}
