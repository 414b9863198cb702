package com.zt.main.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zt.base.crash.CrashLogHandler;
import com.zt.base.debug.util.ZTDebugUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.common.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up tasks, registered as QPApplication registers them and run where MainActivity runs them. */
@RunWith(RobolectricTestRunner.class)
public class InitTasksTest {

    @Test
    public void agreedStartRunsEachTaskOnce() {
        ZTInitTasks.register();
        MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CtripBaseActivity.isCallSuperOnActivityResult());

        // ZTCrashHandler already ran (debug mode off): turning debug mode on does not run it again
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ZTDebugUtils.saveDebugFile();
        MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(before instanceof CrashLogHandler);
        ZTDebugUtils.deleteDebugFile();
    }
}
