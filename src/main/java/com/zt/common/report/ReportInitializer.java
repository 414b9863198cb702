package com.zt.common.report;

import android.content.Context;

/**
 * Starts usage reporting once per process, a second after MainActivity's UI is up. The reporting
 * SDK is not part of this build, so there is nothing to start.
 */
public class ReportInitializer {
    public static void init(Context context) {
    }
}
