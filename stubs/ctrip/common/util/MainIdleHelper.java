// Stand-in for Ctrip's framework idle-time helper: there are no idle tasks to run.
package ctrip.common.util;

import android.app.Activity;

public class MainIdleHelper {
    public static void onMainIdle(Activity activity) {
    }
}
