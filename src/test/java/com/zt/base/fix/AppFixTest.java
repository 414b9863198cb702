package com.zt.base.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zt.base.R;
import com.zt.base.fix.ui.AppFixActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch repair: a crash mark makes the launch page open the fix page; its fix clears the caches and the mark.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFixTest {

    @Test
    public void crashMarkLeadsToTheFixPageWhoseFixClearsCachesAndTheMark() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
        app.getSharedPreferences("zt_app_fix", Context.MODE_PRIVATE).edit().putBoolean("crash_mark", true).commit();
        assertTrue(AppFixManager.INSTANCE.checkNeedFix());
        File cached = new File(app.getCacheDir(), "broken.bin");
        new FileOutputStream(cached).close();

        Activity launch = Robolectric.buildActivity(Activity.class).setup().get();
        AppFixManager.INSTANCE.goAppFixPage(launch);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppFixActivity.class.getName(), next.getComponent().getClassName());
        AppFixActivity fix = Robolectric.buildActivity(AppFixActivity.class, next).setup().get();

        fix.findViewById(R.id.btnDoFix).performClick();
        for (int i = 0; i < 50 && AppFixManager.INSTANCE.checkNeedFix(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cached.exists());
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
    }
}
