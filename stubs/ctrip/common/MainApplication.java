// Stand-in for Ctrip's framework main application: it keeps the activity in front and runs the app's start-up tasks
// (InitTaskManager) when asked.
package ctrip.common;

import android.app.Activity;

import com.zt.base.BaseApplication;
import com.zt.base.init.InitTaskManager;

import java.lang.ref.WeakReference;

public class MainApplication {
    private static final MainApplication INSTANCE = new MainApplication();
    private static WeakReference<Activity> currentActivity;

    public static MainApplication getInstance() {
        return INSTANCE;
    }

    /** The app's context (the framework's application is the app itself). */
    public android.content.Context getApplicationContext() {
        return BaseApplication.getContext();
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Runs the app's start-up tasks (those added to InitTaskManager) that have not run yet.
     */
    public void doInitTask() {
        InitTaskManager.runTasks(BaseApplication.getApp());
    }
}
