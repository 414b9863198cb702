// Stand-in for Ctrip's base-library initialiser: keeps the app id the framework services are called with;
// the lazy framework parts and the package service are not rebuilt, so their set-up only notes the application.
package ctrip.common;

import android.app.Application;

import ctrip.foundation.FoundationContextHolder;

public class BaseLibInit {
    public static String APP_ID = "";

    public static void initLazy(Application application) {
        FoundationContextHolder.setApplication(application);
    }

    public static void initPackageService(Application application) {
        FoundationContextHolder.setApplication(application);
    }
}
