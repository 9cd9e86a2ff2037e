// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real class): poses the
// model (setupAnim), draws it with its texture's render type, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    /** getModel */
    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        // No Forge RenderLivingEvent is posted before or after this draw, and no name tag follows
        // it, so nothing can cancel or add to it, unlike Minecraft with Forge.
        M model = m_7200_();
        poseStack.m_85836_();
        model.f_102608_ = m_115342_(entity, partialTick);
        model.f_102609_ = entity.m_20159_();
        model.f_102610_ = entity.m_6162_();
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float ageInTicks = m_6930_(entity, partialTick);
        m_7523_(entity, poseStack, ageInTicks, bodyRot, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // The walk values are used even for dead or riding entities and are not tripled for
        // babies, whereas Minecraft uses zero for the first two.
        float walkSpeed = Math.min(entity.f_267362_.m_267711_(partialTick), 1.0F);
        float walkPosition = entity.f_267362_.m_267590_(partialTick);
        model.m_6839_(entity, walkPosition, walkSpeed, partialTick);
        model.m_6973_(entity, walkPosition, walkSpeed, ageInTicks, headRot - bodyRot, headPitch);
        boolean visible = m_5933_(entity);
        boolean translucent = !visible && !entity.m_20177_(Minecraft.m_91087_().f_91074_);
        RenderType renderType = m_7225_(entity, visible, translucent, Minecraft.m_91087_().m_91314_(entity));
        if (renderType != null) {
            int overlay = m_115338_(entity, m_6931_(entity, partialTick));
            model.m_7695_(poseStack, bufferSource.m_6299_(renderType), light, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        // Layers also run for spectators here, while Minecraft skips them for spectators.
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, bufferSource, light, entity, walkPosition, walkSpeed, partialTick, ageInTicks, headRot - bodyRot, headPitch);
        }
        poseStack.m_85849_();
    }

    /** getRenderType: the model's type when visible, translucent when only the viewer sees through it, outline when glowing. */
    protected RenderType m_7225_(T entity, boolean visible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) {
            return RenderType.m_110473_(texture);
        } else if (visible) {
            return RenderType.m_110458_(texture);
        } else {
            return glowing ? RenderType.m_110491_(texture) : null;
        }
    }

    /** getOverlayCoords */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(whiteOverlayProgress, entity.f_20916_ > 0 || entity.f_20919_ > 0);
    }

    /** isEntityUpsideDown: no name-based flips in the stand-in. */
    public static boolean m_194453_(LivingEntity entity) {
        return false;
    }

    /** isBodyVisible */
    protected boolean m_5933_(T entity) {
        return !entity.m_20145_();
    }

    /** isShaking */
    protected boolean m_5936_(T entity) {
        return false;
    }

    /** setupRotations: turns the body to face its yaw. */
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        // Only the yaw turn is applied here, while Minecraft also adds shaking, the death tilt,
        // spin attacks, sleeping poses and upside-down flips.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
    }

    /** getAttackAnim */
    protected float m_115342_(T entity, float partialTick) {
        return entity.m_21324_(partialTick);
    }

    /** getBob: the age in ticks */
    protected float m_6930_(T entity, float partialTick) {
        return entity.f_19797_ + partialTick;
    }

    /** getFlipDegrees */
    protected float m_6441_(T entity) {
        return 90.0F;
    }

    /** getWhiteOverlayProgress */
    protected float m_6931_(T entity, float partialTick) {
        return 0.0F;
    }

    /** scale */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /** shouldShowName */
    @Override
    protected boolean m_6512_(T entity) {
        return Minecraft.m_91404_() && entity != Minecraft.m_91087_().m_91288_() && !entity.m_20145_() && !entity.m_20160_();
    }
}
