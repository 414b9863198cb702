// Stand-in for AndroidEventBus's EventBus under the shrunk name the code calls: a() is getDefault(), a(subscriber) register, b(subscriber) unregister, a(event, tag) post(event, tag).
package org.simple.eventbus;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void a(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
