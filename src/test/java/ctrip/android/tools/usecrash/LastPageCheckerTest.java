/*
 * Seeds the last-page preferences as if a page had started two seconds ago and never stopped. It
 * then checks that init raises the crash flag and rewrites the stored class name as "AppLaunch".
 * Finally it drives a real activity through its lifecycle and checks that the class name and the
 * start and stop statuses are written as the page starts and stops.
 */
package ctrip.android.tools.usecrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ctrip.ubt.mobile.UBTInitiator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The last-page checker: a page still "started" moments before launch means the last run crashed; pages are recorded as they start and stop. */
@RunWith(RobolectricTestRunner.class)
public class LastPageCheckerTest {

    @Test
    public void aPageLeftStartedMarksACrashAndPagesAreRecorded() {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences(LastPageChecker.SP_NAME_FOR_LAST_ACTIVITY, Context.MODE_PRIVATE);
        // The update time is 2000 ms in the past and the status is the started value; this pairing
        // is what init is expected to read as a crash.
        sp.edit().putLong(LastPageChecker.SP_KEY_UPDATE_TIME, System.currentTimeMillis() - 2000)
                .putString(LastPageChecker.SP_KEY_STATUS, LastPageChecker.STATUS_ONSTART)
                .putString(LastPageChecker.SP_KEY_CLASS_NAME, "com.example.Page").commit();
        // The flag is cleared first, so the true value read afterward can only come from init.
        UBTInitiator.getInstance().setCrashFlag(false);

        LastPageChecker.init(RuntimeEnvironment.getApplication(), () -> 0);
        assertTrue(UBTInitiator.getInstance().getCrashFlag());
        assertEquals("AppLaunch", sp.getString(LastPageChecker.SP_KEY_CLASS_NAME, ""));

        // setup runs create, start and resume, so the start status has been recorded before these
        // assertions.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Activity.class.getName(), sp.getString(LastPageChecker.SP_KEY_CLASS_NAME, ""));
        assertEquals(LastPageChecker.STATUS_ONSTART, sp.getString(LastPageChecker.SP_KEY_STATUS, ""));
        // Pause comes before stop to follow the real lifecycle order.
        page.pause().stop();
        assertEquals(LastPageChecker.STATUS_ONSTOP, sp.getString(LastPageChecker.SP_KEY_STATUS, ""));
    }
}
