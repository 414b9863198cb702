/*
 * Runs the repair path end to end. With the debug file present, the crash handler is installed,
 * and a thread's uncaught exception sets the need-fix mark. The launch page then starts the fix
 * page, and its fix button must remove a planted cache file and the mark. The default handler and
 * the debug file are restored in finally, so a failure cannot leak them into other tests.
 */
package com.zt.base.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.app.Application;

import com.zt.base.R;
import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.fix.ui.AppFixActivity;
import com.zt.main.init.ZTCrashHandler;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch repair: a crash, caught by the app's crash handler (installed in debug mode), leaves the mark that makes
 * the launch page open the fix page; its fix clears the caches and the mark.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFixTest {

    @Test
    public void crashMarkLeadsToTheFixPageWhoseFixClearsCachesAndTheMark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No mark exists yet, so a later true can only come from the crash below.
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ZTDebugUtils.saveDebugFile();
        try {
            ZTCrashHandler.INSTANCE.init(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            crashing.start();
            // join waits for the thread to die, so its uncaught exception has reached the
            // installed handler before the mark is checked.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            ZTDebugUtils.deleteDebugFile();
        }
        assertTrue(AppFixManager.INSTANCE.checkNeedFix());
        File cached = new File(app.getCacheDir(), "broken.bin");
        // An empty file in the cache dir; if it is gone at the end, the fix cleared the cache.
        new FileOutputStream(cached).close();

        Activity launch = Robolectric.buildActivity(Activity.class).setup().get();
        AppFixManager.INSTANCE.goAppFixPage(launch);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppFixActivity.class.getName(), next.getComponent().getClassName());
        AppFixActivity fix = Robolectric.buildActivity(AppFixActivity.class, next).setup().get();

        fix.findViewById(R.id.btnDoFix).performClick();
        // The fix may finish off the main thread, so this polls up to 50 times, 20 ms apart (about
        // one second), idling the main looper each round so posted work runs; it stops early once
        // the mark is gone.
        for (int i = 0; i < 50 && AppFixManager.INSTANCE.checkNeedFix(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cached.exists());
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
    }
}
