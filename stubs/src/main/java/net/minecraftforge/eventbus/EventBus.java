// Stand-in for Forge's event bus: listeners keyed by the event type their Consumer takes, run in priority order.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Class<?> genericType, Consumer<Event> consumer) {}
    private final List<Listener> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> listener) { addListener(EventPriority.NORMAL, listener); }
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) { add(priority, null, listener); }
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericType, Consumer<T> listener) { add(EventPriority.NORMAL, genericType, listener); }

    @SuppressWarnings("unchecked")
    private void add(EventPriority priority, Class<?> genericType, Consumer<?> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(new Listener(priority, type, genericType, (Consumer<Event>) listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    // Forge adds the object's @SubscribeEvent methods; the mod registers an object that has none.
    public void register(Object target) { }

    /**
     * Returns the event, where Forge's post returns whether it was cancelled; nothing here can be
     * cancelled, so every matching listener runs.
     */
    public <T extends Event> T post(T event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.type.isInstance(event) && (l.genericType == null || event instanceof GenericEvent<?> g && g.getGenericType() == l.genericType)) {
                l.consumer.accept(event);
            }
        }
        return event;
    }
}
