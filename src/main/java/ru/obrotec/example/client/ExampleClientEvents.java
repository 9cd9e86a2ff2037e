/*
 * Client-only Forge listeners that change how a player is shown whenever m_20202_ on that player
 * returns an ExampleEntity. They adjust the camera, shrink and rotate the player's pose, and
 * cancel deferred rendering for that player. All other entities pass through untouched.
 */
package ru.obrotec.example.client;

import com.mojang.math.Axis;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.obrotec.astemirlib.client.RenderUtils;
import ru.obrotec.astemirlib.client.event.CameraSetupPosEvent;
import ru.obrotec.astemirlib.client.event.DeferredRendererEvent;
import ru.obrotec.astemirlib.client.event.EntityRenderEvent;
import ru.obrotec.astemirlib.client.event.LivingRenderSetupEvent;
import ru.obrotec.example.common.ExampleEntity;

@Mod.EventBusSubscriber(modid = "astemirlib",value = Dist.CLIENT)
public class ExampleClientEvents {

    @SubscribeEvent
    public static void onCameraPosSetup(CameraSetupPosEvent e){
        if (e.getEntity() instanceof Player player && player.m_20202_() instanceof ExampleEntity){
            // The Y offset of -2 is set only in the detached camera mode. The event is cancelled
            // in both modes.
            if (e.isDetached()){
                e.setY(-2);
            }
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderLivingScale(LivingRenderSetupEvent.Scale e){
        if (e.getEntity() instanceof Player player && player.m_20202_() instanceof ExampleEntity){
            // Passes 0.2 for all three axes, one fifth of the normal size, to the event's pose
            // stack.
            e.getPoseStack().m_85841_(0.2F,0.2F,0.2F);
        }
    }
    @SubscribeEvent
    public static void onRenderLivingRotate(LivingRenderSetupEvent.Rotation.Post e){
        if (e.getEntity() instanceof Player player && player.m_20202_() instanceof ExampleEntity){
            // Applies a 90-degree turn from Axis.f_252436_ around the pivot (0, 0.275, 0) rather
            // than around the origin. The event is then cancelled.
            RenderUtils.mulPoseCentered(e.getPoseStack(),Axis.f_252436_.m_252977_(90),0,0.275F,0);
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onDeferredRender(DeferredRendererEvent.Prepare e){
        EntityRenderEvent event = e.getOriginalRenderEvent();
        if (event.getEntity() instanceof Player player && player.m_20202_() instanceof ExampleEntity){
            // Cancels preparation for this player only; the check reads the entity from the
            // wrapped original render event.
            e.setCanceled(true);
        }
    }

}
