/*
 * Renders players through renderFinal while keeping PlayerRenderer's type, so code that expects a
 * player renderer still accepts it. Each render records the player in lastPlayer and posts a Forge
 * RenderPlayerEvent.Pre. When the Pre event is cancelled, drawing and the Post event are skipped.
 * The unnamed inherited hooks forward to named protected methods, most of which return constants,
 * so subclasses override the named ones. The model comes from getModel(lastPlayer), with a
 * PlayerModel built from a baked layer as the fallback.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class BedrockPlayerRenderer extends PlayerRenderer implements BaseLivingRenderer{

    /**
     * Built in the constructor from the context's baked layer ModelLayers.f_171162_; getModel
     * returns it whenever no model resolves for lastPlayer.
     */
    private PlayerModel dummyModel;
    /**
     * Passed to the superclass constructor and also kept here so isSlim can report it.
     */
    private boolean slim;
    /**
     * Updated before the Pre event is posted, so it changes even when that event cancels the
     * render.
     */
    private AbstractClientPlayer lastPlayer;

    public BedrockPlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, slim);
        this.dummyModel = new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false);
        this.slim = slim;
    }

    @Override
    public void m_7392_(AbstractClientPlayer entity, float renderYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedlight) {
        lastPlayer = entity;
        // EVENT_BUS.post returns true when a listener cancels the event; the early return then
        // skips both renderFinal and the Post event.
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTicks, stack, source, packedlight))) {
            return;
        }
        renderFinal(entity,partialTicks,stack,source,packedlight);
        // Posted only after renderFinal returns, so Post listeners see the pose stack state left
        // by the draw.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTicks, stack, source, packedlight));
    }

    public boolean isSlim() {
        return slim;
    }

    /**
     * The named hooks from here on are what the forwarding overrides below call; returning false
     * here makes m_5933_ report false for every player.
     */
    @Deprecated
    protected boolean isBodyVisible(AbstractClientPlayer entity) {
        return false;
    }

    @Deprecated
    protected boolean isShaking(AbstractClientPlayer entity) {
        return false;
    }

    /**
     * Left empty, so this step applies no rotation to the pose stack.
     */
    @Deprecated
    @Override
    protected void m_7523_(AbstractClientPlayer entity, PoseStack poseStack, float ageInTicks, float bodyRotation, float partialTick) {
    }

    @Deprecated
    protected float getAttackAnim(AbstractClientPlayer entity, float partialTicks) {
        return 0f;
    }

    @Deprecated
    protected float getBob(AbstractClientPlayer entity, float partialTicks) {
        return 0;
    }

    @Deprecated
    protected float getFlipDegrees(AbstractClientPlayer entity) {
        return 0;
    }

    @Deprecated
    protected float getWhiteOverlayProgress(AbstractClientPlayer entity, float partialTicks) {
        return 0;
    }

    /**
     * Empty override, so no pose changes are made at this step either.
     */
    @Override
    protected void m_7546_(AbstractClientPlayer entity, PoseStack poseStack, float partialTicks) {
    }

    @Deprecated
    protected boolean shouldShowName(AbstractClientPlayer entity) {
        return false;
    }

    /**
     * Calls super.m_7225_ directly because this class's own m_7225_ forwards back here; calling
     * that one would recurse without end.
     */
    @Deprecated
    protected RenderType getRenderType(AbstractClientPlayer entity, boolean visible, boolean invisible, boolean glow) {
        return super.m_7225_(entity, visible, invisible, glow);
    }

    @Deprecated
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer entity) {
        // Uses the superclass's texture lookup unchanged, unlike the model, which is resolved per
        // player.
        return super.m_5478_(entity);
    }

    public PlayerModel<AbstractClientPlayer> getModel() {
        // Casting through Object lets this compile whatever static type getModel returns; if the
        // resolved model is not a PlayerModel at runtime, the cast throws ClassCastException.
        PlayerModel model = (PlayerModel) (Object) getModel(lastPlayer);
        if (model != null) {
            return model;
        }
        return dummyModel;
    }

    //These delegate to the named methods above,
    //just use those

    @Deprecated
    @Override
    protected boolean m_6512_(LivingEntity entity) {
       // Each forwarding override casts its argument to AbstractClientPlayer, so it throws
       // ClassCastException if given any other entity type.
       return shouldShowName((AbstractClientPlayer) entity);
    }

    @Deprecated
    @Override
    protected float m_6931_(LivingEntity entity, float partialTicks) {
        return getWhiteOverlayProgress((AbstractClientPlayer) entity, partialTicks);
    }

    @Deprecated
    @Override
    protected float m_6441_(LivingEntity entity) {
        return getFlipDegrees((AbstractClientPlayer) entity);
    }

    @Deprecated
    @Override
    protected float m_6930_(LivingEntity entity, float partialTicks) {
        return getBob((AbstractClientPlayer) entity, partialTicks);
    }

    @Deprecated
    @Override
    protected float m_115342_(LivingEntity entity, float partialTick) {
        return getAttackAnim((AbstractClientPlayer) entity, partialTick);
    }

    @Deprecated
    @Override
    protected boolean m_5936_(LivingEntity entity) {
        return isShaking((AbstractClientPlayer) entity);
    }

    @Deprecated
    @Override
    protected boolean m_5933_(LivingEntity entity) {
        return isBodyVisible((AbstractClientPlayer) entity);
    }

    @Deprecated
    @Override
    protected RenderType m_7225_(LivingEntity entity, boolean visible, boolean invisible, boolean glow) {
        return getRenderType((AbstractClientPlayer) entity, visible, invisible, glow);
    }

    /**
     * Routes the superclass's model getter to getModel, so inherited code also gets the per-player
     * model or dummyModel.
     */
    @Override
    public EntityModel m_7200_() {
        return getModel();
    }

    /**
     * Overload that takes a plain Entity; it forwards to the same shouldShowName as the
     * LivingEntity version above.
     */
    @Deprecated
    @Override
    protected boolean m_6512_(Entity entity) {
        return shouldShowName((AbstractClientPlayer) entity);
    }
}
