// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (not the real class): finds
// an entity's renderer and draws the entity at a camera-relative position.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** SHADOW_RENDER_TYPE */
    private static final RenderType f_114361_ = RenderType.m_110452_(new ResourceLocation("minecraft", "textures/misc/shadow.png"));
    /** options */
    public final Options f_114360_;
    /** shouldRenderShadow */
    private boolean f_114368_ = true;
    /** level */
    private Level f_114366_;
    /** renderHitBoxes */
    private boolean f_114369_;
    private Camera camera;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();
    private final ItemInHandRenderer itemInHandRenderer;
    private final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(Options options, Camera camera, ItemRenderer itemRenderer, EntityModelSet models, Font font) {
        this.f_114360_ = options;
        this.camera = camera;
        this.itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
        this.context = new EntityRendererProvider.Context(itemInHandRenderer, models, font);
        // Both player renderers are built once in the constructor, whereas Minecraft's dispatcher
        // builds them again on each resource reload.
        playerRenderers.put("default", new PlayerRenderer(context, false));
        playerRenderers.put("slim", new PlayerRenderer(context, true));
    }

    /** Stand-in: makes the type's renderer from its provider (EntityRenderersEvent.RegisterRenderers calls this). */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(context));
    }

    /** prepare: the level and camera of this frame. */
    public void m_114408_(Level level, Camera camera, Entity crosshairPickEntity) {
        // The crosshair pick entity is ignored in this stub, while Minecraft's dispatcher keeps it
        // for the frame.
        this.f_114366_ = level;
        this.camera = camera;
    }

    /** getRenderer: client players get the default player renderer. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Every client player gets the default (wide) renderer here, while Minecraft picks the
        // default or slim renderer by the player's model name.
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** render */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        // Only the entity's own renderer is drawn here: Minecraft's dispatcher also draws the
        // fire, shadow and hitboxes at this point and turns a failure into a crash report.
        EntityRenderer<? super E> renderer = m_114382_(entity);
        Vec3 offset = renderer.m_7860_(entity, partialTick);
        poseStack.m_85836_();
        poseStack.m_85837_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
        renderer.m_7392_(entity, yRot, partialTick, poseStack, bufferSource, light);
        poseStack.m_85849_();
    }

    /** renderFlame: the stand-in draws no fire. */
    protected void m_114453_(PoseStack poseStack, MultiBufferSource bufferSource, Entity entity) {
    }

    /** getPackedLightCoords: the stand-in's world is fully lit. */
    public <E extends Entity> int m_114394_(E entity, float partialTick) {
        return LightTexture.f_173040_;
    }

    /** distanceToSqr from the camera */
    public double m_114378_(double x, double y, double z) {
        Vec3 position = camera.m_90583_();
        double dx = x - position.f_82479_;
        double dy = y - position.f_82480_;
        double dz = z - position.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr from the camera */
    public double m_114471_(Entity entity) {
        return m_114378_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    /** cameraOrientation */
    public Quaternionf m_253208_() {
        return camera.m_253121_();
    }

    /** getItemInHandRenderer */
    public ItemInHandRenderer m_234586_() {
        return itemInHandRenderer;
    }
}
