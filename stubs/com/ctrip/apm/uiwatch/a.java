// Stand-in for the APM UI-watch registry (shrunk name a in the SDK): b() is the instance, d(activity) the page metrics
// of an activity; the UI watcher is not rebuilt, so no page was measured (null).
package com.ctrip.apm.uiwatch;

import android.app.Activity;

public class a {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public i_2 d(Activity activity) {
        return null;
    }
}
