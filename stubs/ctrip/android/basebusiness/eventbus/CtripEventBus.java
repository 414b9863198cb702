// Stand-in for Ctrip's base-business event bus: nothing is registered with it here.
package ctrip.android.basebusiness.eventbus;

public class CtripEventBus {
    public static void register(Object subscriber) {
    }

    public static void unregister(Object subscriber) {
    }
}
