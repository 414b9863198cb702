// Stand-in for the version helpers of Ctrip's gallery SDK: only the application context they hand out.
package ctrip.base.ui.gallery.hiai;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

public class VersionBaseUtils {
    public static Context getApplicationContext() {
        return FoundationContextHolder.getContext();
    }
}
