/*
 * Lets other code take over an entity's normal render and draw it later at a position it picks.
 * onEntityRender posts a Prepare event. When a listener cancels that event, the original render
 * event is kept under the entity's UUID and cancelled, so the usual draw is skipped. Later,
 * renderDeferred looks up the kept event, draws the entity through ObrotecRenderDispatcher at the
 * given position and yaw, then drops the entry. The static map is the only state and holds at most
 * one pending event per UUID.
 */
package ru.obrotec.astemirlib.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.obrotec.astemirlib.client.bedrock.renderer.ObrotecRenderDispatcher;
import ru.obrotec.astemirlib.client.event.DeferredRendererEvent;
import ru.obrotec.astemirlib.client.event.EntityRenderEvent;
import ru.obrotec.astemirlib.common.math.AVector3f;

@Mod.EventBusSubscriber(modid = "astemirlib", value = Dist.CLIENT)
public class DeferredEntityRenderer {
    /**
     * A second event for the same UUID replaces the first. Entries stay until renderDeferred or
     * releaseEvent removes them.
     */
    private static Map<UUID, EntityRenderEvent> renderEvents = new HashMap<>();

    @SubscribeEvent
    public static void onEntityRender(EntityRenderEvent e) {
        // post returns true only when a listener cancelled Prepare, which here is the signal to
        // defer this entity.
        if (MinecraftForge.EVENT_BUS.post(new DeferredRendererEvent.Prepare(e))) {
            renderEvents.put(e.getEntity().m_20148_(), e);
            e.setCanceled(true);
        }
    }

    public static void renderDeferred(UUID uuid, PoseStack newPoseStack, AVector3f renderPosition, float yRot){
        EntityRenderEvent event = getRenderEvent(uuid);
        if(event!=null) {
            Entity entity = event.getEntity();
            EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
            // Uses the captured pose stack when newPoseStack is null. The partial tick and buffer
            // source always come from the captured event, and the last argument is worked out by
            // the vanilla dispatcher for this entity.
            ObrotecRenderDispatcher.getInstance()._renderUnsafe(entity, renderPosition.x, renderPosition.y, renderPosition.z, yRot, event.getPartialTick(), newPoseStack != null ? newPoseStack : event.getPoseStack(), event.getBufferSource(), entityRenderDispatcher.m_114394_(entity,event.getPartialTick()));
            // Removing the entry right after drawing means each captured event is drawn at most
            // once.
            releaseEvent(uuid);
        }
    }

    /**
     * Returns null for a UUID with no pending event, and renderDeferred then does nothing.
     */
    public static EntityRenderEvent getRenderEvent(UUID uuid){
        if(renderEvents.containsKey(uuid)){
            return renderEvents.get(uuid);
        }
        return null;
    }

    public static void releaseEvent(UUID uuid){
        if(renderEvents.containsKey(uuid)){
            renderEvents.remove(uuid);
        }
    }
}
