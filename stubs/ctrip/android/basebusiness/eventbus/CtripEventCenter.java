// Stand-in for Ctrip's cross-page event center: messages go to the callbacks registered under the same event name.
package ctrip.android.basebusiness.eventbus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CtripEventCenter {
    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String eventName, JSONObject eventData);
    }

    private static final CtripEventCenter INSTANCE = new CtripEventCenter();
    private final Map<String, Map<Object, OnInvokeResponseCallback>> callbacks = new HashMap<>();

    public static CtripEventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object id, String eventName, OnInvokeResponseCallback callback) {
        Map<Object, OnInvokeResponseCallback> map = callbacks.get(eventName);
        if (map == null) {
            map = new LinkedHashMap<>();
            callbacks.put(eventName, map);
        }
        map.put(id, callback);
    }

    public synchronized void unregister(Object id, String eventName) {
        Map<Object, OnInvokeResponseCallback> map = callbacks.get(eventName);
        if (map != null) {
            map.remove(id);
        }
    }

    public synchronized void unregisterAll(Object id) {
        for (Map<Object, OnInvokeResponseCallback> map : callbacks.values()) {
            map.remove(id);
        }
    }

    public void sendMessage(String eventName, JSONObject eventData) {
        List<OnInvokeResponseCallback> list;
        synchronized (this) {
            Map<Object, OnInvokeResponseCallback> map = callbacks.get(eventName);
            list = map == null ? null : new ArrayList<>(map.values());
        }
        if (list != null) {
            for (OnInvokeResponseCallback callback : list) {
                callback.invokeResponseCallback(eventName, eventData);
            }
        }
    }
}
