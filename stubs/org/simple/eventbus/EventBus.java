// Stand-in for AndroidEventBus's EventBus (the library is not served): events are delivered by tag to the
// @Subcriber methods of the registered objects whose one parameter takes the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        for (Object s : subscribers) if (s == subscriber) return true;
        return false;
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        for (final Object subscriber : subscribers) {
            for (final Method method : subscriberMethods(subscriber.getClass())) {
                Subcriber s = method.getAnnotation(Subcriber.class);
                if (!s.tag().equals(tag) || !accepts(method.getParameterTypes()[0], event)) continue;
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                if (s.mode() == ThreadMode.ASYNC) async.execute(call);
                else if (s.mode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper())
                    new Handler(Looper.getMainLooper()).post(call);
                else call.run();
            }
        }
    }

    private static List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(Subcriber.class) && m.getParameterTypes().length == 1) methods.add(m);
        return methods;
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
