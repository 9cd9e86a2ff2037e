package ru.obrotec.astemirlib.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.renderer.ObrotecRenderDispatcher;
import ru.obrotec.astemirlib.client.event.EntityRenderEvent;

/**
 * Adds _renderUnsafe, which renders without passing through the HEAD check in onRenderEntity.
 */
@Mixin(EntityRenderDispatcher.class)
public abstract class MixinEntityRenderDispatcher implements ObrotecRenderDispatcher {

    @Shadow
    @Final
    public Options f_114360_;

    @Shadow
    private boolean f_114368_;

    @Shadow private Level f_114366_;

    @Shadow private boolean f_114369_;

    @Shadow @Final private static RenderType f_114361_;

    @Shadow
    public abstract <T extends Entity> EntityRenderer<? super T> m_114382_(T entity);

    @Shadow protected abstract void m_114453_(PoseStack poseStack, MultiBufferSource bufferSource, Entity entity);

    @Shadow public abstract double m_114378_(double x, double y, double z);

    @Inject(method = "render",at = @At("HEAD"),cancellable = true)
    public <E extends Entity>void onRenderEntity(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,CallbackInfo ci){
        // The event is posted for every entity, Animated ones included, because it is evaluated
        // before the instanceof test. Either outcome stops normal rendering.
        if (MinecraftForge.EVENT_BUS.post(new EntityRenderEvent(entity,x,y,z,partialTick,poseStack,bufferSource)) || entity instanceof Animated){
            ci.cancel();
        }
    }

    @Override
    public <E extends Entity>void _renderUnsafe(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer<? super E> entityrenderer = this.m_114382_(entity);

        try {
            Vec3 vec3 = entityrenderer.m_7860_(entity, partialTick);
            double d0 = x + vec3.m_7096_();
            double d1 = y + vec3.m_7098_();
            double d2 = z + vec3.m_7094_();
            // This push is paired with the pop at the end. If anything throws, no pop happens, and
            // the error becomes a crash report instead.
            poseStack.m_85836_();
            poseStack.m_85837_(d0, d1, d2);
            entityrenderer.m_7392_(entity, yRot, partialTick, poseStack, bufferSource, packedLight);
            if (entity.m_6051_()) {
                this.m_114453_(poseStack, bufferSource, entity);
            }

            // Removes the render offset before the shadow and hitbox are drawn, so those sit at x,
            // y, z without vec3.
            poseStack.m_85837_(-vec3.m_7096_(), -vec3.m_7098_(), -vec3.m_7094_());
            float f = entityrenderer.f_114477_;
            float f1 = entityrenderer.f_114478_;
            if (this.f_114360_.m_231818_().m_231551_() && this.f_114368_ && f > 0.0F && !entity.m_20145_()) {
                double d3 = this.m_114378_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                // With d3 at 64 and f1 at 1, the strength is 0.75. At d3 of 256 or more, it is
                // zero or below, and no shadow is drawn.
                float f2 = (float)((1.0D - d3 / 256.0D) * (double)f1);
                if (f2 > 0.0F) {
                    // The shadow radius is capped at 32.
                    _renderShadow(poseStack, bufferSource, entity, f2, partialTick, this.f_114366_, Math.min(f, 32.0F));
                }
            }

            if (this.f_114369_ && !entity.m_20145_() && !Minecraft.m_91087_().m_91299_()) {
                _renderHitbox(poseStack, bufferSource.m_6299_(RenderType.m_110504_()), entity, partialTick);
            }

            poseStack.m_85849_();
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.m_127521_(throwable, "Rendering entity in world");
            CrashReportCategory crashreportcategory = crashreport.m_127514_("Entity being rendered");
            entity.m_7976_(crashreportcategory);
            CrashReportCategory crashreportcategory1 = crashreport.m_127514_("Renderer details");
            crashreportcategory1.m_128159_("Assigned renderer", entityrenderer);
            crashreportcategory1.m_128159_("Location", CrashReportCategory.m_178937_(this.f_114366_, x, y, z));
            crashreportcategory1.m_128159_("Rotation", yRot);
            crashreportcategory1.m_128159_("Delta", partialTick);
            throw new ReportedException(crashreport);
        }
    }

