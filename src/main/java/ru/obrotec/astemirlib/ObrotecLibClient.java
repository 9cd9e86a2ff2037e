/*
 * Client-only mod-bus listener that tells Forge to draw the JAS entity type with ExampleRenderer
 * when renderers are registered. onClientInit has an empty body.
 */
package ru.obrotec.astemirlib;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.obrotec.example.client.ExampleRenderer;
import ru.obrotec.example.common.ExampleEntities;

@Mod.EventBusSubscriber(modid = "astemirlib", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObrotecLibClient {
    public void onClientInit(){

    }

    @SubscribeEvent
    public static void onRenderRegister(EntityRenderersEvent.RegisterRenderers e) {
        // ExampleRenderer::new is passed as the renderer factory, and Forge calls it itself when
        // it builds the renderers.
        e.registerEntityRenderer(ExampleEntities.JAS.get(), ExampleRenderer::new);
    }
}
