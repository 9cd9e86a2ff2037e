/*
 * Supplies a default rendering path for a living entity drawn with a BedrockEntityModel, for use
 * by a class that is also a LivingEntityRenderer, because asLivingRenderer casts this to that
 * type. renderFinal posts Forge Pre and Post render events around all of its work. It copies
 * entity state into the model, builds the body transform from setupRotation, fixed transforms and
 * setupScale, then draws with the render type and colour the model picks. A name tag follows,
 * gated by a Forge name-tag event and isShowingName. setupRotation posts its own Pre and Post
 * rotation events, and cancelling its Pre skips every rotation it would apply.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.scores.Team;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

import org.joml.Matrix4f;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.client.event.LivingRenderSetupEvent;
import ru.obrotec.astemirlib.common.math.Color;

/**
 * Main renderer for rendering entities.
 * Here you can set all rendering of bedrock entity model. (rotation, render, pose, UV change etc.)
 * @param <T> Entity class implementing Animated class
 * @param <K> BedrockEntityModel class with types
 */
public interface BaseLivingRenderer<T extends LivingEntity & Animated, K extends BedrockEntityModel<T>> extends BaseEntityRenderer<T,K> {

    /**
     * Main render method used to render final state of entity model.
     * Handles pose stack, lighting,stack rotation, etc, and render entire model or specific cube if needed.
     * Basic implementation of render method is interacting with events for model scale and rotation.
     * But it could be implemented with mixin too
     * @param entity entity to render.
     * @param partialTicks render partial ticks.
     * @param stack pose stack.
     * @param bufferSource buffersource
     * @param packedLight packed light.
     */
    default void renderFinal(T entity, float partialTicks, PoseStack stack, MultiBufferSource bufferSource, int packedLight) {
        // Without a model nothing is drawn and no event is posted, not even Post.
        K model = getModel(entity);
        if (model == null){
            return;
        }
        // A cancelled Pre event ends rendering here, so the model, the name tag and the Post event
        // are all skipped.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(entity, asLivingRenderer(), partialTicks, stack, bufferSource, packedLight))){
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        stack.m_85836_();
        // Prepared once per call; it supplies shouldSit, bodyRotation and the walking values used
        // below.
        EntityRenderData data = EntityRenderData.prepare(entity,partialTicks);
        model.f_102608_ = entity.m_21324_(partialTicks);
        model.f_102610_ = entity.m_6162_();
        model.f_102609_ = data.shouldSit;
        // A sleeping entity with a direction is offset against that direction by eye; e.g. if
        // m_20236_ gives 1.62 then eye is 1.52, and a direction with m_122429_ of 1 and m_122431_
        // of 0 shifts x by -1.52 and z by 0.
        if (entity.m_217003_(Pose.SLEEPING)) {
            Direction direction = entity.m_21259_();
            if (direction != null) {
                float eye = entity.m_20236_(Pose.STANDING) - 0.1F;
                stack.m_252880_(-direction.m_122429_() * eye, 0.0F, -direction.m_122431_() * eye);
            }
        }
        // Each call here multiplies onto the same stack, so changing the order of setupRotation,
        // the fixed transforms and setupScale changes the result.
        setupRotation(entity, model, stack, data.bodyRotation, partialTicks);
        stack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        stack.m_85841_(-1.0F, -1.0F, 1.0F);
        setupScale(entity, model, stack, partialTicks);
        //Note: This is forge event rather than mixin
        MinecraftForge.EVENT_BUS.post(new LivingRenderSetupEvent.Scale(entity, stack, partialTicks));
        model.m_6839_(entity, data.walkingPosition, data.walkingSpeed, partialTicks);
        boolean visible = !entity.m_20145_();
        // translucent can only be true when visible is false.
        boolean translucent = !visible && !entity.m_20177_(minecraft.f_91074_);
        boolean glowing = minecraft.m_91314_(entity);
        // A null render type skips only the model draw; the name tag and the Post event still run.
        RenderType renderType = model.getEntityRenderType(entity, visible, translucent, glowing);
        if (renderType != null) {
            Color color = model.getColor(entity);
            // When translucent holds, the model's invisibility alpha replaces the colour's own alpha.
            color = color.alpha(translucent ? model.getInvisibilityAlpha(entity) : color.a);
            model.renderFinal(model,entity,stack,bufferSource,packedLight,model.getOverlayCoords(entity, model.getWhiteOverlayProgress(entity, partialTicks)), color);
        }
        // Pairs with the m_85836_ call at the start; the name tag block below opens and closes its
        // own pair.
        stack.m_85849_();
        if (model.isShouldRenderName(entity)) {
            RenderNameTagEvent renderNameplateEvent = new RenderNameTagEvent(entity, entity.m_5446_(), asLivingRenderer(), stack, bufferSource, packedLight, partialTicks);
            MinecraftForge.EVENT_BUS.post(renderNameplateEvent);
            // DENY always hides the tag, ALLOW always shows it, and any other result defers to
            // isShowingName.
            if (renderNameplateEvent.getResult() != Event.Result.DENY && (renderNameplateEvent.getResult() == Event.Result.ALLOW || this.isShowingName(entity))) {
                EntityRenderDispatcher dispatcher = minecraft.m_91290_();
                Component content = renderNameplateEvent.getContent();
                double distanceSq = dispatcher.m_114471_(entity);
                if (ForgeHooksClient.isNameplateInRenderDistance(entity, distanceSq)) {
                    boolean seeThrough = !entity.m_20163_();
                    float offsetY = entity.m_278726_();
                    // Only when the content text equals this fixed string is y -10; otherwise it
                    // is 0.
                    int y = "deadmau5".equals(content.getString()) ? -10 : 0;
                    stack.m_85836_();
                    stack.m_85837_(0.0D, offsetY, 0.0D);
                    stack.m_252781_(dispatcher.m_253208_());
                    stack.m_85841_(-0.025F, -0.025F, 0.025F);
                    Matrix4f matrix4f = stack.m_85850_().m_252922_();
                    float backgroundOpacity = Minecraft.m_91087_().f_91066_.m_92141_(0.25F);
                    // The opacity goes into the top 8 bits with the lower 24 bits zero; an opacity
                    // of 0.25 gives (int)63.75 = 63.
                    int backgroundColor = (int)(backgroundOpacity * 255.0F) << 24;
                    Font font = asLivingRenderer().m_114481_();
                    // This is integer division, so a width of 15 gives -7.
                    float x = -font.m_92852_(content) / 2;
                    font.m_272077_(content, x, y, 553648127, false, matrix4f, bufferSource, seeThrough ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, backgroundColor, packedLight);
                    // A second pass with a background of 0 is drawn only when seeThrough holds.
                    if (seeThrough) {
                        font.m_272077_(content, x, y, -1, false, matrix4f, bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);
                    }

                    stack.m_85849_();
                }
            }
        }
        // Posted whenever neither early return was taken, whether or not a render type or name tag
        // was produced.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, asLivingRenderer(), partialTicks, stack, bufferSource, packedLight));
    }