    private static void _renderHitbox(PoseStack poseStack, VertexConsumer vertexConsumerBuilder, Entity entity, float partialTick) {
        // Offsets the box by the negated entity coordinates. The same aabb also supplies the x and
        // z extents of the band drawn further down.
        AABB aabb = entity.m_20191_().m_82386_(-entity.m_20185_(), -entity.m_20186_(), -entity.m_20189_());
        LevelRenderer.m_109646_(poseStack, vertexConsumerBuilder, aabb, 1.0F, 1.0F, 1.0F, 1.0F);
        if (entity.isMultipartEntity()) {
            // d0 to d2 hold the negated, blended entity position. Adding each part's blended
            // position gives the part's translation relative to the entity.
            double d0 = -Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
            double d1 = -Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
            double d2 = -Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());

            for(PartEntity<?> part : entity.getParts()) {
                // Push and pop happen per part, so part translations never accumulate.
                poseStack.m_85836_();
                double d3 = d0 + Mth.m_14139_(partialTick, part.f_19790_, part.m_20185_());
                double d4 = d1 + Mth.m_14139_(partialTick, part.f_19791_, part.m_20186_());
                double d5 = d2 + Mth.m_14139_(partialTick, part.f_19792_, part.m_20189_());
                poseStack.m_85837_(d3, d4, d5);
                LevelRenderer.m_109646_(poseStack, vertexConsumerBuilder, part.m_20191_().m_82386_(-part.m_20185_(), -part.m_20186_(), -part.m_20189_()), 0.25F, 1.0F, 0.0F, 1.0F);
                poseStack.m_85849_();
            }
        }

        if (entity instanceof LivingEntity) {
            // A band 0.02 tall, centred on m_20192_, spanning the box's x and z extents.
            LevelRenderer.m_109608_(poseStack, vertexConsumerBuilder, aabb.f_82288_, (double)(entity.m_20192_() - 0.01F), aabb.f_82290_, aabb.f_82291_, (double)(entity.m_20192_() + 0.01F), aabb.f_82293_, 1.0F, 0.0F, 0.0F, 1.0F);
        }

