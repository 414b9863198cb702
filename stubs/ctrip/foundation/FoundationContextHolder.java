// Stand-in for the foundation SDK's context holder: keeps the application and its context, and follows its activities for the one in front and the time the app went to the background.
package ctrip.foundation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class FoundationContextHolder {
    public static Context context;
    private static Application application;
    private static WeakReference<Activity> currentActivity;
    private static long appOnBackgroundTime;
    private static int startedActivities;

    public static void setContext(Context c) {
        context = c;
        if (c instanceof Application) setApplication((Application) c);
    }

    public static Context getContext() {
        return context != null ? context : application;
    }

    public static void setApplication(Application app) {
        if (app != null && app != application) app.registerActivityLifecycleCallbacks(new ActivityTracker());
        application = app;
        if (context == null) context = app;
    }

    public static Application getApplication() {
        return application != null ? application : (context == null ? null : (Application) context.getApplicationContext());
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static long getAppOnBackgroundTime() {
        return appOnBackgroundTime;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) appOnBackgroundTime = 0;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) appOnBackgroundTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentActivity() == activity) currentActivity = null;
        }
    }
}
