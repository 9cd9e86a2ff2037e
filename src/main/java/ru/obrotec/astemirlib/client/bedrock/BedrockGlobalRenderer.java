/*
 * Draws entities whose renderer is a BaseEntityRenderer, by hooking Forge's RenderLevelStageEvent
 * on the client event bus. For each such entity, the model's animations are first advanced with
 * render data built from the event's partial tick. ObrotecRenderDispatcher then draws the entity
 * with the event's camera and pose stack. The buffer source is swapped for an outline source,
 * tinted from the entity, when both the m_109817_ and m_91314_ checks hold.
 */
package ru.obrotec.astemirlib.client.bedrock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.client.bedrock.renderer.ObrotecRenderDispatcher;
import ru.obrotec.astemirlib.client.bedrock.renderer.BaseEntityRenderer;
import ru.obrotec.astemirlib.client.bedrock.renderer.EntityRenderData;

@Mod.EventBusSubscriber(modid = "astemirlib",bus = Mod.EventBusSubscriber.Bus.FORGE,value = Dist.CLIENT)
public class BedrockGlobalRenderer {

    /**
     * Every stage fires this, but work happens only at AFTER_ENTITIES. For each entity drawn by a
     * BaseEntityRenderer, the model animation is advanced first and the entity is then drawn
     * through ObrotecRenderDispatcher.
     */
    @SubscribeEvent
    public static void onBedrockRender(RenderLevelStageEvent e){
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // The stage test comes before any per-entity work, so every other stage returns at once,
        // whatever the level state.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        if (level != null) {
            for (Entity entity : level.m_104735_()) {
                if (entity != null) {
                    EntityRenderer entityRenderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
                    // Entities drawn by any other renderer are passed over entirely here.
                    if (entityRenderer instanceof BaseEntityRenderer bedrockEntityRenderer) {
                        // Animation updates are skipped while this check holds, but drawing below
                        // still runs, so each entity keeps its own last pose.
                        if (!Minecraft.m_91087_().m_91104_()){
                            BedrockEntityModel model = bedrockEntityRenderer.getModel(entity);
                            model.updateAnimations(entity,EntityRenderData.prepare(entity,e.getPartialTick()));
                        }
                        // The plain buffer source is the default; the next check may replace it
                        // for this entity only.
                        MultiBufferSource source = Minecraft.m_91087_().m_91269_().m_110104_();
                        if (e.getLevelRenderer().m_109817_() && Minecraft.m_91087_().m_91314_(entity)){
                            OutlineBufferSource outlineSource = Minecraft.m_91087_().m_91269_().m_110109_();
                            source = outlineSource;
                            // The outline colour comes from three FastColor.ARGB32 channel reads
                            // of entity.m_19876_(), with alpha fixed at 255.
                            outlineSource.m_109929_(FastColor.ARGB32.m_13665_(entity.m_19876_()), FastColor.ARGB32.m_13667_(entity.m_19876_()), FastColor.ARGB32.m_13669_(entity.m_19876_()), 255);
                        }
                        // Whichever source was chosen above is handed on, so an outlined entity is
                        // drawn into the outline buffers.
                        ObrotecRenderDispatcher.getInstance()._dispatchEntity(entity, e.getCamera(), e.getPoseStack(), source, e.getPartialTick());
                    }
                }
            }
        }
    }
}
