// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (not the real class): a pose stack and item drawing for screens.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** renderItem: the item's GUI model, 16 pixels wide, with its top left corner at x, y. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        ItemRenderer itemRenderer = minecraft.m_91291_();
        BakedModel model = itemRenderer.m_174264_(stack, minecraft.f_91073_, minecraft.f_91074_, 0);
        pose.m_85836_();
        pose.m_252880_(x + 8, y + 8, 150.0F);
        pose.m_85841_(16.0F, -16.0F, 16.0F);
        itemRenderer.m_115143_(stack, ItemDisplayContext.GUI, false, pose, bufferSource, LightTexture.f_173040_, OverlayTexture.f_118083_, model);
        pose.m_85849_();
    }
}
