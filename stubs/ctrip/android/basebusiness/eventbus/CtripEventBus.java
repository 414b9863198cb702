// Stand-in for Ctrip's base-business event bus: it hands subscribers and events to the served greenrobot EventBus
// (subscribers mark their handlers with org.greenrobot.eventbus.Subscribe).
package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CtripEventBus {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
