package com.zt.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the app's open activities: activities add themselves when created and pop themselves
 * when destroyed; the top one is the current activity.
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;
    /** The waiting address-book pick of a CRN page (CRNBridgePlugin.openAddressBook). */
    public com.zt.base.utils.PhonePickUtil.PickCallback phonePickCallback;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity added last, null when none is open. */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes every open activity of class cls. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes the activities opened after the last one of class cls (cls itself stays). */
    public void finishActivityAfter(Class<?> cls) {
        int index = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        List<Activity> after = new ArrayList<Activity>(activityStack.subList(index + 1, activityStack.size()));
        for (Activity activity : after) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** Closes every activity and ends the app's process. */
    public void AppExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
