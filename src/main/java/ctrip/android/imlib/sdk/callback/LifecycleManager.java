/*
 * Counts started activities through the application's lifecycle callbacks and tells listeners at
 * the edges: the count going from 0 to 1 means foreground, from 1 to 0 background. Registration
 * with the Application happens lazily inside addListener.
 */
package ctrip.android.imlib.sdk.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) or goes to the background
 * (its last activity stops). Watches the activities once the first listener is added.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;
    /**
     * Activities started and not yet stopped. Moving between two activities keeps it above 0,
     * because the next one starts before the previous one stops.
     */
    private int started;

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        // Registers only when the stored context is an Application; otherwise a later addListener
        // tries again.
        if (!registered && BaseContextUtil.getApplicationContext() instanceof Application) {
            ((Application) BaseContextUtil.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            // The copy-on-write list lets a listener remove itself while it is being called.
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below 0 when an activity that started before
        // registration stops afterwards.
        if (started > 0 && --started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
