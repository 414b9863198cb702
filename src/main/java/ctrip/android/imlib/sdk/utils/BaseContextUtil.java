/*
 * Keeps one application-wide Context in a static field. setAppContext stores it and
 * getApplicationContext returns it, giving null until it has been set. Other utils here read this
 * Context, so setAppContext has to run before them.
 */
package ctrip.android.imlib.sdk.utils;

import android.content.Context;

import hotfix.patch.runtime.PatchDispatcher;

public class BaseContextUtil {

    // IM 存储app的全局context
    private static Context appContext;

    public static void setAppContext(Context appContext) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{appContext}, null);
            return;
        }
        BaseContextUtil.appContext = appContext;
    }

    public static Context getApplicationContext() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (Context) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{}, null);
        }
        return appContext;
    }
}
