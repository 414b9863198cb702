package com.zt.main.init;

import static org.junit.Assert.assertFalse;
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
    public void agreedStartRunsTheTasksOnceAndTheCrashLogOnlyInDebugMode() {
        ZTInitTasks.register();
        MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CtripBaseActivity.isCallSuperOnActivityResult());
        // debug mode was off, so ZTCrashHandler left the crash handler alone
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);

        // a task runs once: turning debug mode on later does not install the crash log on the next call
        ZTDebugUtils.saveDebugFile();
        MainApplication.getInstance().doInitTask();
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
    }
}
