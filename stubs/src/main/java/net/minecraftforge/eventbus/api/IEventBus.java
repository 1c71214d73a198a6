// Stand-in for Forge's IEventBus: only what the mod uses.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    void register(Object target); // an object's instance or a class's static @SubscribeEvent methods

    boolean post(Event event); // true when the event was canceled
}
