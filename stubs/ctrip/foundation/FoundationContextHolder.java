// Stand-in for the foundation SDK's context holder: keeps the application, its context and the current activity.
package ctrip.foundation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class FoundationContextHolder {
    private static Context context;
    private static Application application;
    private static Activity currentActivity;
    private static long appOnBackgroundTime;

    public static void setContext(Context c) {
        context = c;
        if (c instanceof Application) application = (Application) c;
    }

    public static Context getContext() {
        return context != null ? context : application;
    }

    public static void setApplication(Application app) {
        application = app;
        if (context == null) context = app;
    }

    public static Application getApplication() {
        return application != null ? application : (context == null ? null : (Application) context.getApplicationContext());
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setAppOnBackgroundTime(long time) {
        appOnBackgroundTime = time;
    }

    public static long getAppOnBackgroundTime() {
        return appOnBackgroundTime;
    }
}
