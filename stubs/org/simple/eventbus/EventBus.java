// Stand-in for AndroidEventBus's EventBus (the library is not served): a post reaches, on the main thread, the @Subcriber methods with its tag and a parameter that takes the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) {
            Set<String> seen = new HashSet<>(); // an overriding method is called once
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                for (Method method : c.getDeclaredMethods()) {
                    Subcriber s = method.getAnnotation(Subcriber.class);
                    if (s == null || !s.tag().equals(tag) || !seen.add(method.getName()) || method.getParameterTypes().length != 1
                            || !accepts(method.getParameterTypes()[0], event)) continue;
                    Runnable call = () -> {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    };
                    // The mode set on Subcriber is never read here: every matching method runs on
                    // the main thread, at once when post is called there, otherwise queued on the
                    // main looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) call.run();
                    else main.post(call);
                }
        }
    }

    private static boolean accepts(Class<?> param, Object event) {
        if (event == null) return !param.isPrimitive();
        if (param.isInstance(event)) return true;
        Class<?> e = event.getClass();
        return (param == int.class && e == Integer.class) || (param == boolean.class && e == Boolean.class)
                || (param == long.class && e == Long.class) || (param == double.class && e == Double.class)
                || (param == float.class && e == Float.class);
    }
}
