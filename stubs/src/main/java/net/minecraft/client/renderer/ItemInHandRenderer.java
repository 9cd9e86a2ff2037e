// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer (not the real class): draws an item held by an entity.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    /** renderItem */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        if (!stack.m_41619_()) {
            itemRenderer.m_269491_(entity, stack, displayContext, leftHand, poseStack, bufferSource, entity.m_9236_(), light, OverlayTexture.f_118083_, entity.m_19879_() + displayContext.ordinal());
        }
    }
}
