// Stand-in for the framework's activity start-up helper: there is nothing extra to set up.
package framework.business.init.activity;

import android.app.Activity;

public class ActivityInitHelper {
    public static void init(Activity activity) {
    }
}
