// Stand-in for Minecraft's net.minecraft.client.Minecraft (not the real class): the client singleton holding the
// level, the player, the options and the renderers. Callers set the level and player themselves.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** options */
    public final Options f_91066_ = new Options();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** levelRenderer */
    public final LevelRenderer f_91060_ = new LevelRenderer();
    /** font */
    public final Font f_91062_ = new Font();
    /** Stand-in: whether the game is paused (m_91104_). */
    public boolean paused;
    /** Stand-in: the partial tick of the current frame (m_91297_); the loader sets it. */
    public float partialTick;
    private final ResourceManager resourceManager = new ResourceManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final RenderBuffers renderBuffers = new RenderBuffers();

    private Minecraft() {
        instance = this;
        itemRenderer = new ItemRenderer(modelManager, new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
        entityRenderDispatcher = new EntityRenderDispatcher(f_91066_, f_91063_.m_109153_(), itemRenderer, entityModels, f_91062_);
    }

    /** getInstance: made on first use. */
    public static Minecraft m_91087_() {
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /** renderNames */
    public static boolean m_91404_() {
        return true;
    }

    /** isPaused */
    public boolean m_91104_() {
        return paused;
    }

    /** getFrameTime */
    public float m_91297_() {
        return partialTick;
    }

    /** showOnlyReducedInfo */
    public boolean m_91299_() {
        return false;
    }

    /** shouldEntityAppearGlowing */
    public boolean m_91314_(Entity entity) {
        return entity.m_142038_();
    }

    /** getCameraEntity: the player */
    public Entity m_91288_() {
        return f_91074_;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getResourceManager */
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** getModelManager */
    public ModelManager m_91304_() {
        return modelManager;
    }
}
