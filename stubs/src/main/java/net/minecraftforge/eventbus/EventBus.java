// Stand-in for Forge's EventBus: only what the mod uses.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private interface Listener { void invoke(Event event); }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // The event type of a lambda is not known: a listener whose cast fails at its very
        // entry does not take that event type.
        listeners.add(event -> {
            try {
                @SuppressWarnings("unchecked") Consumer<Event> c = (Consumer<Event>) (Consumer<?>) consumer;
                c.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                String top = trace.length == 0 ? "" : trace[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.startsWith(consumer.getClass().getName().split("/")[0])) throw e;
            }
        });
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Scans only the methods declared on the class itself, non-public ones included, while
        // Forge scans the public methods from getMethods, inherited ones included.
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            m.setAccessible(true);
            Class<?> eventType = m.getParameterTypes()[0];
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(eventType) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                generic = pt.getActualTypeArguments()[0];
                if (generic instanceof ParameterizedType gp) generic = gp.getRawType();
            }
            Object owner = isClass ? null : target;
            Type filter = generic;
            listeners.add(event -> {
                if (!eventType.isInstance(event)) return;
                if (filter != null && !filter.equals(((GenericEvent<?>) event).getGenericType())) return;
                try {
                    m.invoke(owner, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Override
    public boolean post(Event event) {
        // Runs listeners in registration order and stops at the first cancel, while Forge orders
        // them by priority and still calls those that receive canceled events.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (event.isCanceled()) break;
            listener.invoke(event);
        }
        return event.isCanceled();
    }

    @Override
    public String toString() { return "EventBus[" + name + "]"; }
}
