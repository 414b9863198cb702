// Stand-in for Ctrip's module bus: "host/action" calls go to the bus object registered for the host; with none registered the answer is null (async: no answer).
package ctrip.android.bus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Bus {
    private static final Map<String, BusObject> busObjects = new HashMap<>();

    public static synchronized void register(BusObject busObject) {
        busObjects.put(busObject.getHost().toLowerCase(), busObject);
        busObject.onBundleCreate();
    }

    public static Object callData(Context context, String bizName, Object... params) {
        BusObject busObject = find(bizName);
        return busObject == null ? null : busObject.doDataJob(context, bizName, params);
    }

    /**
     * With no bus object for the host the listener is not called.
     */
    public static void asyncCallData(Context context, String bizName, BusObject.AsyncCallResultListener listener,
                                     Object... params) {
        BusObject busObject = find(bizName);
        if (busObject != null) {
            busObject.doAsyncDataJob(context, bizName, listener, params);
        }
    }

    private static synchronized BusObject find(String bizName) {
        int slash = bizName.indexOf('/');
        return busObjects.get((slash < 0 ? bizName : bizName.substring(0, slash)).toLowerCase());
    }
}
