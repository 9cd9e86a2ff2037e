/*
 * Groups deferred-renderer events under one abstract base; its one subtype, Prepare, wraps an
 * EntityRenderEvent and a listener may cancel it.
 */
package ru.obrotec.astemirlib.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class DeferredRendererEvent extends Event {

    @Cancelable
    public static class Prepare extends DeferredRendererEvent{

        /**
         * Stored as the reference the constructor was given, so handlers reach the wrapped event's
         * own state through it.
         */
        private EntityRenderEvent originalRenderEvent;

        public Prepare(EntityRenderEvent originalRenderEvent) {
            this.originalRenderEvent = originalRenderEvent;
        }

        public EntityRenderEvent getOriginalRenderEvent() {
            return originalRenderEvent;
        }
    }

}