    /**
     * A Pre event may replace bodyRotation or cancel everything; the Post event carries the
     * possibly changed bodyRotation. The branches below are exclusive and tested in order:
     * f_20919_ above zero, then m_21209_, then sleeping, then the model's upside-down check.
     */
    @Override
    default void setupRotation(T entity, BedrockEntityModel<T> model, PoseStack stack, float bodyRotation, float partialTicks) {
        LivingRenderSetupEvent.Rotation setupEvent = new LivingRenderSetupEvent.Rotation.Pre(entity, stack, entity.f_19797_ + partialTicks, bodyRotation, partialTicks);
        if (MinecraftForge.EVENT_BUS.post(setupEvent)){
            return;
        }
        bodyRotation = setupEvent.getBodyRotation();
        // The added amount is cos(f_19797_ * 3.25) * π * 0.4, so it swings between about -1.257
        // and 1.257.
        if (entity.m_146890_()) {
            bodyRotation += (float)(Math.cos(entity.f_19797_ * 3.25D) * Math.PI * 0.4F);
        }
        // Sleeping entities skip this yaw because the sleeping branch below sets its own from
        // m_21259_ or bodyRotation.
        if (!entity.m_217003_(Pose.SLEEPING)) {
            stack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRotation));
        }
        if (entity.f_20919_ > 0) {
            // Before Mth.m_14116_ and the cap at 1, f_20919_ of 5 with partialTicks 0 gives (5 -
            // 1) / 20 * 1.6 = 0.32.
            float progress = (entity.f_20919_ + partialTicks - 1.0F) / 20.0F * 1.6F;
            progress = Mth.m_14116_(progress);
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            stack.m_252781_(Axis.f_252403_.m_252977_(progress * model.getFlipDegrees(entity)));
        } else if (entity.m_21209_()) {
            stack.m_252781_(Axis.f_252529_.m_252977_(-90.0F - entity.m_146909_()));
            stack.m_252781_(Axis.f_252436_.m_252977_((entity.f_19797_ + partialTicks) * -75.0F));
        } else if (entity.m_217003_(Pose.SLEEPING)) {
            Direction direction = entity.m_21259_();
            // Without a direction the fallback is bodyRotation; getRotationFromDir gives SOUTH 90,
            // NORTH 270, EAST 180 and 0 for anything else.
            float sleepRotation = direction != null ? getRotationFromDir(direction) : bodyRotation;
            stack.m_252781_(Axis.f_252436_.m_252977_(sleepRotation));
            stack.m_252781_(Axis.f_252403_.m_252977_(model.getFlipDegrees(entity)));
            stack.m_252781_(Axis.f_252436_.m_252977_(270.0F));
        } else if (model.isEntityUpsideDown(entity)) {
            // The y offset is m_20206_ plus 0.1 and is applied before the rotation; e.g. 1.8 gives
            // 1.9.
            stack.m_85837_(0.0D, entity.m_20206_() + 0.1F, 0.0D);
            stack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }
        MinecraftForge.EVENT_BUS.post(new LivingRenderSetupEvent.Rotation.Post(entity, stack, entity.f_19797_ + partialTicks, bodyRotation, partialTicks));
    }

    default boolean isShowingName(T entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        double distanceSq = minecraft.m_91290_().m_114471_(entity);
        // distanceSq is compared against range squared: 1024 when m_20163_ is true, otherwise 4096.
        float range = entity.m_20163_() ? 32.0F : 64.0F;
        if (distanceSq >= range * range) {
            return false;
        } else {
            LocalPlayer player = minecraft.f_91074_;
            boolean visibleToPlayer = !entity.m_20177_(player);
            // Team rules are consulted only for an entity other than the local player that has a
            // team; otherwise the final return decides.
            if (entity != player) {
                Team team = entity.m_5647_();
                Team playerTeam = player.m_5647_();
                if (team != null) {
                    switch(team.m_7470_()) {
                        case ALWAYS:
                            return visibleToPlayer;
                        case NEVER:
                            return false;
                        case HIDE_FOR_OTHER_TEAMS:
                            // If the viewer has no team, only visibleToPlayer decides.
                            return playerTeam == null ? visibleToPlayer : team.m_83536_(playerTeam) && (team.m_6259_() || visibleToPlayer);
                        case HIDE_FOR_OWN_TEAM:
                            // With both teams present, the tag shows only when m_83536_ is false
                            // for the viewer's team and visibleToPlayer holds.
                            return playerTeam == null ? visibleToPlayer : !team.m_83536_(playerTeam) && visibleToPlayer;
                        default:
                            return true;
                    }
                }
            }
            // The fallback needs Minecraft.m_91404_() true, the entity not being m_91288_(),
            // visibleToPlayer, and m_20160_ false.
            return Minecraft.m_91404_() && entity != minecraft.m_91288_() && visibleToPlayer && !entity.m_20160_();
        }
    }

    /**
     * Throws ClassCastException unless the implementing object is a LivingEntityRenderer;
     * renderFinal relies on it for every event and for the font.
     */
    default LivingEntityRenderer asLivingRenderer(){
        return ((LivingEntityRenderer)this);
    }
}
