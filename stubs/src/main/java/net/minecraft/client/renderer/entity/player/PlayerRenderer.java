// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (not the real class): draws a
// client player with the player model, a plain skin and the item-in-hand layer. It extends the raw
// LivingEntityRenderer so that subclasses can override the hooks both by player and by living entity type; the
// living-entity hooks hand over to the player ones.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PlayerRenderer extends LivingEntityRenderer {
    private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<AbstractClientPlayer>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5F);
        m_115326_(new PlayerItemInHandLayer(this, context.m_234598_()));
    }

    public void m_7392_(AbstractClientPlayer entity, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        super.m_7392_(entity, yRot, partialTick, poseStack, bufferSource, light);
    }

    @Override
    public void m_7392_(LivingEntity entity, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        m_7392_((AbstractClientPlayer) entity, yRot, partialTick, poseStack, bufferSource, light);
    }

    /** getTextureLocation */
    public ResourceLocation m_5478_(AbstractClientPlayer entity) {
        return SKIN;
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return m_5478_((AbstractClientPlayer) entity);
    }

    /** setupRotations */
    protected void m_7523_(AbstractClientPlayer entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, bodyRot, partialTick);
    }

    @Override
    protected void m_7523_(LivingEntity entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        m_7523_((AbstractClientPlayer) entity, poseStack, ageInTicks, bodyRot, partialTick);
    }

    /** scale: players are drawn at 15/16 */
    protected void m_7546_(AbstractClientPlayer entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    protected void m_7546_(LivingEntity entity, PoseStack poseStack, float partialTick) {
        m_7546_((AbstractClientPlayer) entity, poseStack, partialTick);
    }
}
