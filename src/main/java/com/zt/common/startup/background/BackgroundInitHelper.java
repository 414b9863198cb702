package com.zt.common.startup.background;

import android.content.Context;

/**
 * Runs the start-up work that can wait until MainActivity's UI is up, once per process. No such
 * work is registered in this build, so there is nothing to run.
 */
public class BackgroundInitHelper {
    public static void init(Context context) {
    }
}
