// Stand-in for Ctrip's framework main application: it keeps the activity in front and has no start-up tasks of its own.
package ctrip.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MainApplication {
    private static final MainApplication INSTANCE = new MainApplication();
    private static WeakReference<Activity> currentActivity;

    public static MainApplication getInstance() {
        return INSTANCE;
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void doInitTask() {
    }
}