        Vec3 vec3 = entity.m_20252_(partialTick);
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f matrix3f = poseStack.m_85850_().m_252943_();
        // One line from (0, m_20192_, 0) out to twice vec3 beyond it, with both vertices using
        // vec3 as the normal. For vec3 (0, 0, 1), the end lies at z = 2.
        vertexConsumerBuilder.m_252986_(matrix4f, 0.0F, entity.m_20192_(), 0.0F).m_6122_(0, 0, 255, 255).m_252939_(matrix3f, (float)vec3.f_82479_, (float)vec3.f_82480_, (float)vec3.f_82481_).m_5752_();
        vertexConsumerBuilder.m_252986_(matrix4f, (float)(vec3.f_82479_ * 2.0D), (float)((double)entity.m_20192_() + vec3.f_82480_ * 2.0D), (float)(vec3.f_82481_ * 2.0D)).m_6122_(0, 0, 255, 255).m_252939_(matrix3f, (float)vec3.f_82479_, (float)vec3.f_82480_, (float)vec3.f_82481_).m_5752_();
    }

    private static void _renderShadow(PoseStack poseStack, MultiBufferSource bufferSource, Entity entity, float shadowStrength, float partialTick, LevelReader levelReader, float shadowRadius) {
        // The radius is halved for a Mob whose m_6162_ is true, so 1.0 becomes 0.5.
        shadowRadius = entity instanceof Mob mob && mob.m_6162_() ? shadowRadius * 0.5F : shadowRadius;
        double d0 = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
        double d1 = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
        double d2 = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());
        // Vertical reach of the scan, limited by the radius. With strength 0.4 and radius 1, it is
        // 0.8.
        float f1 = Math.min(shadowStrength / 0.5F, shadowRadius);
        // Columns span radius on each side in x and z. Rows run from f1 below d1 up to d1.
        int i = Mth.m_14107_(d0 - (double)shadowRadius);
        int j = Mth.m_14107_(d0 + (double)shadowRadius);
        int k = Mth.m_14107_(d1 - (double)f1);
        int l = Mth.m_14107_(d1);
        int i1 = Mth.m_14107_(d2 - (double)shadowRadius);
        int j1 = Mth.m_14107_(d2 + (double)shadowRadius);
        PoseStack.Pose pose = poseStack.m_85850_();
        VertexConsumer vertexconsumer = bufferSource.m_6299_(f_114361_);
        BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();
        // z is the outer loop and x the inner. The chunk is looked up once per column at y 0 and
        // reused for every row in it.
        for(int k1 = i1; k1 <= j1; ++k1) {
            for(int l1 = i; l1 <= j; ++l1) {
                blockpos$mutableblockpos.m_122178_(l1, 0, k1);
                ChunkAccess chunkaccess = levelReader.m_46865_(blockpos$mutableblockpos);
                for(int i2 = k; i2 <= l; ++i2) {
                    blockpos$mutableblockpos.m_142448_(i2);
                    // Strength drops 0.5 per unit that the row lies below d1. For example, 0.6
                    // falls to 0.1 one unit down.
                    float f2 = shadowStrength - (float)(d1 - (double)blockpos$mutableblockpos.m_123342_()) * 0.5F;
                    _renderBlockShadow(pose, vertexconsumer, chunkaccess, levelReader, blockpos$mutableblockpos, d0, d1, d2, shadowRadius, f2);
                }
            }
        }
    }

    /**
     * Draws one shadow quad for a single scanned position. The state and shape come from blockpos,
     * derived by m_7495_, while the light value and coordinates come from blockPos.
     */
    private static void _renderBlockShadow(PoseStack.Pose poseStack, VertexConsumer vertexConsumerBuilder, ChunkAccess chunkAccess, LevelReader levelReader, BlockPos blockPos, double x, double y, double z, float radius, float strength) {
        BlockPos blockpos = blockPos.m_7495_();
        BlockState blockstate = chunkAccess.m_8055_(blockpos);
        // The light value must exceed 3 for anything to be drawn.
        if (blockstate.m_60799_() != RenderShape.INVISIBLE && levelReader.m_46803_(blockPos) > 3) {
            if (blockstate.m_60838_(chunkAccess, blockpos)) {
                VoxelShape voxelshape = blockstate.m_60808_(chunkAccess, blockpos);
                if (!voxelshape.m_83281_()) {
                    float f1 = LightTexture.m_234316_(levelReader.m_6042_(), levelReader.m_46803_(blockPos));
                    float f2 = strength * 0.5F * f1;
                    // A negative alpha draws nothing. Alpha above 1 is clamped to 1.
                    if (f2 >= 0.0F) {
                        if (f2 > 1.0F) {
                            f2 = 1.0F;
                        }

                        AABB aabb = voxelshape.m_83215_();
                        double d0 = (double)blockPos.m_123341_() + aabb.f_82288_;
                        double d1 = (double)blockPos.m_123341_() + aabb.f_82291_;
                        // A single Y, d2, is used for all four corners, so the quad is flat.
                        double d2 = (double)blockPos.m_123342_() + aabb.f_82289_;
                        double d3 = (double)blockPos.m_123343_() + aabb.f_82290_;
                        double d4 = (double)blockPos.m_123343_() + aabb.f_82293_;
                        float f3 = (float)(d0 - x);
                        float f4 = (float)(d1 - x);
                        float f5 = (float)(d2 - y);
                        float f6 = (float)(d3 - z);
                        float f7 = (float)(d4 - z);
                        // Maps an offset of -radius to 1, zero to 0.5 and +radius to 0, so UVs
                        // fall in 0..1 across the shadow's width.
                        float f8 = -f3 / 2.0F / radius + 0.5F;
                        float f9 = -f4 / 2.0F / radius + 0.5F;
                        float f10 = -f6 / 2.0F / radius + 0.5F;
                        float f11 = -f7 / 2.0F / radius + 0.5F;
                        // The corners go in order (f3,f6), (f3,f7), (f4,f7), (f4,f6), walking the
                        // rectangle's edge.
                        _shadowVertex(poseStack, vertexConsumerBuilder, f2, f3, f5, f6, f8, f10);
                        _shadowVertex(poseStack, vertexConsumerBuilder, f2, f3, f5, f7, f8, f11);
                        _shadowVertex(poseStack, vertexConsumerBuilder, f2, f4, f5, f7, f9, f11);
                        _shadowVertex(poseStack, vertexConsumerBuilder, f2, f4, f5, f6, f9, f10);
                    }
                }
            }
        }
    }

    private static void _shadowVertex(PoseStack.Pose poseStack, VertexConsumer vertexConsumerBuilder, float alpha, float x, float y, float z, float u, float v) {
        // Writes into a new Vector3f, so the pose matrix is left unchanged.
        Vector3f vector3f = poseStack.m_252922_().transformPosition(x, y, z, new Vector3f());
        vertexConsumerBuilder.m_5954_(vector3f.x(), vector3f.y(), vector3f.z(), 1.0F, 1.0F, 1.0F, alpha, u, v, OverlayTexture.f_118083_, 15728880, 0.0F, 1.0F, 0.0F);
    }

}
