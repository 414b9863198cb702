/*
 * Keeps one handler on the main looper for every caller. Tagged posts are also filed in a map from
 * tag to runnables, so that onTagDestroy can take a tag's whole list out and cancel each entry
 * that has not yet run. Untagged posts and removeCallbacks bypass the map entirely.
 */
package com.zt.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delayed work on the main thread; work posted under a tag is dropped by onTagDestroy(tag).
 */
public class HandlerManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both tag-aware methods are synchronized on the class, so posting under a tag and destroying
     * that tag from different threads do not interleave on this map.
     */
    private static final Map<String, List<Runnable>> tagged = new HashMap<String, List<Runnable>>();

    public static void postOnUIThreadDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static synchronized void postOnUiThreadDelayed(String tag, Runnable runnable, long delayMillis) {
        List<Runnable> list = tagged.get(tag);
        if (list == null) {
            list = new ArrayList<Runnable>();
            tagged.put(tag, list);
        }
        list.add(runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static synchronized void onTagDestroy(String tag) {
        // Removing the entry first means a later post under the same tag starts a new list.
        // Runnables that already ran are in the list too, and removeCallbacks on them simply finds
        // nothing.
        List<Runnable> list = tagged.remove(tag);
        if (list != null) {
            for (Runnable runnable : list) {
                handler.removeCallbacks(runnable);
            }
        }
    }
}
