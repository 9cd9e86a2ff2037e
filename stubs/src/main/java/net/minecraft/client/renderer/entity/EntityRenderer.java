// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (not the real class): the base of entity renderers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    public float f_114477_;
    /** shadowStrength */
    public float f_114478_ = 1.0F;
    private final Font font;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.font = context.m_174028_();
    }

    /** getRenderOffset */
    public Vec3 m_7860_(T entity, float partialTick) {
        return Vec3.f_82478_;
    }

    /** render: the base draws nothing (the stand-in has no name tags here). */
    public void m_7392_(T entity, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** shouldShowName */
    protected boolean m_6512_(T entity) {
        return false;
    }

    /** getFont */
    public Font m_114481_() {
        return font;
    }
}
