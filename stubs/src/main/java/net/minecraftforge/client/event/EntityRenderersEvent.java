// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent (not the real class): renderer registration (mod bus).
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /** Makes the renderer and hands it to Minecraft's entity render dispatcher. */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            Minecraft.m_91087_().m_91290_().register(entityType, provider);
        }
    }
}
