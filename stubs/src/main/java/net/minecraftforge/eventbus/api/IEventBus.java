// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (not the real class).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its instance @SubscribeEvent methods. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Returns whether the event was cancelled. */
    boolean post(Event event);
}
